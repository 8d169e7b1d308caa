package zaltevo.versioned.symbol;

/**
 * Reference to a point-in-time view; adds no fields.
 */
public class PITViewRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * It encodes and decodes exactly as SYMbolRef; the subclass only types the reference.
     */
    public PITViewRef()
    {
        super();
    }
}
