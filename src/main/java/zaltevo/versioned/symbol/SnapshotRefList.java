/*
 * Encodes a list of snapshot references as a length-prefixed block holding a count followed by
 * each reference. Decoding checks the count against the bytes left in the block before allocating.
 * It swaps in the new array only after every entry has been read.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of snapshot references.
 */
public class SnapshotRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private SnapshotRef[] snapshotRef = new SnapshotRef[0];

    public SnapshotRefList()
    {
    }

    public SnapshotRef[] getSnapshotRef()
    {
        return snapshotRef;
    }

    public void setSnapshotRef(SnapshotRef[] param)
    {
        snapshotRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (snapshotRef == null ? 0 : snapshotRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            // Entries are written in array order, and the decoder rebuilds them in the same order.
            snapshotRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Rejects a negative count, or one larger than the bytes remaining, before any array
            // is allocated. For example, with 8 bytes left, a count of 20 throws.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            SnapshotRef[] items = new SnapshotRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new SnapshotRef();
                items[i].xdrDecode(is);
            }
            // Assigned only after the loop, so if an entry fails to decode, the previous list
            // stays in place.
            snapshotRef = items;
        }

        is.skip(end - is.getPosition());
    }
}
