package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Argument of the raw data transfer start call: the controller to read from and the
 * transfer-specific start details.
 */
public class RawDataRetrieveStartDesc implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ControllerRef controllerRef = new ControllerRef();
    private RawDataRetrieveStartDetails details = new RawDataRetrieveStartDetails();

    public RawDataRetrieveStartDesc()
    {
    }

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef controllerRef)
    {
        this.controllerRef = controllerRef;
    }

    public RawDataRetrieveStartDetails getDetails()
    {
        return details;
    }

    public void setDetails(RawDataRetrieveStartDetails details)
    {
        this.details = details;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The controller comes first, then the details; xdrDecode reads the same order.
        int sav = os.prepareLength();
        controllerRef.xdrEncode(os);
        details.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The length excludes its own prefix, so end is the position just past the block.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            // Both fields decode in place, so objects given to setControllerRef or setDetails are
            // overwritten.
            controllerRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // A block holding only the controller keeps the previous details, a fresh
            // RawDataRetrieveStartDetails on a new object.
            details.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
