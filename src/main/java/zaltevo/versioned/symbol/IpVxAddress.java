/*
 * Pairs an int address type with a variable-length byte array and writes both, type first, inside
 * one length-prefixed block. Decode reads them back in the same order, each only while bytes
 * remain before the block end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * IP address (v4 or v6) as an address type and the address bytes, in a length-prefixed XDR block.
 */
public class IpVxAddress implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int addressType;
    private byte[] address = new byte[0];

    public IpVxAddress()
    {
    }

    public int getAddressType()
    {
        return addressType;
    }

    public void setAddressType(int param)
    {
        addressType = param;
    }

    public byte[] getAddress()
    {
        return address;
    }

    public void setAddress(byte[] param)
    {
        address = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putInt(addressType);
        // XDR variable opaque carries its own length, so address arrays of any size fit without a
        // fixed width.
        os.putVariableOpaque(address);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            addressType = is.getInt();
        }
        // Checked separately, so a block holding just the type (length 4) stops here and keeps the
        // old address.
        if (is.getPosition() < end)
        {
            address = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
