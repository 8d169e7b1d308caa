package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Start details for an I/O statistics transfer: whether to clear the counters afterwards.
 */
public class IoStatisticsRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private boolean clear;

    public IoStatisticsRetrieveStartDetails()
    {
    }

    public boolean getClear()
    {
        return clear;
    }

    public void setClear(boolean clear)
    {
        this.clear = clear;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // clear is the only field, so an encoded block holds one boolean.
        os.putBoolean(clear);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Reading the prefix advances the position first, so end marks the byte just past this
        // block's content. Any remainder is skipped from there.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            clear = is.getBoolean();
        }
        is.skip(end - is.getPosition());
    }
}
