/*
 * Wraps one TrayRef in a length-prefixed XDR block. The reference encodes itself between the
 * prefix being reserved and filled in.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Tray reference, in one length-prefixed block.
 */
public class Tray implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private TrayRef trayRef = new TrayRef();

    public Tray()
    {
    }

    public TrayRef getTrayRef()
    {
        return trayRef;
    }

    public void setTrayRef(TrayRef param)
    {
        trayRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        trayRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The reference is decoded only if the prefix is non-zero; otherwise the current TrayRef
        // is kept. Any bytes it leaves before end are skipped below.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            trayRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
