/*
 * Wraps one DPLCoreDumpData in a length-prefixed XDR block. The nested record is written between
 * reserving the prefix and filling it in, and is read back only when the block is non-empty.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Storage array record of an object bundle, in one length-prefixed block.
 */
public class StorageArray implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private DPLCoreDumpData dplCoreDumpData = new DPLCoreDumpData();

    public StorageArray()
    {
    }

    public DPLCoreDumpData getDplCoreDumpData()
    {
        return dplCoreDumpData;
    }

    public void setDplCoreDumpData(DPLCoreDumpData param)
    {
        dplCoreDumpData = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        dplCoreDumpData.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a prefix of 40 read at offset 0 leaves the position at 4, so end is 44.
        // Whatever the nested record does not consume up to 44 is skipped.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            dplCoreDumpData.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
