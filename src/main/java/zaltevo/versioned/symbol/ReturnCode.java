package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Status code of a reply, as a bare int.
 * No length prefix on the wire; any value is stored unchecked.
 */
public class ReturnCode implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * The value of a successful reply.
     */
    public static final int RETCODE_OK = 1;

    /**
     * Starts at 0, which is not RETCODE_OK, so a reply whose code is never decoded does not
     * compare as success.
     */
    private int value;

    public ReturnCode()
    {
    }

    public ReturnCode(int value)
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

    /**
     * A bare int with no length word; enclosing blocks count it as four bytes.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        os.putInt(value);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        value = is.getInt();
    }
}
