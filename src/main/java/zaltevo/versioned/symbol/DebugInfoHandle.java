package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Opaque handle the controller gives to a debug information capture, in a length-prefixed block.
 */
public class DebugInfoHandle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private byte[] value = new byte[0];

    public DebugInfoHandle()
    {
    }

    public byte[] getValue()
    {
        return value;
    }

    public void setValue(byte[] value)
    {
        this.value = value;
    }

    /**
     * Under standard XDR a 5-byte handle takes 16 bytes: 4 for the block length, 4 for the opaque
     * length and 8 for the data padded to a 4-byte boundary.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putVariableOpaque(value);
        os.setLength(sav);
    }

    /**
     * An empty block keeps the previous handle bytes rather than clearing them.
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            value = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
