package zaltevo.sdksupport;

/**
 * Thrown when the support bundle translation fails; carries the exit code and the message shown
 * to the user.
 */
public class TranslationFailedException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final int m_ErrorCode;
    private final String m_ErrorMessage;

    public TranslationFailedException(SupportReturnCode returnCode, String errorMessage)
    {
        super(errorMessage);
        // Only the numeric code is kept. A null returnCode throws NullPointerException here.
        m_ErrorCode = returnCode.getReturnCode();
        // The same text as getMessage(), kept for getErrorMessage.
        m_ErrorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return m_ErrorMessage;
    }

    /**
     * Returns the return code, used as the process exit code.
     */
    public int getErrorCode()
    {
        return m_ErrorCode;
    }
}
