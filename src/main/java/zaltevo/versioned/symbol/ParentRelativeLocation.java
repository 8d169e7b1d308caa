/*
 * Sends a parent type and a relative position as two ints inside a length-prefixed block and reads
 * them back in the same order, each only while the block still has bytes.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Parent component type and relative position, in a length-prefixed XDR block.
 */
public class ParentRelativeLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Both stay 0 until set or decoded.
     */
    private int parentType;
    private int relativePosition;

    public ParentRelativeLocation()
    {
    }

    public int getParentType()
    {
        return parentType;
    }

    public void setParentType(int param)
    {
        parentType = param;
    }

    public int getRelativePosition()
    {
        return relativePosition;
    }

    public void setRelativePosition(int param)
    {
        relativePosition = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(parentType);
        os.putInt(relativePosition);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a prefix of 4 ends the block after parentType, so relativePosition keeps its
        // prior value; a prefix of 12 leaves 4 extra bytes for the skip below.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            parentType = is.getInt();
        }
        if (is.getPosition() < end)
        {
            relativePosition = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
