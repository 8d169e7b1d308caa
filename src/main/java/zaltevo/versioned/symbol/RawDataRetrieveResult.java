/*
 * Pairs a return code with one retrieved chunk inside a length-prefixed block; the chunk is itself
 * a nested length-prefixed block, so its own prefix is read within the outer one.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to the raw data transfer continue call: return code and the chunk retrieved.
 */
public class RawDataRetrieveResult implements XDRType, ReturnCodeType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode returnCode = new ReturnCode();
    /**
     * Decoded in place, so an object taken from getInfo before decoding is the one that receives
     * the chunk.
     */
    private RawDataRetrieveInfo info = new RawDataRetrieveInfo();

    public RawDataRetrieveResult()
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

    public RawDataRetrieveInfo getInfo()
    {
        return info;
    }

    public void setInfo(RawDataRetrieveInfo info)
    {
        this.info = info;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        returnCode.xdrEncode(os);
        // info writes its own prefix, so the outer length counts that prefix as well as the
        // chunk's fields.
        info.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            returnCode.xdrDecode(is);
        }
        // A block that ends after the return code leaves info holding its earlier chunk.
        if (is.getPosition() < end)
        {
            info.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
