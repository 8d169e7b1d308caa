package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Drive reference and the flag telling that the drive's data is invalid, in one length-prefixed block.
 */
public class Drive implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private DriveRef driveRef = new DriveRef();
    private boolean invalidDriveData;

    public Drive()
    {
    }

    public DriveRef getDriveRef()
    {
        return driveRef;
    }

    public void setDriveRef(DriveRef param)
    {
        driveRef = param;
    }

    public boolean getInvalidDriveData()
    {
        return invalidDriveData;
    }

    public void setInvalidDriveData(boolean param)
    {
        invalidDriveData = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        driveRef.xdrEncode(os);
        // Must stay after driveRef to match the order in xdrDecode.
        os.putBoolean(invalidDriveData);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Java reads the prefix before it takes the position, so end is one past the block: a
        // prefix of 8, read leaving position 20, gives 28.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            driveRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            invalidDriveData = is.getBoolean();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
