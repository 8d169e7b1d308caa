package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Typed reference to an array object, in one length-prefixed block. The reference decodes as a
 * plain SYMbolRef.
 */
public class ObjectReference implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private ObjectReferenceType refType = new ObjectReferenceType();
    private SYMbolRef symbolRef = new SYMbolRef();

    public ObjectReference()
    {
    }

    public ObjectReferenceType getRefType()
    {
        return refType;
    }

    public void setRefType(ObjectReferenceType param)
    {
        refType = param;
    }

    public SYMbolRef getSymbolRef()
    {
        return symbolRef;
    }

    public void setSymbolRef(SYMbolRef param)
    {
        symbolRef = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // Field order here must match xdrDecode: the type first, then the reference.
        int sav = os.prepareLength();

        refType.xdrEncode(os);
        symbolRef.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // The length excludes its own prefix, so end is the absolute position just past this
        // block.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            refType.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // A fresh SYMbolRef is decoded and then swapped in. An object given to setSymbolRef is
            // left unchanged, and a failed decode keeps the old reference.
            SYMbolRef ref = new SYMbolRef();
            ref.xdrDecode(is);
            symbolRef = ref;
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
