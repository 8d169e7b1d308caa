/*
 * Encodes and decodes the part of an RPC message after the xid: the type word, then either the
 * call header or the reply body. All three parts exist from construction, and the type value alone
 * decides which body goes on the wire or is filled from it.
 */
package zaltevo.versioned.jrpc;

/**
 * Union of an RPC message on its type: a call header or a reply body.
 */
public class RPCMsgBody implements XDRType
{
    private static final long serialVersionUID = 1L;

    private RPCMsgType msgType = new RPCMsgType();
    private RPCCallBody call = new RPCCallBody();
    private RPCReplyBody reply = new RPCReplyBody();

    public RPCMsgBody()
    {
    }

    public RPCMsgType getMsgType()
    {
        return msgType;
    }

    public RPCCallBody getCall()
    {
        return call;
    }

    public RPCReplyBody getReply()
    {
        return reply;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        msgType.xdrEncode(out);
        if (msgType.getValue() == RPCMsgType.CALL)
        {
            call.xdrEncode(out);
        }
        else
        {
            reply.xdrEncode(out);
        }
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        msgType.xdrDecode(in);
        // Decoding is stricter than encoding: a type other than CALL or REPLY throws
        // BAD_MESSAGE_TYPE, while xdrEncode writes the reply body for any type that is not CALL.
        if (msgType.getValue() == RPCMsgType.CALL)
        {
            call.xdrDecode(in);
        }
        else if (msgType.getValue() == RPCMsgType.REPLY)
        {
            reply.xdrDecode(in);
        }
        else
        {
            throw new RPCError("BAD_MESSAGE_TYPE");
        }
    }
}
