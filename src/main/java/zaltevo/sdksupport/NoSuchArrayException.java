package zaltevo.sdksupport;

/**
 * Thrown when no controller answers for the requested storage array.
 */
public class NoSuchArrayException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NoSuchArrayException()
    {
        // The message is fixed and names no address.
        super("No controller of the storage array could be reached");
    }
}
