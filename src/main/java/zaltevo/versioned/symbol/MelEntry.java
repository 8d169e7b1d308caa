/*
 * Encodes one log entry as a long sequence number followed by an int event type inside a
 * length-prefixed block. Decode reads the same order back, taking each field only while bytes
 * remain before the block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * One major event log entry: its sequence number and event type, in one length-prefixed block.
 */
public class MelEntry implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private long sequenceNumber;
    private int eventType;

    public MelEntry()
    {
    }

    public long getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(long param)
    {
        sequenceNumber = param;
    }

    public int getEventType()
    {
        return eventType;
    }

    public void setEventType(int param)
    {
        eventType = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        os.putLong(sequenceNumber);
        os.putInt(eventType);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // The guard tests only that some byte remains, not that a full long fits, so the block
        // length decides which fields are read.
        if (is.getPosition() < end)
        {
            sequenceNumber = is.getLong();
        }
        if (is.getPosition() < end)
        {
            eventType = is.getInt();
        }

        // With XDR's 8-byte long and 4-byte int, a full 12-byte block leaves nothing to skip,
        // while a 16-byte block skips its last 4 bytes.
        is.skip(end - is.getPosition());
    }
}
