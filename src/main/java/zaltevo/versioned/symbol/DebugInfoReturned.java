/*
 * Pairs a return code with a DebugInfo chunk in one length-framed block. Encode writes both.
 * Decode reads the return code and then the chunk, each only while the block has bytes left.
 * Unlike a reply that keeps only its return code, this one decodes the chunk as well.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to a debug information request: return code and the debug information chunk.
 */
public class DebugInfoReturned implements XDRType, ReturnCodeType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode returnCode = new ReturnCode();
    private DebugInfo debugInfo = new DebugInfo();

    public DebugInfoReturned()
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

    public DebugInfo getDebugInfo()
    {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo)
    {
        this.debugInfo = debugInfo;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        returnCode.xdrEncode(os);
        debugInfo.xdrEncode(os);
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
        // A block holding only the return code leaves debugInfo as it was. For a new instance that
        // is an empty chunk with zero counters and an empty handle.
        if (is.getPosition() < end)
        {
            debugInfo.xdrDecode(is);
        }
        // Skips any bytes past the debug chunk, so the next read from the stream starts after this
        // reply.
        is.skip(end - is.getPosition());
    }
}
