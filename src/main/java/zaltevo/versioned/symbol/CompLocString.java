/*
 * Holds a component location as a string, written with putString inside a length-framed block and
 * read back with getString only if the block is non-empty.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Component location given as a string, in a length-prefixed XDR block.
 */
public class CompLocString implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string so a fresh instance has a value to encode. An empty incoming block
     * keeps whatever value is already set.
     */
    private String value = "";

    public CompLocString()
    {
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String param)
    {
        value = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(value);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            value = is.getString();
        }
        is.skip(end - is.getPosition());
    }
}
