package zaltevo.versioned.symbol;

/**
 * Reference to a drive; adds no fields.
 */
public class DriveRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Encoded and decoded exactly as SYMbolRef, since nothing is overridden here.
     */
    public DriveRef()
    {
        super();
    }
}
