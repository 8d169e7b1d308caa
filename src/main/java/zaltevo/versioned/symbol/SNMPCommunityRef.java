/*
 * A distinct reference type that adds only constructors to what it inherits.
 */
package zaltevo.versioned.symbol;

public class SNMPCommunityRef extends SYMbolRef
{
	private static final long serialVersionUID	= 1L;

	public SNMPCommunityRef()
	{
		super();
	}

	public SNMPCommunityRef(final SNMPCommunityRef other)
	{
		super(other);
	}
}
