package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Range of management client records to read, first and last identifier, in one
 * length-prefixed block.
 */
public class MgmtClientRecordReadDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * rangeBegin and rangeEnd must be distinct objects. Both decode in place, so one shared
     * instance would end up holding the end identifier for both.
     */
    private MgmtClientRecordId rangeBegin = new MgmtClientRecordId();
    private MgmtClientRecordId rangeEnd = new MgmtClientRecordId();

    public MgmtClientRecordReadDescriptor()
    {
    }

    public MgmtClientRecordId getRangeBegin()
    {
        return rangeBegin;
    }

    public void setRangeBegin(MgmtClientRecordId param)
    {
        rangeBegin = param;
    }

    public MgmtClientRecordId getRangeEnd()
    {
        return rangeEnd;
    }

    public void setRangeEnd(MgmtClientRecordId param)
    {
        rangeEnd = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // Begin is written before end, and xdrDecode relies on that order. Each identifier carries
        // its own length prefix.
        rangeBegin.xdrEncode(os);
        rangeEnd.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            rangeBegin.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            rangeEnd.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
