/*
 * Wraps one member reference in a length-prefixed block. Encoding reserves the length word, writes
 * the reference and then fills in the length; decoding reads the reference only if the block is
 * not empty and then skips to the block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Asynchronous mirror group member reference, in one length-prefixed block.
 */
public class AsyncMirrorGroupMember implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

    public AsyncMirrorGroupMember()
    {
    }

    public AsyncMirrorGroupMemberRef getMemberRef()
    {
        return memberRef;
    }

    public void setMemberRef(AsyncMirrorGroupMemberRef param)
    {
        memberRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        memberRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A zero-length block leaves the existing memberRef in place.
        if (is.getPosition() < end)
        {
            memberRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
