/*
 * Wraps a single initiator name string in a length-prefixed XDR block. Encode writes the string
 * between the length mark and setLength, and decode reads it back only when the block holds any
 * bytes.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Initiator location given by the initiator name, in a length-prefixed XDR block.
 */
public class InitiatorLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private String initiatorName = "";

    public InitiatorLocation()
    {
    }

    public String getInitiatorName()
    {
        return initiatorName;
    }

    public void setInitiatorName(String param)
    {
        initiatorName = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(initiatorName);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // A block of length 0 leaves initiatorName unchanged rather than clearing it.
        if (is.getPosition() < end)
        {
            initiatorName = is.getString();
        }
        // Also skips any trailing bytes after the string, so the stream sits at the block boundary
        // for the next reader.
        is.skip(end - is.getPosition());
    }
}
