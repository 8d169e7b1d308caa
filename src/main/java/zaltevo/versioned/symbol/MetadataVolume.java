/*
 * Wraps one VolumeRef in a length-prefixed block. The volume's own encode and decode write and
 * read its bytes between the outer length handling.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Metadata volume, identified by the volume it belongs to, in one length-prefixed block.
 */
public class MetadataVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts with a fresh VolumeRef so encode has an object to write even if the setter is never
     * called.
     */
    private VolumeRef associatedVolume = new VolumeRef();

    public MetadataVolume()
    {
    }

    public VolumeRef getAssociatedVolume()
    {
        return associatedVolume;
    }

    public void setAssociatedVolume(VolumeRef param)
    {
        associatedVolume = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        associatedVolume.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            // Decodes into the held VolumeRef in place; a block of length 0 leaves it as it was.
            associatedVolume.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
