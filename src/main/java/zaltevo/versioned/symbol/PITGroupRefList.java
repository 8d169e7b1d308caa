/*
 * Encodes point-in-time group references as a count followed by each reference, all inside one
 * length-prefixed block; decoding checks the count against the bytes left in the block and then
 * builds a fresh array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of point-in-time group references.
 */
public class PITGroupRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private PITGroupRef[] pitGroupRef = new PITGroupRef[0];

    public PITGroupRefList()
    {
    }

    public PITGroupRef[] getPitGroupRef()
    {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef[] param)
    {
        pitGroupRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (pitGroupRef == null ? 0 : pitGroupRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            pitGroupRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Rejects a negative count or one larger than the bytes remaining in the block, which
            // also caps the size of the array allocated next.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            PITGroupRef[] items = new PITGroupRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new PITGroupRef();
                items[i].xdrDecode(is);
            }
            // The field is replaced only after every element decodes, so a failure part way
            // through leaves the previous array; an empty block skips this branch and keeps it
            // too.
            pitGroupRef = items;
        }

        is.skip(end - is.getPosition());
    }
}
