/*
 * Encodes the reply part of an RPC message as nested unions: the reply status, then either the
 * accepted reply or a reject status, which in turn selects the version range or an authentication
 * status word. Only the branch chosen by the current status values is written or read; fields of
 * the other branches keep whatever they held. A new body is an accepted reply.
 */
package zaltevo.versioned.jrpc;

/**
 * Body of an RPC reply: accepted (MSG_ACCEPTED) or denied (MSG_DENIED). A denied reply gives
 * RPC_MISMATCH with the supported version range, or AUTH_ERROR with the authentication status.
 */
public class RPCReplyBody implements XDRType
{
    private static final long serialVersionUID = 1L;

    public static final int MSG_ACCEPTED = 0;
    public static final int MSG_DENIED = 1;
    /**
     * These are values of the reject status, a separate word from the reply status, so they may
     * share numbers with MSG_ACCEPTED and MSG_DENIED.
     */
    public static final int RPC_MISMATCH = 0;
    public static final int AUTH_ERROR = 1;
    /** Authentication status of a denied call whose credential the server refuses. */
    public static final int AUTH_BADCRED = 1;

    private int replyStat = MSG_ACCEPTED;
    private RPCAcceptedReply accepted = new RPCAcceptedReply();
    private int rejectStat;
    private RPCVersionRange mismatch = new RPCVersionRange();
    private int authStat;

    public RPCReplyBody()
    {
    }

    public int getReplyStat()
    {
        return replyStat;
    }

    public void setReplyStat(int replyStat)
    {
        this.replyStat = replyStat;
    }

    public RPCAcceptedReply getAccepted()
    {
        return accepted;
    }

    public int getRejectStat()
    {
        return rejectStat;
    }

    public void setRejectStat(int rejectStat)
    {
        this.rejectStat = rejectStat;
    }

    public void setAuthStat(int authStat)
    {
        this.authStat = authStat;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(replyStat);
        // Any reply status other than MSG_ACCEPTED is coded as denied, and any reject status other
        // than RPC_MISMATCH as an authentication error, with xdrDecode following the same rule.
        if (replyStat == MSG_ACCEPTED)
        {
            accepted.xdrEncode(out);
        }
        else
        {
            out.putInt(rejectStat);
            if (rejectStat == RPC_MISMATCH)
            {
                mismatch.xdrEncode(out);
            }
            else
            {
                out.putInt(authStat);
            }
        }
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        replyStat = in.getInt();
        if (replyStat == MSG_ACCEPTED)
        {
            accepted.xdrDecode(in);
        }
        else
        {
            rejectStat = in.getInt();
            if (rejectStat == RPC_MISMATCH)
            {
                mismatch.xdrDecode(in);
            }
            else
            {
                authStat = in.getInt();
            }
        }
    }
}
