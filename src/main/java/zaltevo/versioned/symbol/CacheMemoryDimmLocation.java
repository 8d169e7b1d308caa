/*
 * Encodes tray, slot and DIMM number as a 12-byte block behind its length word. Decoding fills the
 * fields in order only while bytes remain in the block, keeping earlier values for fields the
 * block does not hold, and then skips to the block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Cache memory DIMM location: tray, controller slot and DIMM number,
 * in a length-prefixed XDR block.
 */
public class CacheMemoryDimmLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int trayID;
    private int slot;
    private int dimm;

    public CacheMemoryDimmLocation()
    {
    }

    public int getTrayID()
    {
        return trayID;
    }

    public void setTrayID(int param)
    {
        trayID = param;
    }

    public int getSlot()
    {
        return slot;
    }

    public void setSlot(int param)
    {
        slot = param;
    }

    public int getDimm()
    {
        return dimm;
    }

    public void setDimm(int param)
    {
        dimm = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(trayID);
        os.putInt(slot);
        os.putInt(dimm);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            trayID = is.getInt();
        }
        if (is.getPosition() < end)
        {
            slot = is.getInt();
        }
        if (is.getPosition() < end)
        {
            dimm = is.getInt();
        }
        // Example: a length of 20 reads all three ints and then skips the 4 bytes that follow
        // them.
        is.skip(end - is.getPosition());
    }
}
