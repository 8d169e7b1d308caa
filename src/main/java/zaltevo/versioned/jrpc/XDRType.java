package zaltevo.versioned.jrpc;

import java.io.Serializable;

/**
 * A value that can be written to and read from an XDR stream.
 */
public interface XDRType extends Serializable
{
    void xdrEncode(XDROutputStream out) throws RPCError;

    /**
     * Must read fields in the order xdrEncode writes them.
     */
    void xdrDecode(XDRInputStream in) throws RPCError;
}
