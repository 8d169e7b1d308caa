package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Energy Star power data, in total and per tray.
 */
public class EnergyStarData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private int totalPower;
    private int numberOfTrays;
    private TrayPower[] trayPower;

    /** Constructs a new object. */
    public EnergyStarData()
    {
    }

    /** Copy constructor for EnergyStarData. */
    public EnergyStarData(EnergyStarData energyStarData)
    {
        totalPower = energyStarData.totalPower;
        numberOfTrays = energyStarData.numberOfTrays;
        // The copy shares the trayPower array with the source.
        trayPower = energyStarData.trayPower;
    }

    public int getTotalPower()
    {
        return this.totalPower;
    }

    public void setTotalPower(int totalPower)
    {
        this.totalPower = totalPower;
    }

    public int getNumberOfTrays()
    {
        return this.numberOfTrays;
    }

    public void setNumberOfTrays(int numberOfTrays)
    {
        this.numberOfTrays = numberOfTrays;
    }

    public TrayPower[] getTrayPower()
    {
        return this.trayPower;
    }

    public void setTrayPower(TrayPower[] trayPower)
    {
        this.trayPower = trayPower;
    }

    /**
     * Performs the XDR encode operation for EnergyStarData.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            xdrs.putInt(totalPower);
            // numberOfTrays is sent as a separate value. It is never checked against the array
            // length that is written next.
            xdrs.putInt(numberOfTrays);
            // A null array is encoded as zero elements, so after decoding it comes back as an
            // empty array, not as null.
            int trayPowerLength = this.trayPower == null ? 0 : this.trayPower.length;
            xdrs.putInt(trayPowerLength);
            for (int i = 0; i < trayPowerLength; i++)
                this.trayPower[i].xdrEncode(xdrs);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnergyStarData.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int end = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < end)
                totalPower = xdrs.getInt();
            if (xdrs.getPosition() < end)
                numberOfTrays = xdrs.getInt();
            if (xdrs.getPosition() < end)
            {
                int trayPowerLength = xdrs.getInt();
                // The count is rejected if it is negative or larger than the remaining bytes
                // divided by 4. This assumes each TrayPower takes at least 4 bytes. For example,
                // 40 bytes left allows at most 10 entries, which stops a huge allocation from a
                // corrupt count.
                if (trayPowerLength < 0 || trayPowerLength > (end - xdrs.getPosition()) / 4)
                    throw new IllegalArgumentException("Invalid trayPower count: " + trayPowerLength);
                this.trayPower = new TrayPower[trayPowerLength];
                for (int i = 0; i < trayPowerLength; i++)
                {
                    trayPower[i] = new TrayPower();
                    trayPower[i].xdrDecode(xdrs);
                }
            }
        // The skip moves past the rest of the record, including any fields added after the array.
        xdrs.skip(end - xdrs.getPosition());
    }
}
