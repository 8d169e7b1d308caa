package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Energy Star data returned together with a return code.
 */
public class EnergyStarDataReturn implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private ReturnCode returnCode = new ReturnCode();
    private EnergyStarData energyStarData = new EnergyStarData();

    /** Constructs a new object. */
    public EnergyStarDataReturn()
    {
    }

    /** Copy constructor for EnergyStarDataReturn. */
    public EnergyStarDataReturn(EnergyStarDataReturn energyStarDataReturn)
    {
        returnCode = energyStarDataReturn.returnCode;
        // The copy shares the same ReturnCode and EnergyStarData objects with the source.
        energyStarData = energyStarDataReturn.energyStarData;
    }

    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public EnergyStarData getEnergyStarData()
    {
        return this.energyStarData;
    }

    public void setEnergyStarData(EnergyStarData energyStarData)
    {
        this.energyStarData = energyStarData;
    }

    /**
     * Performs the XDR encode operation for EnergyStarDataReturn.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            returnCode.xdrEncode(xdrs);
            // The data follows only when the return code value is 1. Any other code sends the code
            // alone, with no payload.
            switch (this.returnCode.getValue())
            {
                case ReturnCode.RETCODE_OK:
                     energyStarData.xdrEncode(xdrs);
                    break;
                default:
                    break;
            }
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnergyStarDataReturn.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int end = xdrs.getInt() + xdrs.getPosition();
            // The return code is read without a bounds check because it decides whether a payload
            // follows.
            returnCode.xdrDecode(xdrs);
            // This must match the encode switch. For codes other than 1, energyStarData keeps its
            // earlier contents and should not be read as a reply.
            switch (this.returnCode.getValue())
            {
                case ReturnCode.RETCODE_OK:
                     energyStarData.xdrDecode(xdrs);
                    break;
                default:
                    break;
            }
        // The skip realigns the stream to the end of the record.
        xdrs.skip(end - xdrs.getPosition());
    }
}
