package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Structure pairing a tray with an ESM firmware update descriptor.
 */
public class ESMFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private TrayRef trayRef = new TrayRef();
    private FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();

    /** Constructs a new object. */
    public ESMFirmwareUpdateDescriptor()
    {
    }

    /** Copy constructor for ESMFirmwareUpdateDescriptor. */
    public ESMFirmwareUpdateDescriptor(ESMFirmwareUpdateDescriptor src)
    {
        // The copy shares the same TrayRef and descriptor objects with the source, so a change
        // made through either object shows in both.
        trayRef = src.trayRef;
        firmwareUpdateDescriptor = src.firmwareUpdateDescriptor;
    }

    public TrayRef getTrayRef()
    {
        return this.trayRef;
    }

    public void setTrayRef(TrayRef trayRef)
    {
        this.trayRef = trayRef;
    }

    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor()
    {
        return this.firmwareUpdateDescriptor;
    }

    public void setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor firmwareUpdateDescriptor)
    {
        this.firmwareUpdateDescriptor = firmwareUpdateDescriptor;
    }

    /**
     * Performs the XDR encode operation for ESMFirmwareUpdateDescriptor.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Encoding is wrapped in a length prefix so a decoder can skip fields it does not know.
        // Fields must stay in the order that xdrDecode reads them.
        int length = xdrs.prepareLength();
            trayRef.xdrEncode(xdrs);
            firmwareUpdateDescriptor.xdrEncode(xdrs);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for ESMFirmwareUpdateDescriptor.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Length is turned into an absolute end position. Each field is read only while data
        // remains, so a shorter record leaves later fields at their defaults.
        int end = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < end)
                trayRef.xdrDecode(xdrs);
            if (xdrs.getPosition() < end)
                firmwareUpdateDescriptor.xdrDecode(xdrs);
        // This skips any trailing fields this class does not read, leaving the stream at the end
        // of the record.
        xdrs.skip(end - xdrs.getPosition());
    }
}
