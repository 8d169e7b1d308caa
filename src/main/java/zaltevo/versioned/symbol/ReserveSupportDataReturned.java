/*
 * Writes and reads the reservation reply as a length-prefixed block of three fields in fixed
 * order: return code, lock key, then remaining lock time. Encoding and decoding must keep this
 * order, because the decoder maps bytes to fields by position alone.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to a support data reservation: return code, the lock key and the seconds left on the lock.
 */
public class ReserveSupportDataReturned implements XDRType, ReturnCodeType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ReturnCode returnCode = new ReturnCode();
    /**
     * Key returned by the reservation. It is 0 until set or decoded.
     */
    private int supportDataLockKey;
    /**
     * Stored exactly as received, with no range check.
     */
    private int supportDataLockTimeRemaining;

    public ReserveSupportDataReturned()
    {
    }

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public int getSupportDataLockKey()
    {
        return supportDataLockKey;
    }

    public void setSupportDataLockKey(int supportDataLockKey)
    {
        this.supportDataLockKey = supportDataLockKey;
    }

    public int getSupportDataLockTimeRemaining()
    {
        return supportDataLockTimeRemaining;
    }

    public void setSupportDataLockTimeRemaining(int supportDataLockTimeRemaining)
    {
        this.supportDataLockTimeRemaining = supportDataLockTimeRemaining;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The saved value from prepareLength is passed to setLength after the last field, so the
        // block length covers all three fields.
        int sav = os.prepareLength();
        returnCode.xdrEncode(os);
        os.putInt(supportDataLockKey);
        os.putInt(supportDataLockTimeRemaining);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a block length of 8 holds the four-byte return code and the lock key only, so
        // the time-remaining field keeps its prior value.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            returnCode.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            supportDataLockKey = is.getInt();
        }
        if (is.getPosition() < end)
        {
            supportDataLockTimeRemaining = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
