package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Management client record group identifier, as a bare int.
 * No length prefix on the wire; any value is stored unchecked.
 */
public class MCR_GROUP_ID implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public MCR_GROUP_ID()
    {
    }

    public MCR_GROUP_ID(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int param)
    {
        value = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // Written as one bare int. MgmtClientRecordId places it directly before recordNum inside
        // its own length-prefixed block.
        os.putInt(value);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Consumes exactly one int. There is no block end to skip to.
        value = is.getInt();
    }
}
