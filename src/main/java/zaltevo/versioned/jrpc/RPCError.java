package zaltevo.versioned.jrpc;

/**
 * Failure of an RPC call or of XDR coding. The message names the failure, for example "TIMEOUT"
 * or "CONNECTION_LOST" for the transport, or the status of a reply that was not accepted.
 */
public class RPCError extends Exception
{
    /**
     * Exception is Serializable; the fixed id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    public RPCError(String message)
    {
        super(message);
    }
}
