/*
 * Carries an array of the ref-permissions-name update records and writes and reads it as a
 * length-delimited XDR body. The body holds an element count followed by each encoded record.
 * Decoding checks the count against the bytes left in the body before it builds elements, and it
 * skips any trailing bytes. A null array is sent as count 0 and comes back as an empty array, not
 * null.
 */
package zaltevo.versioned.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityParamsUpdateDescriptorList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * May be null, which encodes as an empty list; each element must be non-null when encoding.
	 */
	private SNMPCommunityParamsUpdateDescriptor[] communityUpdateDescriptor;

	public SNMPCommunityParamsUpdateDescriptorList()
	{
		super();
	}

	public SNMPCommunityParamsUpdateDescriptorList(final SNMPCommunityParamsUpdateDescriptorList other)
	{
		super();

		this.communityUpdateDescriptor = other.communityUpdateDescriptor;
	}

	public SNMPCommunityParamsUpdateDescriptor[] getCommunityUpdateDescriptor()
	{
		return communityUpdateDescriptor;
	}

	public void setCommunityUpdateDescriptor(SNMPCommunityParamsUpdateDescriptor[] communityUpdateDescriptor)
	{
		this.communityUpdateDescriptor = communityUpdateDescriptor;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int oldLen = out.prepareLength();

		// Null and empty both write count 0 and nothing else.
		int count = (this.communityUpdateDescriptor == null ? 0 : this.communityUpdateDescriptor.length);
		out.putInt(count);
		for (int i = 0; i < count; ++i)
		{
			this.communityUpdateDescriptor[i].xdrEncode(out);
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
			// Rejects a negative count and any count above the bytes remaining; with 20 bytes
			// left, a count of 21 throws IllegalArgumentException.
			if (count < 0 || count > end - in.getPosition())
			{
				throw new IllegalArgumentException("element count out of range: " + count);
			}
			List<SNMPCommunityParamsUpdateDescriptor> items = new ArrayList<SNMPCommunityParamsUpdateDescriptor>();
			for (int i = 0; i < count; ++i)
			{
				SNMPCommunityParamsUpdateDescriptor item = new SNMPCommunityParamsUpdateDescriptor();
				item.xdrDecode(in);
				items.add(item);
			}
			// Assigned even for count 0, so the field becomes an empty array.
			this.communityUpdateDescriptor = items.toArray(new SNMPCommunityParamsUpdateDescriptor[items.size()]);
		}

		// Skips whatever follows the list inside the body, keeping the stream aligned for the next
		// record.
		in.skip(end - in.getPosition());
	}
}
