package zaltevo.versioned.symbol;

/**
 * Reference to a snapshot volume; adds no fields.
 */
public class SnapshotRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    /**
     * The wire form is whatever AbstractVolRef defines; this class adds nothing to it.
     */
    public SnapshotRef()
    {
        super();
    }
}
