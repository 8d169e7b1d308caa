package zaltevo.versioned.jrpc;

/**
 * Header of an ONC RPC message: the transaction id and the call or reply body. A new message in
 * the reply role is an accepted SUCCESS reply with an empty AUTH_NONE verifier.
 */
public class RPCMsg implements XDRType
{
    private static final long serialVersionUID = 1L;

    private int xid;
    /**
     * The body holds both a call part and a reply part; the message type chooses which one is
     * coded.
     */
    private RPCMsgBody body = new RPCMsgBody();

    public RPCMsg()
    {
    }

    public int getXid()
    {
        return xid;
    }

    public void setXid(int xid)
    {
        this.xid = xid;
    }

    public RPCMsgBody getBody()
    {
        return body;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        // The xid goes first on the wire, then the body; decode reads them in the same order.
        out.putInt(xid);
        body.xdrEncode(out);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        xid = in.getInt();
        body.xdrDecode(in);
    }
}
