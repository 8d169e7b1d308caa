package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * struct containing ESM configuration information
 */
public class ESMInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private PortList portList = new PortList();

    /** Constructs a new object. */
    public ESMInterfaceTypeData()
    {
    }

    /** Copy constructor for ESMInterfaceTypeData. */
    public ESMInterfaceTypeData(ESMInterfaceTypeData esmInterfaceTypeData)
    {
        // The copy shares the interface type and port list objects with the source rather than
        // duplicating them.
        ioInterfaceType = esmInterfaceTypeData.ioInterfaceType;
        portList = esmInterfaceTypeData.portList;
    }

    public IOInterfaceType getIoInterfaceType()
    {
        return this.ioInterfaceType;
    }

    public void setIoInterfaceType(IOInterfaceType ioInterfaceType)
    {
        this.ioInterfaceType = ioInterfaceType;
    }

    public PortList getPortList()
    {
        return this.portList;
    }

    public void setPortList(PortList portList)
    {
        this.portList = portList;
    }

    /**
     * Performs the XDR encode operation for ESMInterfaceTypeData.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            ioInterfaceType.xdrEncode(xdrs);
            // Only interface type value 2 carries a port list on the wire. Any other value encodes
            // the type alone, and the port list is not sent.
            switch (this.ioInterfaceType.getValue())
            {
                case IOInterfaceType.IO_IF_FC:
                     portList.xdrEncode(xdrs);
                    break;
                default:
                    break;
            }
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for ESMInterfaceTypeData.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int end = xdrs.getInt() + xdrs.getPosition();
            // The type is read without a bounds check because the switch below depends on it.
            ioInterfaceType.xdrDecode(xdrs);
            // This must match the switch in xdrEncode, or the stream will fall out of step.
            switch (this.ioInterfaceType.getValue())
            {
                case IOInterfaceType.IO_IF_FC:
                     portList.xdrDecode(xdrs);
                    break;
                default:
                    break;
            }
        // The skip realigns the stream to the end of the record, even when the type was not 2 or
        // the sender added fields.
        xdrs.skip(end - xdrs.getPosition());
    }
}
