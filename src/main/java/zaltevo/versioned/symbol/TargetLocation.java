/*
 * Carries a single target name string in a length-prefixed XDR block, written and read with the
 * stream's string methods.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Target location given by the target name, in a length-prefixed XDR block.
 */
public class TargetLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as "" so a name that is never set or decoded is empty rather than null.
     */
    private String targetName = "";

    public TargetLocation()
    {
    }

    public String getTargetName()
    {
        return targetName;
    }

    public void setTargetName(String param)
    {
        targetName = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(targetName);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // A zero-length block keeps the current name, and bytes left after the string up to end
        // are skipped.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            targetName = is.getString();
        }
        is.skip(end - is.getPosition());
    }
}
