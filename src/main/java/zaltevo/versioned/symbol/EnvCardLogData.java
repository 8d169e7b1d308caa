package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Env card log data. The log is carried as an uninterpreted chunk.
 */
public class EnvCardLogData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private String serialNumber;
    private Location physicalLocation = new Location();
    private byte[] log;

    /** Constructs a new object. */
    public EnvCardLogData()
    {
    }

    /** Copy constructor for EnvCardLogData. */
    public EnvCardLogData(EnvCardLogData envCardLogData)
    {
        serialNumber = envCardLogData.serialNumber;
        physicalLocation = envCardLogData.physicalLocation;
        // The copy shares physicalLocation and the log array with the source.
        log = envCardLogData.log;
    }

    public String getSerialNumber()
    {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public Location getPhysicalLocation()
    {
        return this.physicalLocation;
    }

    public void setPhysicalLocation(Location physicalLocation)
    {
        this.physicalLocation = physicalLocation;
    }

    public byte[] getLog()
    {
        return this.log;
    }

    public void setLog(byte[] log)
    {
        this.log = log;
    }

    /**
     * Performs the XDR encode operation for EnvCardLogData.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            // The fields are written in this order: serial string, location, then the log as
            // opaque bytes. The decoder relies on this order.
            xdrs.putString(serialNumber);
            physicalLocation.xdrEncode(xdrs);
            xdrs.putVariableOpaque(log);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnvCardLogData.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // This is the end of the record. Each field is read only if bytes remain, so a short
        // record leaves the later fields unchanged.
        int end = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < end)
                serialNumber = xdrs.getString();
            if (xdrs.getPosition() < end)
                physicalLocation.xdrDecode(xdrs);
            if (xdrs.getPosition() < end)
                log = xdrs.getVariableOpaque();
        // The skip drops any fields added after the log.
        xdrs.skip(end - xdrs.getPosition());
    }
}
