package zaltevo.versioned.symbol;

/**
 * Reference to a controller; adds no fields.
 */
public class ControllerRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Declares no fields, so its wire form is SYMbolRef's unchanged.
     */
    public ControllerRef()
    {
        super();
    }
}
