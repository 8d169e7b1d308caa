/*
 * Encodes a list of FlashCache blocks as an XDR count followed by each element, all inside one
 * outer length-prefixed block. Decoding checks the count against the bytes left before allocating.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Flash cache objects of an object bundle, in one length-prefixed block.
 */
public class FlashCacheBundle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private FlashCache[] flashCache = new FlashCache[0];

    public FlashCacheBundle()
    {
    }

    public FlashCache[] getFlashCache()
    {
        return flashCache;
    }

    public void setFlashCache(FlashCache[] param)
    {
        flashCache = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is sent as a count of zero, so the peer sees an empty list.
        int flashCacheCount = (flashCache == null ? 0 : flashCache.length);
        os.putInt(flashCacheCount);
        for (int i = 0; i < flashCacheCount; i++)
        {
            flashCache[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Each FlashCache consumes at least its own four-byte length prefix, so a count above
            // the bytes left is rejected. For example, with 20 bytes remaining, a count of 21
            // raises XDR_BAD_COUNT before any array is allocated.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            FlashCache[] items = new FlashCache[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new FlashCache();
                items[i].xdrDecode(is);
            }
            // The field is replaced only after every element has decoded, so a failure midway
            // leaves the old array in place.
            flashCache = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
