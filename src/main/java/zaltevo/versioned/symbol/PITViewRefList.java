/*
 * Encodes point-in-time view references as a count followed by each reference inside one
 * length-prefixed block; decoding validates the count against the remaining bytes before building
 * a new array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of point-in-time view references.
 */
public class PITViewRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private PITViewRef[] pitViewRef = new PITViewRef[0];

    public PITViewRefList()
    {
    }

    public PITViewRef[] getPitViewRef()
    {
        return pitViewRef;
    }

    public void setPitViewRef(PITViewRef[] param)
    {
        pitViewRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (pitViewRef == null ? 0 : pitViewRef.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            pitViewRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // A negative count, or one above the bytes left before end, is rejected before any
            // array is allocated.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            PITViewRef[] items = new PITViewRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new PITViewRef();
                items[i].xdrDecode(is);
            }
            // Assigned only after all elements decode, so a failure part way through, or an empty
            // block, leaves the earlier array in place.
            pitViewRef = items;
        }

        is.skip(end - is.getPosition());
    }
}
