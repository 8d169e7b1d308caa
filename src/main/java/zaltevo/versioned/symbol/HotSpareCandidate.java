/*
 * Wraps one drive reference in a length-prefixed XDR block. The reference is decoded only when the
 * block is non-empty, and any bytes after it are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Drive that can serve as a hot spare, in a length-prefixed XDR block.
 */
public class HotSpareCandidate implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * A new DriveRef by default, so encoding works before setDriveRef is called.
     */
    private DriveRef driveRef = new DriveRef();

    public HotSpareCandidate()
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

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        driveRef.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            driveRef.xdrDecode(is);
        }
        // Skipping to end leaves the stream just past this block, even when a sender appended
        // fields after the reference.
        is.skip(end - is.getPosition());
    }
}
