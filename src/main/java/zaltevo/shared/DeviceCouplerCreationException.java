package zaltevo.shared;

/**
 * Thrown when a device coupler cannot be set up.
 */
public class DeviceCouplerCreationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DeviceCouplerCreationException(String message)
    {
        // Only a message is carried; no cause is attached.
        super(message);
    }
}
