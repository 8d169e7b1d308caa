/*
 * Wraps a single flash cache reference in a length-prefixed XDR block. FlashCacheBundle decodes a
 * list of these, one block per element.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Flash cache reference, in one length-prefixed block.
 */
public class FlashCache implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a new reference, so a FlashCache with nothing set still encodes.
     */
    private FlashCacheRef flashCacheRef = new FlashCacheRef();

    public FlashCache()
    {
    }

    public FlashCacheRef getFlashCacheRef()
    {
        return flashCacheRef;
    }

    public void setFlashCacheRef(FlashCacheRef param)
    {
        flashCacheRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        flashCacheRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // A zero-length block leaves flashCacheRef untouched and the skip moves past nothing. A
        // longer block is decoded first, and the rest of it is then skipped.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            flashCacheRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
