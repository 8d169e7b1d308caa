package zaltevo.versioned.symbol;

/**
 * Reference to a volume; adds no fields.
 */
public class VolumeRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    public VolumeRef()
    {
        super();
    }
}
