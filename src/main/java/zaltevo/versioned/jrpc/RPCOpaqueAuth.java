/*
 * Writes a credential or verifier as the flavor word, then the body as length-prefixed opaque
 * bytes padded to 4. A new instance has an empty body, so it encodes as its flavor plus a zero
 * length.
 */
package zaltevo.versioned.jrpc;

/**
 * Credential or verifier of an RPC message: a flavor and an opaque body.
 */
public class RPCOpaqueAuth implements XDRType
{
    private static final long serialVersionUID = 1L;

    private RPCAuthFlavor type = new RPCAuthFlavor();
    private byte[] info = new byte[0];

    public RPCOpaqueAuth()
    {
    }

    public RPCAuthFlavor getType()
    {
        return type;
    }

    public byte[] getInfo()
    {
        return info;
    }

    public void setInfo(byte[] info)
    {
        this.info = info;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        type.xdrEncode(out);
        out.putVariableOpaque(info);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        type.xdrDecode(in);
        // Replaces the body with a new array of exactly the decoded length, without the padding.
        info = in.getVariableOpaque();
    }
}
