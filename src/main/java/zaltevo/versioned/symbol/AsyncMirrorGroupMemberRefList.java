/*
 * Encodes an array of mirror group member references as a block of its byte length, the entry
 * count and then each reference. setLength fills in the length after the entries are written, and
 * decoding uses it to bound the entries and to skip whatever follows them in the block.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of asynchronous mirror group member references.
 */
public class AsyncMirrorGroupMemberRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupMemberRef[] mirrorRef = new AsyncMirrorGroupMemberRef[0];

    public AsyncMirrorGroupMemberRefList()
    {
    }

    public AsyncMirrorGroupMemberRef[] getMirrorRef()
    {
        return mirrorRef;
    }

    public void setMirrorRef(AsyncMirrorGroupMemberRef[] param)
    {
        mirrorRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0.
        int count = (mirrorRef == null ? 0 : mirrorRef.length);
        // A null array and an empty array both give a block of just the count word, with length 4.
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            mirrorRef[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Example: with a block length of 8, 4 bytes remain after the count word, so a count
            // of 5 throws XDR_BAD_COUNT.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            AsyncMirrorGroupMemberRef[] items = new AsyncMirrorGroupMemberRef[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new AsyncMirrorGroupMemberRef();
                items[i].xdrDecode(is);
            }
            mirrorRef = items;
        }

        // A negative distance, when the entries overran the block, makes skip throw XDR_UNDERFLOW.
        is.skip(end - is.getPosition());
    }
}
