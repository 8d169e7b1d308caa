/*
 * Groups a volume reference, a controller reference, a label and an int handle into one
 * length-prefixed XDR block. xdrEncode writes the four fields in a fixed order and xdrDecode reads
 * them in the same order, each only while bytes remain before the block's end. The two methods
 * must therefore change together.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Volume reference, owning controller, label and handle, in one length-prefixed block.
 */
public class Volume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * All three nested objects start non-null, so a fresh Volume can be encoded without any setter
     * running first.
     */
    private VolumeRef volumeRef = new VolumeRef();
    private ControllerRef currentManager = new ControllerRef();
    private UserAssignedLabel label = new UserAssignedLabel();
    private int volumeHandle;

    public Volume()
    {
    }

    public VolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    public void setVolumeRef(VolumeRef param)
    {
        volumeRef = param;
    }

    public ControllerRef getCurrentManager()
    {
        return currentManager;
    }

    public void setCurrentManager(ControllerRef param)
    {
        currentManager = param;
    }

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public void setLabel(UserAssignedLabel param)
    {
        label = param;
    }

    public int getVolumeHandle()
    {
        return volumeHandle;
    }

    public void setVolumeHandle(int param)
    {
        volumeHandle = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        volumeRef.xdrEncode(os);
        currentManager.xdrEncode(os);
        label.xdrEncode(os);
        // The handle goes last, as a plain 4-byte XDR int after the three nested records.
        os.putInt(volumeHandle);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            volumeRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            currentManager.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            label.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // Reached only if the nested records left bytes before end. A block whose prefix
            // covers just the three records keeps volumeHandle at its current value.
            volumeHandle = is.getInt();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
