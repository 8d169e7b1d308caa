/*
 * Wraps an array of add-trap-destination descriptors as one length-framed XDR record holding a
 * count and then each descriptor's own framed record. Decoding checks the count, creates a new
 * descriptor for each slot and decodes into it, then skips unread trailing bytes.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestinationAddDescriptorList implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationAddDescriptorList explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;
    
    private SNMPTrapDestinationAddDescriptor[] trapDestinationAddDescriptor;


    public SNMPTrapDestinationAddDescriptorList()
    {
    }


    /**
     * The array itself is shared, not copied.
     */
    public SNMPTrapDestinationAddDescriptorList(SNMPTrapDestinationAddDescriptorList another)
    {
        this.trapDestinationAddDescriptor = another.trapDestinationAddDescriptor;
    }


    public SNMPTrapDestinationAddDescriptor[] getTrapDestinationAddDescriptor() { return trapDestinationAddDescriptor; }

    public void setTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor[] v) { trapDestinationAddDescriptor = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int marker = os.prepareLength();
        // Null is sent as count 0 and so comes back as an empty array; a null element throws when
        // its xdrEncode is called.
        int len = (trapDestinationAddDescriptor == null) ? 0 : trapDestinationAddDescriptor.length;
        os.putInt(len);
           
        for (int i = 0; i < len; i++)
        {
            trapDestinationAddDescriptor[i].xdrEncode(os);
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
    
        // An empty record (length 0) leaves the array unchanged, which is null on a new object.
        if (is.getPosition() < end)
        {
            int len = is.getInt();
            // Rejects a negative count, or one above the bytes remaining in the record, before
            // allocating; end 100, position 96 and count 10 throws IllegalArgumentException.
            if (len < 0 || len > end - is.getPosition())
            {
                throw new IllegalArgumentException("invalid array length: " + len);
            }
            trapDestinationAddDescriptor = new SNMPTrapDestinationAddDescriptor[len];
            
            for (int i = 0; i < len; i++)
            {
                trapDestinationAddDescriptor[i] = new SNMPTrapDestinationAddDescriptor();
                trapDestinationAddDescriptor[i].xdrDecode(is);
            }
        }

        is.skip(end - is.getPosition());
    }

}
