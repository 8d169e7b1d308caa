/*
 * Stores an RPC auth flavor as one XDR integer.
 */
package zaltevo.versioned.jrpc;

/**
 * Flavor of an RPC credential or verifier; AUTH_NONE (0) carries no body.
 */
public class RPCAuthFlavor implements XDRType
{
    private static final long serialVersionUID = 1L;

    public static final int AUTH_NONE = 0;

    /**
     * Starts at 0, AUTH_NONE. Any int is taken without being checked against known flavors.
     */
    private int value;

    public RPCAuthFlavor()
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
