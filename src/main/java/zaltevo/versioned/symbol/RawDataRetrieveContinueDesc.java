/*
 * Packs the controller reference, transfer type and chunk sequence number into one length-prefixed
 * block in that order, and decodes them in the same order, reading each only while the block has
 * bytes left.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Argument of the raw data transfer continue call: controller, transfer type and the
 * sequence number of the chunk wanted.
 */
public class RawDataRetrieveContinueDesc implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Decoding writes into these existing objects rather than replacing them, so holders of the
     * getters' results see the decoded values.
     */
    private ControllerRef controllerRef = new ControllerRef();
    private RawDataTransferType type = new RawDataTransferType();
    private int sequenceNumber;

    public RawDataRetrieveContinueDesc()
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

    public RawDataTransferType getType()
    {
        return type;
    }

    public void setType(RawDataTransferType type)
    {
        this.type = type;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        controllerRef.xdrEncode(os);
        type.xdrEncode(os);
        // Written after type, so a reader must decode controllerRef and type first to reach this
        // int.
        os.putInt(sequenceNumber);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a block that ends after type leaves sequenceNumber unchanged; bytes past the
        // int are dropped by the skip below.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            controllerRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            type.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            sequenceNumber = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
