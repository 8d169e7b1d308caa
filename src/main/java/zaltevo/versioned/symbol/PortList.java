/*
 * Writes an int count followed by that many port ints inside a length-prefixed block; decoding
 * checks the count against the remaining bytes and builds a new array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of port numbers.
 */
public class PortList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int[] port = new int[0];

    public PortList()
    {
    }

    public int[] getPort()
    {
        return port;
    }

    public void setPort(int[] param)
    {
        port = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // A null array goes out as count 0, so it decodes back as an empty array rather than null.
        int count = (port == null ? 0 : port.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            os.putInt(port[i]);
        }
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Each port takes at least one byte, so a count above the remaining byte count cannot
            // fit; negative counts are rejected too.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            int[] items = new int[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = is.getInt();
            }
            port = items;
        }
        is.skip(end - is.getPosition());
    }
}
