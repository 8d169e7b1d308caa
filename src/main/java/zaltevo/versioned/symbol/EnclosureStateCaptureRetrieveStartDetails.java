package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Identifies the tray whose enclosure state capture is to be retrieved.
 */
public class EnclosureStateCaptureRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private TrayRef trayRef = new TrayRef();

    /** Constructs a new object. */
    public EnclosureStateCaptureRetrieveStartDetails()
    {
    }

    /** Copy constructor for EnclosureStateCaptureRetrieveStartDetails. */
    public EnclosureStateCaptureRetrieveStartDetails(EnclosureStateCaptureRetrieveStartDetails enclosureStateCaptureRetrieveStartDetails)
    {
        // The copy holds the same TrayRef object as the source.
        trayRef = enclosureStateCaptureRetrieveStartDetails.trayRef;
    }

    public TrayRef getTrayRef()
    {
        return this.trayRef;
    }

    public void setTrayRef(TrayRef trayRef)
    {
        this.trayRef = trayRef;
    }

    /**
     * Performs the XDR encode operation for EnclosureStateCaptureRetrieveStartDetails.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Even a single field is wrapped in a length prefix so that fields can be added later
        // without breaking older readers.
        int length = xdrs.prepareLength();
            trayRef.xdrEncode(xdrs);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnclosureStateCaptureRetrieveStartDetails.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // An empty record leaves trayRef at its default, and the skip below drops any fields this
        // class does not know.
        int end = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < end)
                trayRef.xdrDecode(xdrs);
        xdrs.skip(end - xdrs.getPosition());
    }
}
