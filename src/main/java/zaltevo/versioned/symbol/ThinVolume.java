/*
 * Wraps one ThinVolumeRef in a length-prefixed XDR block. The reference encodes and decodes itself
 * between the prefix handling.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Thin volume reference, in one length-prefixed block.
 */
public class ThinVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a fresh reference, so encoding an unset ThinVolume writes the reference's initial
     * values.
     */
    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    public ThinVolume()
    {
    }

    public ThinVolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    public void setVolumeRef(ThinVolumeRef param)
    {
        volumeRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        volumeRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is computed after the prefix is consumed. A prefix of 0 therefore skips the
        // reference and leaves the current one in place.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            volumeRef.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
