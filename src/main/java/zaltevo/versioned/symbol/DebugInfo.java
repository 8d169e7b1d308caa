/*
 * Holds one chunk of debug data together with its capture handle and chunk counters. These are
 * written in a fixed order, handle, chunk count, next chunk, data, inside a length-framed block.
 * The handle nests its own length-framed block, and the data goes out as variable-length opaque
 * bytes. Decode reads each field only while bytes remain, so a block that stops early keeps the
 * later fields as they were.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Controller debug information: capture handle, chunk count, next chunk to fetch (0 when done)
 * and this chunk's bytes.
 */
public class DebugInfo implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private DebugInfoHandle handle = new DebugInfoHandle();
    private int numberOfChunks;
    private int nextChunkToRetrieve;
    /**
     * Starts empty so a fresh instance encodes a zero-length opaque.
     */
    private byte[] data = new byte[0];

    public DebugInfo()
    {
    }

    public DebugInfoHandle getHandle()
    {
        return handle;
    }

    public void setHandle(DebugInfoHandle handle)
    {
        this.handle = handle;
    }

    public int getNumberOfChunks()
    {
        return numberOfChunks;
    }

    public void setNumberOfChunks(int numberOfChunks)
    {
        this.numberOfChunks = numberOfChunks;
    }

    public int getNextChunkToRetrieve()
    {
        return nextChunkToRetrieve;
    }

    public void setNextChunkToRetrieve(int nextChunkToRetrieve)
    {
        this.nextChunkToRetrieve = nextChunkToRetrieve;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        handle.xdrEncode(os);
        os.putInt(numberOfChunks);
        os.putInt(nextChunkToRetrieve);
        os.putVariableOpaque(data);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            handle.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            numberOfChunks = is.getInt();
        }
        if (is.getPosition() < end)
        {
            nextChunkToRetrieve = is.getInt();
        }
        // Data is the last field, so a block that ends after the counters leaves the earlier data
        // array in place when an instance is decoded into again.
        if (is.getPosition() < end)
        {
            data = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
