/*
 * Wraps one int channel number for the wire. Encode writes it inside a length-framed block. Decode
 * reads it back only when the block holds bytes past the length word, then skips whatever follows.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Drive channel number, in a length-prefixed XDR block.
 */
public class ChannelLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int channel;

    public ChannelLocation()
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

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(channel);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The length word counts the bytes after itself, so end is the absolute position where
        // this block stops. A length of zero leaves channel unchanged.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            channel = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
