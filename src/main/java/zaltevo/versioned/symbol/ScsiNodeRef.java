package zaltevo.versioned.symbol;

/**
 * Reference to a SCSI node; adds no fields.
 */
public class ScsiNodeRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * The wire form and the initial empty token come from SYMbolRef.
     */
    public ScsiNodeRef()
    {
        super();
    }
}
