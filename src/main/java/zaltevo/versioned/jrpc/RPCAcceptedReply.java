/*
 * Reads and writes the accepted part of an RPC reply as two XDR items, always verifier first and
 * body second. Both fields start as fresh instances, so decoding fills them in place.
 */
package zaltevo.versioned.jrpc;

/**
 * An accepted reply: the server's verifier and the accept status. The results follow it.
 */
public class RPCAcceptedReply implements XDRType
{
    private static final long serialVersionUID = 1L;

    private RPCOpaqueAuth verifier = new RPCOpaqueAuth();
    private RPCAcceptedReplyBody body = new RPCAcceptedReplyBody();

    public RPCAcceptedReply()
    {
    }

    public void setVerifier(RPCOpaqueAuth verifier)
    {
        this.verifier = verifier;
    }

    public RPCAcceptedReplyBody getBody()
    {
        return body;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        verifier.xdrEncode(out);
        body.xdrEncode(out);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        // The same order as xdrEncode; swapping it would misread the stream.
        verifier.xdrDecode(in);
        body.xdrDecode(in);
    }
}
