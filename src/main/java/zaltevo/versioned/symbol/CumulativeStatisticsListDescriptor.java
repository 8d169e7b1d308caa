/*
 * Describes which counter group to gather and for which objects. It is written as a group value
 * followed by a counted list of ObjectReference entries, in one length-framed block. Encode and
 * decode walk the same order. Decode builds a new array only after checking the count against the
 * bytes left.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Counter group and the objects whose cumulative statistics are asked for, in one
 * length-prefixed block.
 */
public class CumulativeStatisticsListDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * CounterGroupType is written as a bare int with no length word of its own, so it comes
     * directly before the list count.
     */
    private CounterGroupType groupType = new CounterGroupType();
    private ObjectReference[] objectRef = new ObjectReference[0];

    public CumulativeStatisticsListDescriptor()
    {
    }

    public CounterGroupType getGroupType()
    {
        return groupType;
    }

    public void setGroupType(CounterGroupType param)
    {
        groupType = param;
    }

    public ObjectReference[] getObjectRef()
    {
        return objectRef;
    }

    public void setObjectRef(ObjectReference[] param)
    {
        objectRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        groupType.xdrEncode(os);
        // A null objectRef list is written as count 0, so it reads back as an empty list.
        int objectRefCount = (objectRef == null ? 0 : objectRef.length);
        os.putInt(objectRefCount);
        for (int i = 0; i < objectRefCount; i++)
        {
            objectRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            groupType.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // A count that is negative or larger than the bytes remaining in the block throws
            // XDR_BAD_COUNT. For example, with 8 bytes left a count of 9 fails.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            ObjectReference[] items = new ObjectReference[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new ObjectReference();
                items[i].xdrDecode(is);
            }
            // Replaced only once every reference decodes, so a failure keeps the old list.
            objectRef = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
