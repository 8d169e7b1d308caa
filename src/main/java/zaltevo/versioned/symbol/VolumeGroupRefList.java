/*
 * Serializes an array of SYMbolRef as a length-prefixed block: an element count followed by each
 * reference. Decoding builds a new array of plain SYMbolRef objects and installs it only after all
 * elements have decoded.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of volume group references.
 */
public class VolumeGroupRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private SYMbolRef[] volumeGroupRef = new SYMbolRef[0];

    public VolumeGroupRefList()
    {
    }

    public SYMbolRef[] getVolumeGroupRef()
    {
        return volumeGroupRef;
    }

    public void setVolumeGroupRef(SYMbolRef[] param)
    {
        volumeGroupRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // A null array is written as a count of 0 with no elements, so it decodes back as an empty
        // array, not null.
        int count = (volumeGroupRef == null ? 0 : volumeGroupRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            volumeGroupRef[i].xdrEncode(os);
        }
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // The count is bounded by the bytes remaining in the block. A negative or larger count
            // throws XDR_BAD_COUNT before any array is allocated.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            SYMbolRef[] items = new SYMbolRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new SYMbolRef();
                items[i].xdrDecode(is);
            }
            volumeGroupRef = items;
        }
        is.skip(end - is.getPosition());
    }
}
