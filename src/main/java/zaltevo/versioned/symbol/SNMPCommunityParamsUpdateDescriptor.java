/*
 * Holds a reference, a permission value and a name, and writes and reads them as one
 * length-delimited XDR body. Its wire order is ref, permissions, name, which differs from the
 * order the plain community record uses, so the two formats cannot be swapped. Decoding fills the
 * existing nested objects in place, stops at the body's end, and skips any extra bytes. The copy
 * constructor shares the nested objects with its source.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	private SNMPCommunityRef communityRef;
	private SNMPCommunityPermissions communityPermissions;
	private String communityName;

	/**
	 * Creates both nested objects because the XDR methods call them directly; the name stays null
	 * until set or decoded.
	 */
	public SNMPCommunityParamsUpdateDescriptor()
	{
		super();

		communityRef = new SNMPCommunityRef();
		communityPermissions = new SNMPCommunityPermissions();
	}

	public SNMPCommunityParamsUpdateDescriptor(final SNMPCommunityParamsUpdateDescriptor other)
	{
		super();

		this.communityRef = other.communityRef;
		this.communityPermissions = other.communityPermissions;
		this.communityName = other.communityName;
	}

	public SNMPCommunityRef getCommunityRef()
	{
		return communityRef;
	}

	public void setCommunityRef(SNMPCommunityRef communityRef)
	{
		this.communityRef = communityRef;
	}

	public SNMPCommunityPermissions getCommunityPermissions()
	{
		return communityPermissions;
	}

	public void setCommunityPermissions(SNMPCommunityPermissions communityPermissions)
	{
		this.communityPermissions = communityPermissions;
	}

	public String getCommunityName()
	{
		return communityName;
	}

	public void setCommunityName(String communityName)
	{
		this.communityName = communityName;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		// The value from prepareLength must be handed to setLength once all three fields are
		// written.
		int oldLen = out.prepareLength();

		// Permissions come before the name here, and xdrDecode reads them in that same order.
		this.communityRef.xdrEncode(out);

		this.communityPermissions.xdrEncode(out);

		out.putString(this.communityName);

		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		// Each field is read only while inside the body, so a body holding just the reference
		// leaves the permissions and name as they were.
		if (in.getPosition() < end)
		{
			this.communityRef.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.communityPermissions.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.communityName = in.getString();
		}

		// Skips unread bytes so the stream ends exactly at this record's end.
		in.skip(end - in.getPosition());
	}
}
