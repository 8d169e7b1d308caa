/*
 * Encodes six arrays of volume objects, each as an XDR count followed by its elements, all inside
 * one outer length-prefixed block. xdrEncode and xdrDecode walk the arrays in the same fixed
 * order, the order of the fields below. Changing that order on one side only would misplace every
 * later list. Decoding reads each list only while bytes remain in the block, so a block that ends
 * after the third list leaves the last three fields at their current values.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Snapshot, metadata, PiT group, PiT view, thin and mirror member volumes of an object bundle,
 * in one length-prefixed block.
 */
public class HighLevelVolBundle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Every array defaults to empty, so an object encoded without any setter call writes six zero
     * counts.
     */
    private SnapshotVolume[] snapshotVol = new SnapshotVolume[0];
    private MetadataVolume[] metadataVol = new MetadataVolume[0];
    private PITGroup[] pitGroup = new PITGroup[0];
    private PITView[] pitView = new PITView[0];
    private ThinVolume[] thinVolume = new ThinVolume[0];
    private AsyncMirrorGroupMember[] asyncMirrorGroupMember = new AsyncMirrorGroupMember[0];

    public HighLevelVolBundle()
    {
    }

    public SnapshotVolume[] getSnapshotVol()
    {
        return snapshotVol;
    }

    public void setSnapshotVol(SnapshotVolume[] param)
    {
        snapshotVol = param;
    }

    public MetadataVolume[] getMetadataVol()
    {
        return metadataVol;
    }

    public void setMetadataVol(MetadataVolume[] param)
    {
        metadataVol = param;
    }

    public PITGroup[] getPitGroup()
    {
        return pitGroup;
    }

    public void setPitGroup(PITGroup[] param)
    {
        pitGroup = param;
    }

    public PITView[] getPitView()
    {
        return pitView;
    }

    public void setPitView(PITView[] param)
    {
        pitView = param;
    }

    public ThinVolume[] getThinVolume()
    {
        return thinVolume;
    }

    public void setThinVolume(ThinVolume[] param)
    {
        thinVolume = param;
    }

    public AsyncMirrorGroupMember[] getAsyncMirrorGroupMember()
    {
        return asyncMirrorGroupMember;
    }

    public void setAsyncMirrorGroupMember(AsyncMirrorGroupMember[] param)
    {
        asyncMirrorGroupMember = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is encoded as a count of zero, so a null field reaches the peer as an empty
        // list. The same rule applies to each of the six lists below.
        int snapshotVolCount = (snapshotVol == null ? 0 : snapshotVol.length);
        os.putInt(snapshotVolCount);
        for (int i = 0; i < snapshotVolCount; i++)
        {
            snapshotVol[i].xdrEncode(os);
        }
        int metadataVolCount = (metadataVol == null ? 0 : metadataVol.length);
        os.putInt(metadataVolCount);
        for (int i = 0; i < metadataVolCount; i++)
        {
            metadataVol[i].xdrEncode(os);
        }
        int pitGroupCount = (pitGroup == null ? 0 : pitGroup.length);
        os.putInt(pitGroupCount);
        for (int i = 0; i < pitGroupCount; i++)
        {
            pitGroup[i].xdrEncode(os);
        }
        int pitViewCount = (pitView == null ? 0 : pitView.length);
        os.putInt(pitViewCount);
        for (int i = 0; i < pitViewCount; i++)
        {
            pitView[i].xdrEncode(os);
        }
        int thinVolumeCount = (thinVolume == null ? 0 : thinVolume.length);
        os.putInt(thinVolumeCount);
        for (int i = 0; i < thinVolumeCount; i++)
        {
            thinVolume[i].xdrEncode(os);
        }
        int asyncMirrorGroupMemberCount = (asyncMirrorGroupMember == null ? 0 : asyncMirrorGroupMember.length);
        os.putInt(asyncMirrorGroupMemberCount);
        for (int i = 0; i < asyncMirrorGroupMemberCount; i++)
        {
            asyncMirrorGroupMember[i].xdrEncode(os);
        }

        // setLength runs only after all six lists are written, so the length it records covers
        // every list. It must receive the value saved from prepareLength at the start.
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt runs before getPosition, so end counts from just after the prefix. A prefix of 24
        // read at position 200 leaves the position at 204 and gives end 228.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            // Each list starts with its element count, which is read only when the block still has
            // bytes at this point.
            int count = is.getInt();
            // A negative count, or one larger than the bytes left in the block, is rejected before
            // the array is allocated, which bounds the allocation by the block size. For example,
            // with 12 bytes left, a count of 13 throws XDR_BAD_COUNT.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            SnapshotVolume[] items = new SnapshotVolume[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new SnapshotVolume();
                items[i].xdrDecode(is);
            }
            // The array is assigned only after all its elements decode, so an exception midway
            // leaves the previous snapshotVol in place.
            snapshotVol = items;
        }
        // The same steps (read the count, check it, fill a local array, assign it) repeat for each
        // later list. This one is reached only if the snapshot list ended before end.
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            MetadataVolume[] items = new MetadataVolume[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new MetadataVolume();
                items[i].xdrDecode(is);
            }
            metadataVol = items;
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            PITGroup[] items = new PITGroup[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new PITGroup();
                items[i].xdrDecode(is);
            }
            pitGroup = items;
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            PITView[] items = new PITView[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new PITView();
                items[i].xdrDecode(is);
            }
            pitView = items;
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            ThinVolume[] items = new ThinVolume[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new ThinVolume();
                items[i].xdrDecode(is);
            }
            thinVolume = items;
        }
        // This is the last list this code knows. Any bytes still left before end after it are
        // skipped below.
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            AsyncMirrorGroupMember[] items = new AsyncMirrorGroupMember[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new AsyncMirrorGroupMember();
                items[i].xdrDecode(is);
            }
            // As with the earlier lists, the field changes only once every element has decoded.
            asyncMirrorGroupMember = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
