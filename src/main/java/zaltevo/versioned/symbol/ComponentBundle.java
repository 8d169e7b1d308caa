/*
 * Encodes a list of Esm entries as a count followed by each entry, all inside one length-framed
 * block. Decode checks the count against the bytes left in the block before building a fresh
 * array.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Component objects (ESMs) of an object bundle, in one length-prefixed block.
 */
public class ComponentBundle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private Esm[] esm = new Esm[0];

    public ComponentBundle()
    {
    }

    public Esm[] getEsm()
    {
        return esm;
    }

    public void setEsm(Esm[] param)
    {
        esm = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        // A null array is written as count 0, so it decodes back as an empty array rather than
        // null.
        int esmCount = (esm == null ? 0 : esm.length);
        os.putInt(esmCount);
        for (int i = 0; i < esmCount; i++)
        {
            esm[i].xdrEncode(os);
        }

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Rejects a negative count or one above the remaining byte count, so the array size is
            // bounded by the block. For example, with 12 bytes left a count of 20 throws
            // XDR_BAD_COUNT.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            Esm[] items = new Esm[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new Esm();
                items[i].xdrDecode(is);
            }
            // The field is replaced only after every entry decodes, so a failure partway leaves
            // the previous array in place.
            esm = items;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
