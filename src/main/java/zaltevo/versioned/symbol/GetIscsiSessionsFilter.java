package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Selects which iSCSI sessions to list: a filter type and the target node it applies to.
 */
public class GetIscsiSessionsFilter implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private GetIscsiSessionsType type = new GetIscsiSessionsType();
    private ScsiNodeRef targetRef = new ScsiNodeRef();

    public GetIscsiSessionsFilter()
    {
    }

    public GetIscsiSessionsType getType()
    {
        return type;
    }

    public void setType(GetIscsiSessionsType type)
    {
        this.type = type;
    }

    public ScsiNodeRef getTargetRef()
    {
        return targetRef;
    }

    public void setTargetRef(ScsiNodeRef targetRef)
    {
        this.targetRef = targetRef;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // type is a bare four-byte int with no prefix, so targetRef starts four bytes into the
        // body. This order must match xdrDecode.
        type.xdrEncode(os);
        targetRef.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            type.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // Decodes into the held ScsiNodeRef. A body of exactly four bytes stops after type and
            // leaves targetRef unchanged.
            targetRef.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
