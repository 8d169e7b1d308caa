/*
 * Holds a channel and a minihub number, written as two ints in that order inside a length-prefixed
 * block. Decode reads them back in the same order, each only if bytes remain before the block end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Minihub location as channel and minihub number, in a length-prefixed XDR block.
 */
public class MinihubLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int channel;
    private int minihub;

    public MinihubLocation()
    {
    }

    public int getChannel()
    {
        return channel;
    }

    public void setChannel(int param)
    {
        channel = param;
    }

    public int getMinihub()
    {
        return minihub;
    }

    public void setMinihub(int param)
    {
        minihub = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // Channel must come first, because decode assigns the first int it meets to channel.
        os.putInt(channel);
        os.putInt(minihub);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            channel = is.getInt();
        }
        // A 4-byte block sets channel only and leaves minihub unchanged; an 8-byte block sets
        // both.
        if (is.getPosition() < end)
        {
            minihub = is.getInt();
        }
        // Bytes beyond the two ints, up to the block end, are skipped.
        is.skip(end - is.getPosition());
    }
}
