/*
 * Wraps a single int permission code and writes and reads it as one bare XDR int, with no length
 * prefix, unlike the records that contain it.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityPermissions implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * Not checked against the constants below; any int is stored, encoded and decoded as is, and
	 * the default 0 equals the UNKNOWN code.
	 */
	private int value;

	public final static int SNMP_COMMUNITY_PERMISSION_UNKNOWN = 0;
	public final static int SNMP_COMMUNITY_PERMISSION_READ_ONLY = 1;
	public final static int SNMP_COMMUNITY_PERMISSION_READ_WRITE = 2;

	public SNMPCommunityPermissions()
	{
		super();
	}

	public SNMPCommunityPermissions(final SNMPCommunityPermissions other)
	{
		super();

		this.value = other.value;
	}

	public SNMPCommunityPermissions(int value)
	{
		super();
		
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		// A bare int with no length wrapper, so its size is fixed and it cannot gain fields the
		// way the length-prefixed records can.
		out.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		this.value = in.getInt();
	}
}
