package zaltevo.versioned.jrpc;

/**
 * Told of every completed RPC transaction of a client.
 */
public interface RPCClientListener
{
    /**
     * @param client the RPCClientGeneric that made the call, or null for a locally built record
     * @param procedureNumber the procedure called
     * @param argument the encoded argument, or null
     * @param response the whole reply message: RPC header, then the encoded result
     */
    void transactionCompleted(Object client, int procedureNumber, byte[] argument, byte[] response);
}
