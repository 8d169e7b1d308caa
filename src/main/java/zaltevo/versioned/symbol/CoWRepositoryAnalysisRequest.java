package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Request for a copy-on-write repository analysis: the action to take.
 */
public class CoWRepositoryAnalysisRequest implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private CoWRepositoryAnalysisAction action = new CoWRepositoryAnalysisAction();

    public CoWRepositoryAnalysisRequest()
    {
    }

    public CoWRepositoryAnalysisAction getAction()
    {
        return action;
    }

    public void setAction(CoWRepositoryAnalysisAction action)
    {
        this.action = action;
    }

    /**
     * The action is written between prepareLength and setLength so that the block length, and the
     * decoder's end offset, cover it.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        action.xdrEncode(os);
        os.setLength(sav);
    }

    /**
     * Decodes into the existing action instance, so an object passed to setAction is overwritten
     * in place.
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            action.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
