package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * A block of enclosure state capture data for a tray.
 */
public class EnclosureStateCaptureRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private TrayRef trayRef = new TrayRef();
    private byte[] blockData;

    /** Constructs a new object. */
    public EnclosureStateCaptureRetrieveChunkDetails()
    {
    }

    /** Copy constructor for EnclosureStateCaptureRetrieveChunkDetails. */
    public EnclosureStateCaptureRetrieveChunkDetails(EnclosureStateCaptureRetrieveChunkDetails enclosureStateCaptureRetrieveChunkDetails)
    {
        trayRef = enclosureStateCaptureRetrieveChunkDetails.trayRef;
        // The copy shares the same TrayRef and blockData array with the source, so a change to
        // either array's bytes shows in both.
        blockData = enclosureStateCaptureRetrieveChunkDetails.blockData;
    }

    public TrayRef getTrayRef()
    {
        return this.trayRef;
    }

    public void setTrayRef(TrayRef trayRef)
    {
        this.trayRef = trayRef;
    }

    public byte[] getBlockData()
    {
        return this.blockData;
    }

    public void setBlockData(byte[] blockData)
    {
        this.blockData = blockData;
    }

    /**
     * Performs the XDR encode operation for EnclosureStateCaptureRetrieveChunkDetails.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            trayRef.xdrEncode(xdrs);
            // blockData goes out as variable-length opaque data, so its byte count is carried on
            // the wire and the block may be of any size.
            xdrs.putVariableOpaque(blockData);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnclosureStateCaptureRetrieveChunkDetails.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // This is the end position of the record. The tray and the block are read only while bytes
        // remain, and any extra trailing bytes are skipped.
        int end = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < end)
                trayRef.xdrDecode(xdrs);
            if (xdrs.getPosition() < end)
                blockData = xdrs.getVariableOpaque();
        xdrs.skip(end - xdrs.getPosition());
    }
}
