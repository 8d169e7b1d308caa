/*
 * Holds an array of MelEntry and sends it as a count followed by each entry's own length-prefixed
 * block, all wrapped in an outer length prefix. Decode reads the count, checks it against the
 * bytes left, builds new entries one at a time and only then swaps the array in.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Reply to a request for major event log entries: the entries of the asked range, in a
 * length-prefixed, counted list.
 */
public class MelEntryList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private MelEntry[] melEntry = new MelEntry[0];

    public MelEntryList()
    {
    }

    /**
     * Returns the held array itself, not a copy, so changes to its elements reach the next encode.
     */
    public MelEntry[] getMelEntry()
    {
        return melEntry;
    }

    public void setMelEntry(MelEntry[] param)
    {
        melEntry = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array encodes as an empty list.
        int count = (melEntry == null ? 0 : melEntry.length);
        os.putInt(count);
        for (int i = 0; i < count; i++)
        {
            melEntry[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // A negative count, or one above the remaining byte count, throws RPCError before any
            // array is allocated.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            MelEntry[] entries = new MelEntry[count];
            for (int i = 0; i < count; i++)
            {
                entries[i] = new MelEntry();
                entries[i].xdrDecode(is);
            }
            // Assigned after the loop, so a failing entry decode keeps the earlier entries.
            melEntry = entries;
        }

        // Skips trailing bytes after the list, so the stream is left at the block end.
        is.skip(end - is.getPosition());
    }
}
