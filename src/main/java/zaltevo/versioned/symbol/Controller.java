/*
 * Serializes a controller's reference, its status and two lists of interface type entries, host
 * then drive, in one length-framed block. Encode writes the four parts in a fixed order, each list
 * as a count followed by its entries. Decode reads them back in that same order, checking before
 * each part that the block still has bytes left. The fields are positional, so changing the order
 * on only one side breaks decoding.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Controller reference, status and host and drive interface types, in one length-prefixed block.
 */
public class Controller implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ControllerRef controllerRef = new ControllerRef();
    private ControllerStatus status = new ControllerStatus();
    /**
     * Both lists default to empty arrays so a fresh controller encodes as two zero counts.
     */
    private IOInterfaceTypeData[] hostInterfaces = new IOInterfaceTypeData[0];
    private IOInterfaceTypeData[] driveInterfaces = new IOInterfaceTypeData[0];

    public Controller()
    {
    }

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef param)
    {
        controllerRef = param;
    }

    public ControllerStatus getStatus()
    {
        return status;
    }

    public void setStatus(ControllerStatus param)
    {
        status = param;
    }

    public IOInterfaceTypeData[] getHostInterfaces()
    {
        return hostInterfaces;
    }

    public void setHostInterfaces(IOInterfaceTypeData[] param)
    {
        hostInterfaces = param;
    }

    public IOInterfaceTypeData[] getDriveInterfaces()
    {
        return driveInterfaces;
    }

    public void setDriveInterfaces(IOInterfaceTypeData[] param)
    {
        driveInterfaces = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // This order must match xdrDecode: reference, status, host list, drive list. The two lists
        // share one shape on the wire, so swapping them would be read back without any error.
        controllerRef.xdrEncode(os);
        status.xdrEncode(os);
        // A null list is written as count 0, and the same holds for the drive list below.
        int hostInterfacesCount = (hostInterfaces == null ? 0 : hostInterfaces.length);
        os.putInt(hostInterfacesCount);
        for (int i = 0; i < hostInterfacesCount; i++)
        {
            hostInterfaces[i].xdrEncode(os);
        }
        int driveInterfacesCount = (driveInterfaces == null ? 0 : driveInterfaces.length);
        os.putInt(driveInterfacesCount);
        for (int i = 0; i < driveInterfacesCount; i++)
        {
            driveInterfaces[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            controllerRef.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            status.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // The count may not exceed the bytes still in the block. A negative or larger count
            // throws XDR_BAD_COUNT before any array is allocated.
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
            // Assigned only after every entry decodes, so a failure partway keeps the earlier host
            // list.
            hostInterfaces = items;
        }
        // Each guard sees the position left by the step before it, so a block that ends right
        // after the host list leaves driveInterfaces unchanged.
        if (is.getPosition() < end)
        {
            int count = is.getInt();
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
            driveInterfaces = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
