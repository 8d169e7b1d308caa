/*
 * Holds a name and a permission value and writes and reads them as one length-delimited XDR body,
 * name first. Decoding stops at the body's end, leaving fields not reached unchanged, and skips
 * any extra bytes. The copy constructor shares the permissions object with its source.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityAddDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	private String communityName;
	private SNMPCommunityPermissions communityPermissions;

	/**
	 * Only the permissions object is created, since both XDR methods call it directly; the name
	 * starts null.
	 */
	public SNMPCommunityAddDescriptor()
	{
		super();
		
		communityPermissions = new SNMPCommunityPermissions();
	}

	public SNMPCommunityAddDescriptor(final SNMPCommunityAddDescriptor other)
	{
		super();

		this.communityName = other.communityName;
		this.communityPermissions = other.communityPermissions;
	}

	public String getCommunityName()
	{
		return communityName;
	}

	public void setCommunityName(String communityName)
	{
		this.communityName = communityName;
	}

	public SNMPCommunityPermissions getCommunityPermissions()
	{
		return communityPermissions;
	}

	public void setCommunityPermissions(SNMPCommunityPermissions communityPermissions)
	{
		this.communityPermissions = communityPermissions;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		// Name before permissions is the wire order xdrDecode relies on; prepareLength's value
		// must be passed back to setLength.
		int oldLen = out.prepareLength();

		out.putString(this.communityName);

		this.communityPermissions.xdrEncode(out);

		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		// If the body ends right after the name, the permissions object keeps its current value.
		if (in.getPosition() < end)
		{
			this.communityName = in.getString();
		}

		if (in.getPosition() < end)
		{
			this.communityPermissions.xdrDecode(in);
		}

		in.skip(end - in.getPosition());
	}
}
