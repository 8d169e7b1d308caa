/*
 * Holds the return code of a reply in a length-prefixed XDR block. On decode the code is read only
 * when the block is non-empty, and any further bytes in the block are passed over, so fields a
 * sender adds later do not break the read.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to a request for flash cache analytics. Only the return code is decoded; the rest of the
 * block is skipped.
 */
public class FlashCacheAnalyticsReturned implements XDRType, ReturnCodeType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode returnCode = new ReturnCode();

    public FlashCacheAnalyticsReturned()
    {
    }

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        returnCode.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // With a prefix of zero, end equals the current position, so returnCode keeps its prior
        // value.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            returnCode.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
