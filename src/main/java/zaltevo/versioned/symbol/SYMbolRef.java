package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Base of the object references: an opaque token written as a bare variable-length opaque,
 * with no length-prefixed block around it.
 */
public class SYMbolRef implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private byte[] refToken = new byte[0];

    public SYMbolRef()
    {
    }

    /**
     * other must be non-null; a null argument throws NullPointerException.
     */
    public SYMbolRef(SYMbolRef other)
    {
        // The copy gets its own token array.
        refToken = (other.refToken == null ? new byte[0] : other.refToken.clone());
    }

    /**
     * Returns the stored array itself, so changes to it change what is encoded.
     */
    public byte[] getRefToken()
    {
        return refToken;
    }

    public void setRefToken(byte[] param)
    {
        refToken = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // A null token goes out as an empty opaque.
        os.putVariableOpaque(refToken);
    }

    /**
     * Reads the opaque with no block length around it. A field added here would shift the wire
     * layout for every reader.
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        refToken = is.getVariableOpaque();
    }
}
