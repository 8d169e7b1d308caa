package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to a request for controller time, read as an opaque length-prefixed block: no fields
 * are decoded and its content is skipped.
 */
public class ControllerTime implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerTime()
    {
    }

    /**
     * Writes an empty block whose length is 0.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.setLength(sav);
    }

    /**
     * Skips the whole block whatever its length, so any content a sender includes is dropped.
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        is.skip(end - is.getPosition());
    }
}
