package zaltevo.versioned.symbol;

/**
 * Reference to a component; adds no fields.
 */
public class ComponentRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Declares no fields, so its wire form is SYMbolRef's unchanged.
     */
    public ComponentRef()
    {
        super();
    }
}
