/*
 * Holds the type word of an RPC message as a raw int and writes or reads it as one big-endian XDR
 * int.
 */
package zaltevo.versioned.jrpc;

/**
 * Message type of an RPC message: CALL (0) or REPLY (1).
 */
public class RPCMsgType implements XDRType
{
    private static final long serialVersionUID = 1L;

    public static final int CALL = 0;
    public static final int REPLY = 1;

    private int value;

    public RPCMsgType()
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
        // No range check is made here; RPCMsgBody rejects values other than CALL and REPLY when it
        // decodes.
        value = in.getInt();
    }
}
