/*
 * Reads and writes the accept status of an RPC reply. The supported version range is added only
 * when that status is PROG_MISMATCH (2).
 */
package zaltevo.versioned.jrpc;

/**
 * Status of an accepted reply; a program version mismatch also carries the supported range.
 */
public class RPCAcceptedReplyBody implements XDRType
{
    private static final long serialVersionUID = 1L;

    private RPCAcceptedStatus stat = new RPCAcceptedStatus();
    private RPCVersionRange versions = new RPCVersionRange();

    public RPCAcceptedReplyBody()
    {
    }

    public RPCAcceptedStatus getStat()
    {
        return stat;
    }

    public RPCVersionRange getVersions()
    {
        return versions;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        stat.xdrEncode(out);
        if (stat.getValue() == RPCAcceptedStatus.PROG_MISMATCH)
        {
            versions.xdrEncode(out);
        }
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        stat.xdrDecode(in);
        // Decoding mirrors encoding, so the range is read only after a status of 2. For SUCCESS
        // (0) the bytes that follow, the results, are left in the stream, and versions keeps its
        // earlier value.
        if (stat.getValue() == RPCAcceptedStatus.PROG_MISMATCH)
        {
            versions.xdrDecode(in);
        }
    }
}
