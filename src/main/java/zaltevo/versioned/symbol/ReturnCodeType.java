package zaltevo.versioned.symbol;

/**
 * A reply that carries a return code.
 */
public interface ReturnCodeType
{
    /**
     * Lets callers check the status of any reply type without knowing its other fields.
     */
    ReturnCode getReturnCode();
}
