/*
 * Carries a ReturnCode followed by a counted array of MgmtClientRecord inside one length-prefixed
 * block. Encode writes the code, then the record count, then each record's own block. Decode
 * mirrors that order: it reads the code into the held instance and the records into a new array.
 * The new array replaces the field only once all records have decoded.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Result of a management client record read: return code and the records read, in one
 * length-prefixed block.
 */
public class MgmtClientRecordReadResult implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode retCode = new ReturnCode();
    private MgmtClientRecord[] records = new MgmtClientRecord[0];

    public MgmtClientRecordReadResult()
    {
    }

    public ReturnCode getRetCode()
    {
        return retCode;
    }

    public void setRetCode(ReturnCode param)
    {
        retCode = param;
    }

    public MgmtClientRecord[] getRecords()
    {
        return records;
    }

    public void setRecords(MgmtClientRecord[] param)
    {
        records = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        retCode.xdrEncode(os);
        // A null records array is sent as zero records after the return code.
        int recordsCount = (records == null ? 0 : records.length);
        os.putInt(recordsCount);
        for (int i = 0; i < recordsCount; i++)
        {
            records[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            // Decoded in place, so the ReturnCode obtained from getRetCode before decoding holds
            // the new value afterwards.
            retCode.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Bounds the count by the bytes left in this block. With 24 bytes remaining after the
            // count, a count of 25 is rejected with RPCError.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            MgmtClientRecord[] items = new MgmtClientRecord[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new MgmtClientRecord();
                items[i].xdrDecode(is);
            }
            // If any record's decode throws, this line is never reached and the previous records
            // stay.
            records = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
