/*
 * Carries an array of the name-and-permission records and writes and reads it as a
 * length-delimited XDR body. The body holds an element count followed by each encoded record.
 * Decoding checks the count against the bytes left before it builds elements, and it skips any
 * trailing bytes. A null array is sent as count 0 and comes back as an empty array.
 */
package zaltevo.versioned.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityAddDescriptorList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * May be null, which encodes as an empty list; any element inside it must be non-null.
	 */
	private SNMPCommunityAddDescriptor[] communityAddDescriptor;

	public SNMPCommunityAddDescriptorList()
	{
		super();
	}

	public SNMPCommunityAddDescriptorList(final SNMPCommunityAddDescriptorList other)
	{
		super();

		this.communityAddDescriptor = other.communityAddDescriptor;
	}

	public SNMPCommunityAddDescriptor[] getCommunityAddDescriptor()
	{
		return communityAddDescriptor;
	}

	public void setCommunityAddDescriptor(SNMPCommunityAddDescriptor[] communityAddDescriptor)
	{
		this.communityAddDescriptor = communityAddDescriptor;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int oldLen = out.prepareLength();

		// A null array writes count 0 and no elements.
		int count = (this.communityAddDescriptor == null ? 0 : this.communityAddDescriptor.length);
		out.putInt(count);
		for (int i = 0; i < count; ++i)
		{
			this.communityAddDescriptor[i].xdrEncode(out);
		}

		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		if (in.getPosition() < end)
		{

			int count = in.getInt();
			// Bounds the count by the bytes remaining in the body; for example, with 12 bytes left
			// a count of 13 or -1 throws IllegalArgumentException before any allocation.
			if (count < 0 || count > end - in.getPosition())
			{
				throw new IllegalArgumentException("element count out of range: " + count);
			}
			List<SNMPCommunityAddDescriptor> items = new ArrayList<SNMPCommunityAddDescriptor>();
			for (int i = 0; i < count; ++i)
			{
				SNMPCommunityAddDescriptor item = new SNMPCommunityAddDescriptor();
				item.xdrDecode(in);
				items.add(item);
			}
			// Replaces the field even when the count is 0, leaving an empty array rather than
			// null.
			this.communityAddDescriptor = items.toArray(new SNMPCommunityAddDescriptor[items.size()]);
		}

		// Skips anything after the list so the stream ends exactly at the body's end.
		in.skip(end - in.getPosition());
	}
}
