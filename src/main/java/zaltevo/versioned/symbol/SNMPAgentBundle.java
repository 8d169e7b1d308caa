/*
 * Groups two arrays of records and one nested value, and writes and reads them as one
 * length-delimited XDR body. Each array is sent as an element count followed by that many encoded
 * records. xdrDecode checks each count against the bytes left in the body before it reads any
 * element. A null array encodes as count 0 and decodes back as an empty array, not null. The copy
 * constructor shares the arrays and the nested object with its source.
 */
package zaltevo.versioned.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPAgentBundle implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID	= 1L;

	/**
	 * Both arrays may be null; xdrEncode treats null as empty, but any element inside them must be
	 * non-null.
	 */
	private SNMPCommunity[] community;
	private SNMPTrapDestination[] trapDestination;
	private SNMPSystemVariables systemVariables;

	/**
	 * Only systemVariables is created, because both XDR methods call into it directly and the
	 * arrays have null-tolerant handling.
	 */
	public SNMPAgentBundle()
	{
		super();
		
		systemVariables = new SNMPSystemVariables();
	}

	public SNMPAgentBundle(final SNMPAgentBundle other)
	{
		super();

		this.community = other.community;
		this.trapDestination = other.trapDestination;
		this.systemVariables = other.systemVariables;
	}

	public SNMPCommunity[] getCommunity()
	{
		return community;
	}

	public void setCommunity(SNMPCommunity[] community)
	{
		this.community = community;
	}

	public SNMPTrapDestination[] getTrapDestination()
	{
		return trapDestination;
	}

	public void setTrapDestination(SNMPTrapDestination[] trapDestination)
	{
		this.trapDestination = trapDestination;
	}

	public SNMPSystemVariables getSystemVariables()
	{
		return systemVariables;
	}

	public void setSystemVariables(SNMPSystemVariables systemVariables)
	{
		this.systemVariables = systemVariables;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int oldLen = out.prepareLength();

		// Example: a null array and an empty one both write count 0 and no elements.
		int communityCount = (community == null ? 0 : community.length);
		out.putInt(communityCount);
		for (int i = 0; i < communityCount; ++i)
		{
			community[i].xdrEncode(out);
		}

		int trapCount = (trapDestination == null ? 0 : trapDestination.length);
		out.putInt(trapCount);
		for (int i = 0; i < trapCount; ++i)
		{
			trapDestination[i].xdrEncode(out);
		}
		
		// Must stay last and non-null, to match the read order in xdrDecode.
		this.systemVariables.xdrEncode(out);

		out.setLength(oldLen);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// fields beyond the encoded length keep their values; any unread remainder is skipped
		int end = in.getInt() + in.getPosition();

		if (in.getPosition() < end)
		{

			int communityCount = in.getInt();
			// Rejects a negative count and any count larger than the bytes still in the body; with
			// 8 bytes left, a count of 9 throws before any element is built.
			if (communityCount < 0 || communityCount > end - in.getPosition())
			{
				throw new IllegalArgumentException("element count out of range: " + communityCount);
			}
			List<SNMPCommunity> communityItems = new ArrayList<SNMPCommunity>();
			for (int i = 0; i < communityCount; ++i)
			{
				SNMPCommunity item = new SNMPCommunity();
				item.xdrDecode(in);
				communityItems.add(item);
			}
			// A count of 0 still replaces the field with a new empty array.
			community = communityItems.toArray(new SNMPCommunity[communityItems.size()]);
		}

		if (in.getPosition() < end)
		{

			int trapCount = in.getInt();
			if (trapCount < 0 || trapCount > end - in.getPosition())
			{
				throw new IllegalArgumentException("element count out of range: " + trapCount);
			}
			List<SNMPTrapDestination> trapItems = new ArrayList<SNMPTrapDestination>();
			for (int i = 0; i < trapCount; ++i)
			{
				SNMPTrapDestination item = new SNMPTrapDestination();
				item.xdrDecode(in);
				trapItems.add(item);
			}
			trapDestination = trapItems.toArray(new SNMPTrapDestination[trapItems.size()]);
		}

		if (in.getPosition() < end)
		{
			this.systemVariables.xdrDecode(in);
		}
		
		// Skips any bytes left after the known fields so the stream ends exactly at this record's
		// end.
		in.skip(end - in.getPosition());
	}
}
