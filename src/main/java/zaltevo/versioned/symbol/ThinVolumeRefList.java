/*
 * Encodes an array of ThinVolumeRef as a length-prefixed block: an element count followed by each
 * reference. Decoding builds a new array and replaces the field only once every element has been
 * read, so a failing element leaves the old array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of thin volume references.
 */
public class ThinVolumeRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty array, so the getter returns no elements until a set or a decode.
     */
    private ThinVolumeRef[] thinRef = new ThinVolumeRef[0];

    public ThinVolumeRefList()
    {
    }

    public ThinVolumeRef[] getThinRef()
    {
        return thinRef;
    }

    public void setThinRef(ThinVolumeRef[] param)
    {
        thinRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (thinRef == null ? 0 : thinRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            thinRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Rejects a negative count and any count larger than the bytes left in the block,
            // before allocating. Example: 20 bytes left and a count of 1000 throws XDR_BAD_COUNT.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            ThinVolumeRef[] items = new ThinVolumeRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new ThinVolumeRef();
                items[i].xdrDecode(is);
            }
            thinRef = items;
        }

        is.skip(end - is.getPosition());
    }
}
