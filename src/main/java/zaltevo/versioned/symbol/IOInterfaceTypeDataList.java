/*
 * Holds an array of IOInterfaceTypeData and moves it to and from an XDR stream as one
 * length-prefixed block. The block holds a count followed by each entry's own encoding. Encode
 * places the body between prepareLength and setLength. Decode uses the leading length to find the
 * block's end, reads the list only if bytes remain before it, and skips whatever is left.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Length-prefixed, counted list of I/O interface type entries.
 */
public class IOInterfaceTypeDataList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty array, so a list that is never set encodes as a count of zero.
     */
    private IOInterfaceTypeData[] ioInterfaceTypeData = new IOInterfaceTypeData[0];

    public IOInterfaceTypeDataList()
    {
    }

    public IOInterfaceTypeData[] getIoInterfaceTypeData()
    {
        return ioInterfaceTypeData;
    }

    public void setIoInterfaceTypeData(IOInterfaceTypeData[] param)
    {
        ioInterfaceTypeData = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count zero, the same as an empty one.
        int ioInterfaceTypeDataCount = (ioInterfaceTypeData == null ? 0 : ioInterfaceTypeData.length);
        os.putInt(ioInterfaceTypeDataCount);
        for (int i = 0; i < ioInterfaceTypeDataCount; i++)
        {
            ioInterfaceTypeData[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The length word is read before getPosition runs, because Java evaluates operands left to
        // right, so end is measured from just past the prefix. For example, a length of 20 read at
        // position 100 gives end = 20 + 104 = 124.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Rejects a negative count or one larger than the bytes left in the block, which
            // bounds the array allocated below. With 40 bytes left, a count of 41 throws.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            IOInterfaceTypeData[] items = new IOInterfaceTypeData[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new IOInterfaceTypeData();
                items[i].xdrDecode(is);
            }
            // The field is replaced only after every entry decodes, so an RPCError partway through
            // leaves the previous array in place.
            ioInterfaceTypeData = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
