/*
 * Stores a label's raw bytes as an XDR variable-length opaque inside a length-prefixed block. The
 * bytes are not interpreted here.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * User-assigned label as UTF-16BE bytes, in a length-prefixed XDR block.
 */
public class UserAssignedLabel implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private byte[] value = new byte[0];

    public UserAssignedLabel()
    {
    }

    public byte[] getValue()
    {
        return value;
    }

    public void setValue(byte[] param)
    {
        value = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // Per XDR, a variable opaque is written as its own byte count followed by the data, padded
        // to a multiple of 4 bytes, inside the outer prefix.
        os.putVariableOpaque(value);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            value = is.getVariableOpaque();
        }

        is.skip(end - is.getPosition());
    }
}
