/*
 * Writes one point-in-time group reference inside a length-prefixed block and reads it back,
 * bounded by that block's end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Point-in-time group reference, in one length-prefixed block.
 */
public class PITGroup implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Decoding fills this object in place, so a reference taken earlier from the getter sees the
     * decoded values.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    public PITGroup()
    {
    }

    public PITGroupRef getPitGroupRef()
    {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef param)
    {
        pitGroupRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        pitGroupRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt runs before getPosition, so end is measured from just past the prefix: a prefix
        // of 8 read at position 0 leaves position 4 and gives end 12.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            pitGroupRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
