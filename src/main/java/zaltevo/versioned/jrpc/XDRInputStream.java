/*
 * Decodes XDR values in order from the start of a message by moving a single position forward, and
 * every read goes through require first. The buffer is the message's backing array and size its
 * message length, so bytes past size in a larger buffer are never read.
 */
package zaltevo.versioned.jrpc;

import java.nio.charset.StandardCharsets;

/**
 * Reads XDR data from a message; reading past its end throws RPCError("XDR_UNDERFLOW").
 */
public class XDRInputStream
{
    private byte[] buffer;
    private int size;
    private int position = 0;

    public XDRInputStream(XDRMessageIOV message)
    {
        buffer = message.getContiguousBuffer();
        size = message.getMessageSize();
    }

    public int getPosition()
    {
        return position;
    }

    public void skip(int count) throws RPCError
    {
        require(count);
        position += count;
    }

    public int getInt() throws RPCError
    {
        require(4);
        // Each byte is masked with 0xFF so that a negative byte's sign extension does not spill
        // into the higher bits.
        int value = ((buffer[position] & 0xFF) << 24) | ((buffer[position + 1] & 0xFF) << 16)
            | ((buffer[position + 2] & 0xFF) << 8) | (buffer[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public boolean getBoolean() throws RPCError
    {
        return getInt() != 0;
    }

    public long getLong() throws RPCError
    {
        long high = getInt();
        // The low word is masked so its sign cannot overwrite the high word: 0xFFFFFFFF then
        // 0x00000001 gives -4294967295.
        return (high << 32) | (getInt() & 0xFFFFFFFFL);
    }

    public String getString() throws RPCError
    {
        return new String(getVariableOpaque(), StandardCharsets.UTF_8);
    }

    /**
     * Reads length bytes and skips the padding that follows them.
     */
    public byte[] getFixedOpaque(int length) throws RPCError
    {
        // Rounds up to a multiple of 4: length 5 gives 5 + 3 = 8, length 8 gives 8 + 0 = 8.
        int padded = length + (4 - length % 4) % 4;
        require(padded);
        byte[] data = new byte[length];
        System.arraycopy(buffer, position, data, 0, length);
        position += padded;
        return data;
    }

    public byte[] getVariableOpaque() throws RPCError
    {
        return getFixedOpaque(getInt());
    }

    private void require(int count) throws RPCError
    {
        // A negative count throws instead of moving backwards, and comparing with size - position
        // avoids overflowing position + count.
        if (count < 0 || count > size - position)
        {
            throw new RPCError("XDR_UNDERFLOW");
        }
    }
}
