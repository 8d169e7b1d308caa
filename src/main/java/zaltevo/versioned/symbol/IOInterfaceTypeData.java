/*
 * Wraps one interface type value in a length-prefixed XDR block. The type is read only if the
 * block has bytes, and any further bytes are passed over, so the stream ends up just past the
 * block.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * I/O interface type of a controller interface, in one length-prefixed block.
 */
public class IOInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a new object, so encoding before setInterfaceType still writes a value.
     */
    private IOInterfaceType interfaceType = new IOInterfaceType();

    public IOInterfaceTypeData()
    {
    }

    public IOInterfaceType getInterfaceType()
    {
        return interfaceType;
    }

    public void setInterfaceType(IOInterfaceType param)
    {
        interfaceType = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        interfaceType.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // With a prefix of zero, end equals the current position, and interfaceType is left as it
        // was.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            interfaceType.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
