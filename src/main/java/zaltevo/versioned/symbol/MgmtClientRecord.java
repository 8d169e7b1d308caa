package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Management client record: its identifier and opaque content, in one length-prefixed block.
 */
public class MgmtClientRecord implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private MgmtClientRecordId id = new MgmtClientRecordId();
    private byte[] content = new byte[0];

    public MgmtClientRecord()
    {
    }

    public MgmtClientRecordId getId()
    {
        return id;
    }

    public void setId(MgmtClientRecordId param)
    {
        id = param;
    }

    public byte[] getContent()
    {
        return content;
    }

    public void setContent(byte[] param)
    {
        content = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        id.xdrEncode(os);
        // content follows id as XDR variable-length opaque data, which carries its own byte count.
        os.putVariableOpaque(content);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            // id decodes in place, so a MgmtClientRecordId passed to setId is overwritten rather
            // than replaced.
            id.xdrDecode(is);
        }
        // Read only if bytes remain after id, so a block ending there keeps the old content.
        if (is.getPosition() < end)
        {
            content = is.getVariableOpaque();
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
