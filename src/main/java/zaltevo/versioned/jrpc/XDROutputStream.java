package zaltevo.versioned.jrpc;

import java.nio.charset.StandardCharsets;

/**
 * Writes XDR data: big-endian 4-byte units, strings and opaque data padded to 4 bytes.
 */
public class XDROutputStream
{
    private XDRMessageIOV message = new XDRMessageIOV();

    public XDROutputStream()
    {
    }

    public XDRMessageIOV getMessage()
    {
        return message;
    }

    /**
     * Reserves a length word and returns its position; setLength fills it in later.
     */
    public int prepareLength() throws RPCError
    {
        int mark = message.getMessageSize();
        // Placeholder 0 until setLength overwrites it.
        putInt(0);
        return mark;
    }

    /**
     * Stores at the mark the number of bytes written after the length word.
     */
    public void setLength(int mark) throws RPCError
    {
        // The length excludes the word itself. Example: mark 0 with three ints after it leaves
        // size 16, so the length is 12.
        int length = message.getMessageSize() - mark - 4;
        if (mark < 0 || length < 0)
        {
            throw new RPCError("XDR_BAD_LENGTH_MARK");
        }
        // The buffer is fetched now, since growth after prepareLength may have replaced the array.
        writeInt(message.getContiguousBuffer(), mark, length);
    }

    public void putInt(int value) throws RPCError
    {
        int at = message.getMessageSize();
        // Grows first, since writeInt writes straight into the array.
        message.setMessageSize(at + 4);
        writeInt(message.getContiguousBuffer(), at, value);
    }

    public void putBoolean(boolean value) throws RPCError
    {
        putInt(value ? 1 : 0);
    }

    public void putLong(long value) throws RPCError
    {
        // High word first, matching getLong.
        putInt((int)(value >>> 32));
        putInt((int)value);
    }

    public void putString(String value) throws RPCError
    {
        // null is written as the empty string.
        putVariableOpaque(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes exactly length bytes, taking zeros where data is shorter, then pads to 4 bytes.
     */
    public void putFixedOpaque(byte[] data, int length) throws RPCError
    {
        byte[] fixed = new byte[length];
        if (data != null)
        {
            // Longer data is cut to length; shorter or null data leaves zeros.
            System.arraycopy(data, 0, fixed, 0, Math.min(length, data.length));
        }
        message.append(fixed, 0, length);
        // Example: length 5 adds 3 zero bytes, and length 8 adds none.
        message.append(new byte[3], 0, (4 - length % 4) % 4);
    }

    public void putVariableOpaque(byte[] data) throws RPCError
    {
        // null is written as length 0 with no bytes.
        int length = (data == null ? 0 : data.length);
        putInt(length);
        putFixedOpaque(data, length);
    }

    static void writeInt(byte[] buffer, int at, int value)
    {
        buffer[at] = (byte)(value >>> 24);
        buffer[at + 1] = (byte)(value >>> 16);
        buffer[at + 2] = (byte)(value >>> 8);
        buffer[at + 3] = (byte)value;
    }
}
