/*
 * Encodes an array of volume and snapshot references as a block that starts with its own byte
 * length, then a count and each reference in order. The length lets a reader skip fields it does
 * not know: decoding reads only while it is inside the block and then jumps to its end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of volume and snapshot references.
 */
public class AbstractVolRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private AbstractVolRef[] abstractVolRef = new AbstractVolRef[0];

    public AbstractVolRefList()
    {
    }

    public AbstractVolRef[] getAbstractVolRef()
    {
        return abstractVolRef;
    }

    public void setAbstractVolRef(AbstractVolRef[] param)
    {
        abstractVolRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (abstractVolRef == null ? 0 : abstractVolRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            abstractVolRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is the absolute position just past the block; a length of 0 leaves the current array
        // unchanged.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Checking the count against the bytes left in the block keeps a corrupt count from
            // allocating a huge array.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            AbstractVolRef[] items = new AbstractVolRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new AbstractVolRef();
                items[i].xdrDecode(is);
            }
            abstractVolRef = items;
        }

        // If the entries read past end, the negative skip count makes require throw XDR_UNDERFLOW.
        is.skip(end - is.getPosition());
    }
}
