/*
 * Holds a reference, a name and a permission value, and writes and reads them as one
 * length-delimited XDR body in that order. Decoding fills the existing nested objects in place,
 * stops at the body's end, and skips any extra bytes. The copy constructor shares the nested
 * objects with its source.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunity implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	private SNMPCommunityRef communityRef;
	private String communityName;
	private SNMPCommunityPermissions communityPermissions;

	/**
	 * Creates the two nested objects because xdrEncode and xdrDecode call them directly;
	 * communityName stays null until set or decoded.
	 */
	public SNMPCommunity()
	{
		super();
		
		communityRef = new SNMPCommunityRef();
		communityPermissions = new SNMPCommunityPermissions();
	}

	public SNMPCommunity(final SNMPCommunity other)
	{
		super();

		this.communityRef = other.communityRef;
		this.communityName = other.communityName;
		this.communityPermissions = other.communityPermissions;
	}

	public SNMPCommunityRef getCommunityRef()
	{
		return communityRef;
	}

	public void setCommunityRef(SNMPCommunityRef communityRef)
	{
		this.communityRef = communityRef;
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
		// Field order here (ref, name, permissions) must match xdrDecode; the value from
		// prepareLength goes back to setLength at the end.
		int oldLen = out.prepareLength();
		this.communityRef.xdrEncode(out);

		out.putString(this.communityName);

		this.communityPermissions.xdrEncode(out);

		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		// Each field is read only while the position is inside the body, so a body holding just
		// the reference leaves the name and permissions unchanged.
		if (in.getPosition() < end)
		{
			this.communityRef.xdrDecode(in);
		}

		if (in.getPosition() < end)
		{
			this.communityName = in.getString();
		}

		if (in.getPosition() < end)
		{
			this.communityPermissions.xdrDecode(in);
		}

		// Skips bytes of fields this decoder does not read, so the stream ends exactly at this
		// record's end.
		in.skip(end - in.getPosition());
	}
}
