/*
 * Pairs a return code with a variable-length byte payload in one length-prefixed block. Decoding
 * fills in the code first and then replaces the payload array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply carrying a return code and a block of opaque bytes.
 */
public class ReturnCodeWithOpaqueData implements XDRType, ReturnCodeType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode returnCode = new ReturnCode();
    /**
     * Starts as an empty array, so a reply with no payload encodes an empty opaque.
     */
    private byte[] data = new byte[0];

    public ReturnCodeWithOpaqueData()
    {
    }

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        returnCode.xdrEncode(os);
        // The opaque carries its own length inside the block, so the payload size is independent
        // of the block length.
        os.putVariableOpaque(data);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            returnCode.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // The field is reassigned rather than filled in place, so an array handed out earlier
            // by getData is not written to here.
            data = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
