package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Range of major event log sequence numbers, in one length-prefixed block. Used both as a
 * request and as a response.
 */
public class MelExtent implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private long startingSeqNum;
    private long endingSeqNum;

    public MelExtent()
    {
    }

    public long getStartingSeqNum()
    {
        return startingSeqNum;
    }

    public void setStartingSeqNum(long param)
    {
        startingSeqNum = param;
    }

    public long getEndingSeqNum()
    {
        return endingSeqNum;
    }

    public void setEndingSeqNum(long param)
    {
        endingSeqNum = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // Both ends go out as longs, start before end, and xdrDecode reads them in that order.
        os.putLong(startingSeqNum);
        os.putLong(endingSeqNum);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt is evaluated before getPosition, so end is the byte after the content. A prefix
        // of 16 read leaving position 20 gives end 36.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            startingSeqNum = is.getLong();
        }
        if (is.getPosition() < end)
        {
            endingSeqNum = is.getLong();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
