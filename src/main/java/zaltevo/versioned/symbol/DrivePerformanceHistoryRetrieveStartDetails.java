package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Start details for a drive performance history transfer; an empty length-prefixed block.
 */
public class DrivePerformanceHistoryRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DrivePerformanceHistoryRetrieveStartDetails()
    {
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The block goes out with an empty body, so only its length prefix is on the wire.
        int sav = os.prepareLength();
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // A prefix of 8 means all 8 bytes after it are skipped.
        int end = is.getInt() + is.getPosition();
        // Carries no fields; anything in the block is skipped.
        is.skip(end - is.getPosition());
    }
}
