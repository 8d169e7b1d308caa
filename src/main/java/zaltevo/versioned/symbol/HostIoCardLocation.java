/*
 * Carries a tray, a slot and a card number as three XDR ints in one length-prefixed block.
 * Encoding writes them in that order, and decoding reads them in the same order, each only while
 * the position is before the block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Host I/O card location: tray, controller slot and card number, in a length-prefixed XDR block.
 */
public class HostIoCardLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int trayID;
    private int slot;
    private int card;

    public HostIoCardLocation()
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

    public int getCard()
    {
        return card;
    }

    public void setCard(int param)
    {
        card = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(trayID);
        os.putInt(slot);
        os.putInt(card);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The prefix counts only the bytes after itself, so end is the position just past the
        // block.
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
            card = is.getInt();
        }
        // Example: a prefix of 12 holds exactly the three ints, and the skip moves zero bytes. A
        // prefix of 4 yields only trayID and leaves slot and card unchanged.
        is.skip(end - is.getPosition());
    }
}
