package zaltevo.versioned.jrpc;

/**
 * The empty argument or result: nothing goes on the wire.
 */
public class XDRvoid implements XDRType
{
    private static final long serialVersionUID = 1L;

    public XDRvoid()
    {
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
    }

    /**
     * Reads nothing, so the input position does not move.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
    }
}
