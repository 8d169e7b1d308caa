package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * One chunk of a raw data transfer: the chunk's bytes and whether it is the last one.
 */
public class RawDataRetrieveInfo implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private boolean lastChunk;
    private byte[] data = new byte[0];

    public RawDataRetrieveInfo()
    {
    }

    public boolean getLastChunk()
    {
        return lastChunk;
    }

    public void setLastChunk(boolean lastChunk)
    {
        this.lastChunk = lastChunk;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // The flag precedes the data, and xdrDecode relies on this order.
        os.putBoolean(lastChunk);
        os.putVariableOpaque(data);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            lastChunk = is.getBoolean();
        }
        // If the block ends after the flag, a reused instance keeps the previous chunk's data
        // alongside the new flag.
        if (is.getPosition() < end)
        {
            // Whether this is the last chunk comes from lastChunk alone, not from the data length.
            data = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
