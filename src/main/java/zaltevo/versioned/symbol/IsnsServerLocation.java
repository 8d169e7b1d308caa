/*
 * Wraps one server address string in a length-prefixed XDR block. Decode reads the string only
 * when the block has any bytes and then skips to the block end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * iSNS server location given by its address string, in a length-prefixed XDR block.
 */
public class IsnsServerLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private String serverAddress = "";

    public IsnsServerLocation()
    {
    }

    public String getServerAddress()
    {
        return serverAddress;
    }

    public void setServerAddress(String param)
    {
        serverAddress = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(serverAddress);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            // With a zero-length block this read is skipped and serverAddress keeps its previous
            // value.
            serverAddress = is.getString();
        }
        // Trailing bytes after the string are skipped so the next value is read from the block
        // boundary.
        is.skip(end - is.getPosition());
    }
}
