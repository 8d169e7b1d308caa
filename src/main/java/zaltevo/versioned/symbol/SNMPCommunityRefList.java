/*
 * Carries an array of references and writes and reads it as a length-delimited XDR body. The body
 * holds an element count followed by each encoded reference, using the encoding inherited by the
 * reference type. Decoding checks the count against the bytes left before it builds elements, and
 * it skips any trailing bytes. A null array is sent as count 0 and comes back as an empty array.
 */
package zaltevo.versioned.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPCommunityRefList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * May be null, which encodes as an empty list; any element inside must be non-null.
	 */
	private SNMPCommunityRef[] communityRef;

	public SNMPCommunityRefList()
	{
		super();
	}

	public SNMPCommunityRefList(final SNMPCommunityRefList other)
	{
		super();

		this.communityRef = other.communityRef;
	}

	public SNMPCommunityRef[] getCommunityRef()
	{
		return communityRef;
	}

	public void setCommunityRef(SNMPCommunityRef[] communityRef)
	{
		this.communityRef = communityRef;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int oldLen = out.prepareLength();

		int count = (this.communityRef == null ? 0 : this.communityRef.length);
		out.putInt(count);
		for (int i = 0; i < count; ++i)
		{
			this.communityRef[i].xdrEncode(out);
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
			// Rejects a negative count and any count above the remaining body bytes; with 4 bytes
			// left, a count of 5 throws IllegalArgumentException.
			if (count < 0 || count > end - in.getPosition())
			{
				throw new IllegalArgumentException("element count out of range: " + count);
			}
			List<SNMPCommunityRef> items = new ArrayList<SNMPCommunityRef>();
			for (int i = 0; i < count; ++i)
			{
				SNMPCommunityRef item = new SNMPCommunityRef();
				item.xdrDecode(in);
				items.add(item);
			}
			// A count of 0 leaves an empty array, not null.
			this.communityRef = items.toArray(new SNMPCommunityRef[items.size()]);
		}

		// Skips unread bytes so the stream ends exactly at the body's end.
		in.skip(end - in.getPosition());
	}
}
