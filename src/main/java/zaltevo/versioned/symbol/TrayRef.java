package zaltevo.versioned.symbol;

/**
 * Reference to a tray; adds no fields.
 */
public class TrayRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Fields and wire format are all inherited from SYMbolRef.
     */
    public TrayRef()
    {
        super();
    }
}
