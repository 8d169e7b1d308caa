/*
 * Wraps an array of trap destination parameter update descriptors as a length-framed XDR record: a
 * count followed by each descriptor's framed record. xdrDecode checks the count against the
 * remaining bytes, fills the array with new descriptors decoded in order, and skips any trailing
 * bytes so the stream ends at the record end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestinationParamsUpdateDescriptorList implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationParamsUpdateDescriptorList explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    private SNMPTrapDestinationParamsUpdateDescriptor[] trapDestinationUpdateDescriptor;


    public SNMPTrapDestinationParamsUpdateDescriptorList()
    {
    }


    /**
     * Only the array reference is copied; both objects share its elements.
     */
    public SNMPTrapDestinationParamsUpdateDescriptorList(SNMPTrapDestinationParamsUpdateDescriptorList another)
    {
        this.trapDestinationUpdateDescriptor = another.trapDestinationUpdateDescriptor;
    }


    public SNMPTrapDestinationParamsUpdateDescriptor[] getTrapDestinationUpdateDescriptor() { return trapDestinationUpdateDescriptor; }

    public void setTrapDestinationUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor[] v) { trapDestinationUpdateDescriptor = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int marker = os.prepareLength();
        // A null array is written as count 0, so after a round trip it decodes as an empty array,
        // not null.
        int len = (trapDestinationUpdateDescriptor == null) ? 0 : trapDestinationUpdateDescriptor.length;
        os.putInt(len);
           
        for (int i = 0; i < len; i++)
        {
            trapDestinationUpdateDescriptor[i].xdrEncode(os);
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
            // The count must be zero or more and no greater than the bytes left before end;
            // otherwise IllegalArgumentException is thrown, as for a count of -1.
            if (len < 0 || len > end - is.getPosition())
            {
                throw new IllegalArgumentException("invalid array length: " + len);
            }
            trapDestinationUpdateDescriptor = new SNMPTrapDestinationParamsUpdateDescriptor[len];
            
            for (int i = 0; i < len; i++)
            {
                trapDestinationUpdateDescriptor[i] = new SNMPTrapDestinationParamsUpdateDescriptor();
                trapDestinationUpdateDescriptor[i].xdrDecode(is);
            }
        }

        // Nested decodes may stop short of end; this lines the stream up with the next record.
        is.skip(end - is.getPosition());
    }

}
