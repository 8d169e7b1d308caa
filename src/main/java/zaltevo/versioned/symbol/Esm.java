/*
 * Wraps one component reference in a length-prefixed XDR block. xdrEncode writes the reference
 * between prepareLength and setLength, and xdrDecode reads it back only if the block still has
 * bytes left.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Environmental services module reference, in one length-prefixed block.
 */
public class Esm implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a new reference, so encoding before any set call still has an object to write.
     */
    private ComponentRef esmRef = new ComponentRef();

    public Esm()
    {
    }

    public ComponentRef getEsmRef()
    {
        return esmRef;
    }

    public void setEsmRef(ComponentRef param)
    {
        esmRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        esmRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The prefix counts only the bytes after itself, so end is the position just past the
        // block.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            esmRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
