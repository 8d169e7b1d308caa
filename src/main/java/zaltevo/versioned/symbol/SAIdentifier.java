/*
 * Wraps the array's world-wide name bytes in a length-prefixed block so it can be nested inside
 * larger structures such as SAData.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Storage array identifier: its world-wide name bytes, in a length-prefixed XDR block.
 */
public class SAIdentifier implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private byte[] worldWideName = new byte[0];

    public SAIdentifier()
    {
    }

    public byte[] getWorldWideName()
    {
        return worldWideName;
    }

    public void setWorldWideName(byte[] param)
    {
        worldWideName = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // The opaque holds its own length inside the block, so the bytes are framed twice: first
        // the block length, then the opaque length.
        os.putVariableOpaque(worldWideName);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            // Reassigns the field with the decoded bytes. An empty block keeps the previous name.
            worldWideName = is.getVariableOpaque();
        }

        is.skip(end - is.getPosition());
    }
}
