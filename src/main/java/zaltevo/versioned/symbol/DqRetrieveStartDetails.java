/*
 * Packs three settings for starting a transfer, a compression flag, a trace identifier and a flush
 * flag, in that order inside one length-framed block. Decode reads them back in the same order,
 * each only while bytes remain, so a short block keeps the later settings as they were.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Start details for a debug queue (DQ) transfer: compression, trace to retrieve and whether
 * to flush the current trace first.
 */
public class DqRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private boolean compress;
    /**
     * DqTraceID writes a bare int with no length word, so it sits directly between the two
     * booleans on the wire.
     */
    private DqTraceID traceID = new DqTraceID();
    private boolean flushCurrent;

    public DqRetrieveStartDetails()
    {
    }

    public boolean getCompress()
    {
        return compress;
    }

    public void setCompress(boolean compress)
    {
        this.compress = compress;
    }

    public DqTraceID getTraceID()
    {
        return traceID;
    }

    public void setTraceID(DqTraceID traceID)
    {
        this.traceID = traceID;
    }

    public boolean getFlushCurrent()
    {
        return flushCurrent;
    }

    public void setFlushCurrent(boolean flushCurrent)
    {
        this.flushCurrent = flushCurrent;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putBoolean(compress);
        traceID.xdrEncode(os);
        os.putBoolean(flushCurrent);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            compress = is.getBoolean();
        }
        if (is.getPosition() < end)
        {
            traceID.xdrDecode(is);
        }
        // Reached only if the compress flag and trace ID still left bytes in the block. Otherwise
        // flushCurrent keeps its prior value.
        if (is.getPosition() < end)
        {
            flushCurrent = is.getBoolean();
        }
        is.skip(end - is.getPosition());
    }
}
