/*
 * Wraps an array of trap destination references as one length-framed XDR record: a count and then
 * each reference's encoding. xdrDecode rejects bad counts, creates a new reference for each slot
 * and decodes into it, then skips the bytes left in the record.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestinationRefList implements XDRType, SYMbolAPIConstants 
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationRefList explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    private SNMPTrapDestinationRef[] trapDestinationRef;


    public SNMPTrapDestinationRefList()
    {
    }


    /**
     * The array is shared with the source, not copied.
     */
    public SNMPTrapDestinationRefList(SNMPTrapDestinationRefList another)
    {
        this.trapDestinationRef = another.trapDestinationRef;
    }


    public SNMPTrapDestinationRef[] getTrapDestinationRef() { return trapDestinationRef; }

    public void setTrapDestinationRef(SNMPTrapDestinationRef[] v) { trapDestinationRef = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int marker = os.prepareLength();
        // A null array goes out as count 0; a null slot throws when encoded.
        int len = (trapDestinationRef == null) ? 0 : trapDestinationRef.length;
        os.putInt(len);
           
        for (int i = 0; i < len; i++)
        {
            trapDestinationRef[i].xdrEncode(os);
        }

        os.setLength(marker);
    }



    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrDecode(zaltevo.versioned.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // stream position where this record ends
        int end = is.getInt() + is.getPosition();
    
        if (is.getPosition() < end)
        {
            int len = is.getInt();
            // The count is bounded by the bytes left before end and checked before the array is
            // allocated; with 4 bytes left, a count of 9 throws IllegalArgumentException.
            if (len < 0 || len > end - is.getPosition())
            {
                throw new IllegalArgumentException("invalid array length: " + len);
            }
            trapDestinationRef = new SNMPTrapDestinationRef[len];
            
            for (int i = 0; i < len; i++)
            {
                trapDestinationRef[i] = new SNMPTrapDestinationRef();
                trapDestinationRef[i].xdrDecode(is);
            }
        }

        // Passes over bytes in the record beyond the references read, leaving the stream at end
        // for the caller.
        is.skip(end - is.getPosition());
    }

}
