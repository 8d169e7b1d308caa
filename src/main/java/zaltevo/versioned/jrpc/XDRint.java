/*
 * Wraps one int as a single 4-byte XDR word with no length prefix; it has a setter but no getter.
 */
package zaltevo.versioned.jrpc;

/**
 * A bare XDR int.
 */
public class XDRint implements XDRType
{
    private static final long serialVersionUID = 1L;

    private int value;

    public XDRint()
    {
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
