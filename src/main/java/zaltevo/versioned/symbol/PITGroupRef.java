package zaltevo.versioned.symbol;

/**
 * Reference to a point-in-time group; adds no fields.
 */
public class PITGroupRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * It encodes and decodes exactly as SYMbolRef; the subclass only types the reference.
     */
    public PITGroupRef()
    {
        super();
    }
}
