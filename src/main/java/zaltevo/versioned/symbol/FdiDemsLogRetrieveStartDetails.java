/*
 * Carries two request flags in a length-prefixed XDR block. Decoding reads each flag only while
 * the position is still inside the block, so a shorter block still parses.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Start details for a drive error monitor (FDI/DEMS) log transfer: all entries and/or all drives.
 */
public class FdiDemsLogRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private boolean allLogEntries;
    private boolean allDrives;

    public FdiDemsLogRetrieveStartDetails()
    {
    }

    public boolean getAllLogEntries()
    {
        return allLogEntries;
    }

    public void setAllLogEntries(boolean allLogEntries)
    {
        this.allLogEntries = allLogEntries;
    }

    public boolean getAllDrives()
    {
        return allDrives;
    }

    public void setAllDrives(boolean allDrives)
    {
        this.allDrives = allDrives;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The value from prepareLength is handed back to setLength once both flags are written,
        // and it marks where the block's length goes.
        int sav = os.prepareLength();
        os.putBoolean(allLogEntries);
        os.putBoolean(allDrives);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a prefix of 4 gives an end four bytes past the prefix, so only allLogEntries is
        // read (an XDR boolean takes four bytes) and allDrives is left untouched.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            allLogEntries = is.getBoolean();
        }
        if (is.getPosition() < end)
        {
            allDrives = is.getBoolean();
        }
        is.skip(end - is.getPosition());
    }
}
