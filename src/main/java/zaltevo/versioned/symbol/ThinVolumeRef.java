package zaltevo.versioned.symbol;

/**
 * Reference to a thin volume; adds no fields.
 */
public class ThinVolumeRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * Fields and wire format come entirely from SYMbolRef.
     */
    public ThinVolumeRef()
    {
        super();
    }
}
