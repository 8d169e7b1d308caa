package zaltevo.versioned.symbol;

/**
 * Reference to an asynchronous mirror group member; adds no fields.
 */
public class AsyncMirrorGroupMemberRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds no fields, so it codes exactly as SYMbolRef.
     */
    public AsyncMirrorGroupMemberRef()
    {
        super();
    }
}
