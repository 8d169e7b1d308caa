package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Management client record identifier: group and record number, in one length-prefixed block.
 */
public class MgmtClientRecordId implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private MCR_GROUP_ID groupId = new MCR_GROUP_ID();
    private int recordNum;

    public MgmtClientRecordId()
    {
    }

    public MCR_GROUP_ID getGroupId()
    {
        return groupId;
    }

    public void setGroupId(MCR_GROUP_ID param)
    {
        groupId = param;
    }

    public int getRecordNum()
    {
        return recordNum;
    }

    public void setRecordNum(int param)
    {
        recordNum = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // groupId is a bare int with no length prefix of its own, so here it is just the word
        // before recordNum.
        groupId.xdrEncode(os);
        os.putInt(recordNum);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            // groupId decodes in place, so an MCR_GROUP_ID passed to setGroupId is overwritten
            // rather than replaced.
            groupId.xdrDecode(is);
        }
        // A block that ends after groupId leaves recordNum at its previous value.
        if (is.getPosition() < end)
        {
            recordNum = is.getInt();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
