/*
 * Stores an RPC accept status as one XDR integer, with constants naming the codes 0 to 5.
 */
package zaltevo.versioned.jrpc;

/**
 * Status of an accepted RPC reply; SUCCESS (0) is followed by the results.
 */
public class RPCAcceptedStatus implements XDRType
{
    private static final long serialVersionUID = 1L;

    public static final int SUCCESS = 0;
    public static final int PROG_UNAVAIL = 1;
    public static final int PROG_MISMATCH = 2;
    public static final int PROC_UNAVAIL = 3;
    public static final int GARBAGE_ARGS = 4;
    public static final int SYSTEM_ERR = 5;

    /**
     * Starts at 0, so a new instance reads as SUCCESS until it is set or decoded. setValue and
     * xdrDecode take any int, including codes outside 0 to 5.
     */
    private int value;

    public RPCAcceptedStatus()
    {
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(value);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        value = in.getInt();
    }
}
