/*
 * Wraps one SFP transmitter type code so it can be encoded and decoded as an XDRType field of a
 * larger structure.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * SFP transmitter type code: a bare int with no length prefix on the wire.
 */
public class SFP_TRANSMITTER_TYPE implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, because the only constructor leaves it unassigned.
     */
    private int value;

    public SFP_TRANSMITTER_TYPE()
    {
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int param)
    {
        value = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        os.putInt(value);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Accepts any int from the stream. No check against known codes is made.
        value = is.getInt();
    }
}
