package zaltevo.versioned.symbol;

/**
 * Reference to a flash cache; adds no fields.
 */
public class FlashCacheRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public FlashCacheRef()
    {
        super();
    }
}
