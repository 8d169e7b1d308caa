/*
 * Holds a tray ID and a power value as two XDR ints in a length-prefixed block. They are written
 * in that order, and each is read back only while bytes remain before the block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Power drawn by one tray, in a length-prefixed XDR block.
 */
public class TrayPower implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int trayID;
    private int power;

    public TrayPower()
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

    public int getPower()
    {
        return power;
    }

    public void setPower(int param)
    {
        power = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(trayID);
        os.putInt(power);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // XDR ints take 4 bytes each. A prefix of 4 fills only trayID and leaves power unchanged,
        // 8 fills both, and 12 skips the extra 4 bytes.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            trayID = is.getInt();
        }
        if (is.getPosition() < end)
        {
            power = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
