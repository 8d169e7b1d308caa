package zaltevo.shared;

/**
 * Thrown when a script engine fails to run a script.
 */
public class ScriptExceptionControl extends Exception
{
    private static final long serialVersionUID = 1L;

    public ScriptExceptionControl(String message)
    {
        // Only a message is carried; no cause is attached.
        super(message);
    }
}
