/*
 * Writes the snapshot reference, the controller currently managing it and its label, in that
 * order, inside one length-prefixed block, and reads them back in the same order. Each sub-object
 * is decoded in place, so objects returned earlier by the getters see the new values.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Snapshot volume reference, owning controller and label, in one length-prefixed block.
 */
public class SnapshotVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Fresh default objects let a new instance encode without every field being set first.
     */
    private SnapshotRef snapshotRef = new SnapshotRef();
    private ControllerRef currentManager = new ControllerRef();
    private UserAssignedLabel label = new UserAssignedLabel();

    public SnapshotVolume()
    {
    }

    public SnapshotRef getSnapshotRef()
    {
        return snapshotRef;
    }

    public void setSnapshotRef(SnapshotRef param)
    {
        snapshotRef = param;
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

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // prepareLength and setLength(sav) must wrap all three fields so that the block length the
        // decoder reads covers them.
        int sav = os.prepareLength();

        snapshotRef.xdrEncode(os);
        currentManager.xdrEncode(os);
        label.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is computed after the length word has been consumed, giving the first byte past this
        // block.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            snapshotRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            currentManager.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            label.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
