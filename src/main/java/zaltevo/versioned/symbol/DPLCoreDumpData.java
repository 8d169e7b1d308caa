/*
 * Carries one int core dump tag inside a length-framed block. It is written between prepareLength
 * and setLength and read back only when the block is non-empty.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Core dump tag of the storage array, in one length-prefixed block.
 */
public class DPLCoreDumpData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int dplCoreDumpTag;

    public DPLCoreDumpData()
    {
    }

    public int getDplCoreDumpTag()
    {
        return dplCoreDumpTag;
    }

    public void setDplCoreDumpTag(int param)
    {
        dplCoreDumpTag = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        os.putInt(dplCoreDumpTag);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // With a length word of 0 the tag keeps its current value and the skip moves by zero
        // bytes. In a longer block, any bytes after the tag are skipped.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            dplCoreDumpTag = is.getInt();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
