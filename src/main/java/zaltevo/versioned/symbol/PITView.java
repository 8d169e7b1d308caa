/*
 * Writes one point-in-time view reference in a length-prefixed block and reads it back, bounded by
 * that block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Point-in-time view reference, in one length-prefixed block.
 */
public class PITView implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Decoded into in place rather than replaced, so a reference returned by the getter before
     * decoding sees the new values.
     */
    private PITViewRef viewRef = new PITViewRef();

    public PITView()
    {
    }

    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef param)
    {
        viewRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        viewRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // With a prefix of 0 the check below fails, and viewRef keeps its current value.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            viewRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
