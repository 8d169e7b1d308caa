package zaltevo.versioned.symbol;

/**
 * Common supertype of volume and snapshot references.
 */
public class AbstractVolRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds no fields, so it codes exactly as SYMbolRef.
     */
    public AbstractVolRef()
    {
        super();
    }
}
