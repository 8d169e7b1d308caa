/*
 * Carries a host label and a port label as two XDR strings in a length-prefixed block. Decoding
 * reads each label only while bytes of the block remain and skips the rest.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Host port location as host label and port label, in a length-prefixed XDR block.
 */
public class HostPortLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Empty defaults mean a location with nothing set still has strings to encode.
     */
    private String hostLabel = "";
    private String portLabel = "";

    public HostPortLocation()
    {
    }

    public String getHostLabel()
    {
        return hostLabel;
    }

    public void setHostLabel(String param)
    {
        hostLabel = param;
    }

    public String getPortLabel()
    {
        return portLabel;
    }

    public void setPortLabel(String param)
    {
        portLabel = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(hostLabel);
        os.putString(portLabel);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // A block that holds only the host label leaves portLabel at its current value, which on a
        // new object is the empty default.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            hostLabel = is.getString();
        }
        if (is.getPosition() < end)
        {
            portLabel = is.getString();
        }
        is.skip(end - is.getPosition());
    }
}
