package zaltevo.versioned.jrpc;

/**
 * Holds the bytes of one XDR message. The buffer grows as data is added, so it may be longer
 * than the message it holds.
 */
public class XDRMessageIOV
{
    /**
     * Starts at 64 bytes.
     */
    private byte[] buffer = new byte[64];
    private int size = 0;

    public XDRMessageIOV()
    {
    }

    /**
     * Appends all of the given bytes to the message.
     */
    public void addFullBuffer(byte[] data)
    {
        append(data, 0, data.length);
    }

    void append(byte[] data, int offset, int length)
    {
        ensureCapacity(size + length);
        System.arraycopy(data, offset, buffer, size, length);
        size += length;
    }

    void ensureCapacity(int needed)
    {
        if (needed > buffer.length)
        {
            // Grows to at least double the old size. Example: 64 bytes needing 70 grow to 128, but
            // needing 300 they grow to 300. Only the first size bytes are copied.
            byte[] bigger = new byte[Math.max(needed, buffer.length * 2)];
            System.arraycopy(buffer, 0, bigger, 0, size);
            buffer = bigger;
        }
    }

    void setMessageSize(int newSize)
    {
        ensureCapacity(newSize);
        // May also shrink. Bytes past the new size stay in the buffer but are not part of the
        // message.
        size = newSize;
    }

    public int getMessageSize()
    {
        return size;
    }

    /**
     * Copies the message into dest, up to the shorter of the two lengths.
     */
    public void copyData(byte[] dest)
    {
        // A shorter dest gets a truncated copy; a longer one keeps its extra bytes.
        System.arraycopy(buffer, 0, dest, 0, Math.min(size, dest.length));
    }

    /**
     * Returns the backing buffer itself; only its first getMessageSize() bytes are the message.
     */
    public byte[] getContiguousBuffer()
    {
        return buffer;
    }
}
