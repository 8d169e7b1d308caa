/*
 * Holds a transceiver description of six nested typed values, a long, four strings and three byte
 * arrays, and converts it to and from an XDR stream. xdrEncode writes every field, in a fixed
 * order, inside a length-delimited body. xdrDecode reads the fields back in the same order but
 * only while the stream position is inside that body. A body that ends early leaves the later
 * fields as they were, and extra trailing bytes are skipped. The copy constructor shares every
 * referenced object with its source.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SFPType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * The six nested values are created by the no-arg constructor and then encoded and decoded in
	 * place, so they must stay non-null for xdrEncode and xdrDecode to work.
	 */
	private SFP_IDENT_TYPE sfpIdentType;
	private SFP_CONNECT_TYPE sfpConnectType;
	private SFP_LINKL_TYPE sfpLinkLType;
	private SFP_TRANSMITTER_TYPE sfpTransmitterType;
	private SFP_SPEED sfpSpeed;
	private SFP_TRANSMISSION_MEDIA sfpTransmissionMedia;
	private long manufacturerDate;
	/**
	 * The strings and arrays start null under the no-arg constructor and stay null after xdrDecode
	 * unless the body reaches them.
	 */
	private String vendorName;
	private String vendorPN;
	private String vendorRev;
	private String vendorSN;
	/**
	 * On the wire this is a fixed 3-byte opaque and reserved1 a fixed 12-byte opaque, while
	 * reserved2 carries its own length.
	 */
	private byte[] vendorOUI;
	private byte[] reserved1;
	private byte[] reserved2;
	
	/**
	 * Builds only the nested objects, because both XDR methods call into them directly; every
	 * other field keeps its Java default.
	 */
	public SFPType()
	{
		super();

		sfpIdentType = new SFP_IDENT_TYPE();
		sfpConnectType = new SFP_CONNECT_TYPE();
		sfpLinkLType = new SFP_LINKL_TYPE();
		sfpTransmitterType = new SFP_TRANSMITTER_TYPE();
		sfpSpeed = new SFP_SPEED();
		sfpTransmissionMedia = new SFP_TRANSMISSION_MEDIA();
	}

	/**
	 * Copies references, not contents: the nested objects and arrays are shared, so calling
	 * xdrDecode on either instance writes into objects the other also holds.
	 */
	public SFPType(SFPType param)
	{
		super();

		this.sfpIdentType = param.sfpIdentType;
		this.sfpConnectType = param.sfpConnectType;
		this.sfpLinkLType = param.sfpLinkLType;
		this.sfpTransmitterType = param.sfpTransmitterType;
		this.sfpSpeed = param.sfpSpeed;
		this.sfpTransmissionMedia = param.sfpTransmissionMedia;
		this.manufacturerDate = param.manufacturerDate;
		this.vendorName = param.vendorName;
		this.vendorPN = param.vendorPN;
		this.vendorRev = param.vendorRev;
		this.vendorSN = param.vendorSN;
		
		this.vendorOUI = param.vendorOUI;
		this.reserved1 = param.reserved1;
		this.reserved2 = param.reserved2;
	}

	public SFP_IDENT_TYPE getSfpIdentType()
	{
		return sfpIdentType;
	}

	public void setSfpIdentType(SFP_IDENT_TYPE sfpIdentType)
	{
		this.sfpIdentType = sfpIdentType;
	}

	public SFP_CONNECT_TYPE getSfpConnectType()
	{
		return sfpConnectType;
	}

	public void setSfpConnectType(SFP_CONNECT_TYPE sfpConnectType)
	{
		this.sfpConnectType = sfpConnectType;
	}

	public SFP_LINKL_TYPE getSfpLinkLType()
	{
		return sfpLinkLType;
	}

	public void setSfpLinkLType(SFP_LINKL_TYPE sfpLinkLType)
	{
		this.sfpLinkLType = sfpLinkLType;
	}

	public SFP_TRANSMITTER_TYPE getSfpTransmitterType()
	{
		return sfpTransmitterType;
	}

	public void setSfpTransmitterType(SFP_TRANSMITTER_TYPE sfpTransmitterType)
	{
		this.sfpTransmitterType = sfpTransmitterType;
	}

	public SFP_SPEED getSfpSpeed()
	{
		return sfpSpeed;
	}

	public void setSfpSpeed(SFP_SPEED sfpSpeed)
	{
		this.sfpSpeed = sfpSpeed;
	}

	public SFP_TRANSMISSION_MEDIA getSfpTransmissionMedia()
	{
		return sfpTransmissionMedia;
	}

	public void setSfpTransmissionMedia(SFP_TRANSMISSION_MEDIA sfpTransmissionMedia)
	{
		this.sfpTransmissionMedia = sfpTransmissionMedia;
	}

	public long getManufacturerDate()
	{
		return manufacturerDate;
	}

	public void setManufacturerDate(long manufacturerDate)
	{
		this.manufacturerDate = manufacturerDate;
	}

	public String getVendorName()
	{
		return vendorName;
	}

	public void setVendorName(String vendorName)
	{
		this.vendorName = vendorName;
	}

	public String getVendorPN()
	{
		return vendorPN;
	}

	public void setVendorPN(String vendorPN)
	{
		this.vendorPN = vendorPN;
	}

	public String getVendorRev()
	{
		return vendorRev;
	}

	public void setVendorRev(String vendorRev)
	{
		this.vendorRev = vendorRev;
	}

	public String getVendorSN()
	{
		return vendorSN;
	}

	public void setVendorSN(String vendorSN)
	{
		this.vendorSN = vendorSN;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in the next
	 * xdrEncode.
	 */
	public byte[] getVendorOUI()
	{
		return vendorOUI;
	}

	public void setVendorOUI(byte[] vendorOUI)
	{
		this.vendorOUI = vendorOUI;
	}

	public byte[] getReserved1()
	{
		return reserved1;
	}

	public void setReserved1(byte[] reserved1)
	{
		this.reserved1 = reserved1;
	}

	public byte[] getReserved2()
	{
		return reserved2;
	}

	public void setReserved2(byte[] reserved2)
	{
		this.reserved2 = reserved2;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		// The value from prepareLength must be handed back to setLength after the last field;
		// xdrDecode reads the leading int as the body size, counted from just after that int.
		int oldLen = out.prepareLength();

		// This order is the wire order and must match xdrDecode exactly; only a field appended at
		// the end can be missing from a shorter body without shifting the others.
		this.sfpIdentType.xdrEncode(out);
		this.sfpConnectType.xdrEncode(out);
		this.sfpLinkLType.xdrEncode(out);
		this.sfpTransmitterType.xdrEncode(out);
		this.sfpSpeed.xdrEncode(out);
		this.sfpTransmissionMedia.xdrEncode(out);
		out.putLong(this.manufacturerDate);
		out.putString(this.vendorName);
		out.putString(this.vendorPN);
		out.putString(this.vendorRev);
		out.putString(this.vendorSN);
		
		// The sizes 3 and 12 must equal the getFixedOpaque sizes in xdrDecode, or every later
		// field is read from the wrong position.
		out.putFixedOpaque(this.vendorOUI, 3);
		out.putFixedOpaque(this.reserved1, 12);
		// A variable opaque carries its own length, so reserved2 has no fixed size.
		out.putVariableOpaque(this.reserved2);
		
		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		// Example: if the length read is 40 and the position is then 100, end is 120; each field
		// below is read only while the position is under 120, so a body that stops after
		// vendorName leaves vendorPN and later fields unchanged.
		if (in.getPosition() < end)
		{
			this.sfpIdentType.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.sfpConnectType.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.sfpLinkLType.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.sfpTransmitterType.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.sfpSpeed.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.sfpTransmissionMedia.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.manufacturerDate = in.getLong();
		}

		if (in.getPosition() < end)
		{
			this.vendorName = in.getString();
		}

		if (in.getPosition() < end)
		{
			this.vendorPN = in.getString();
		}

		if (in.getPosition() < end)
		{
			this.vendorRev = in.getString();
		}

		if (in.getPosition() < end)
		{
			this.vendorSN = in.getString();
		}

		if (in.getPosition() < end)
		{
			// Reads exactly 3 bytes, then 12 for reserved1, matching the fixed sizes xdrEncode
			// uses.
			this.vendorOUI = in.getFixedOpaque(3);
		}

		if (in.getPosition() < end)
		{
			this.reserved1 = in.getFixedOpaque(12);
		}
		
		if (in.getPosition() < end)
		{
			this.reserved2 = in.getVariableOpaque();
		}
		
		// Moves to end, so the next record is read from the right place; with the example above,
		// stopping at position 112 skips 8 bytes of fields this decoder does not read.
		in.skip(end - in.getPosition());
	}
}
