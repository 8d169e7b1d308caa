/*
 * Groups an array of system variable value records into one length-framed XDR record: a count
 * followed by each element's own framed encoding. Decoding checks the count against the remaining
 * bytes, builds fresh elements, and skips any trailing bytes.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPSystemVariablesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPSystemVariablesUpdateDescriptor explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;
    
    private SNMPSystemVariableValue[] newValues;


    public SNMPSystemVariablesUpdateDescriptor()
    {
    }


    /**
     * Shares the same array, so element changes made through either object are visible to both.
     */
    public SNMPSystemVariablesUpdateDescriptor(SNMPSystemVariablesUpdateDescriptor another)
    {
        this.newValues = another.newValues;
    }


    public SNMPSystemVariableValue[] getNewValues() { return newValues; }

    public void setNewValues(SNMPSystemVariableValue[] v) { newValues = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int marker = os.prepareLength();
        // A null array is sent as count 0, so it decodes as an empty array rather than null; a
        // null element throws when encoded.
        int len = (newValues == null) ? 0 : newValues.length;
        os.putInt(len);
           
        for (int i = 0; i < len; i++)
        {
            newValues[i].xdrEncode(os);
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
            // A count that is negative or larger than the bytes left in the record is rejected
            // with IllegalArgumentException before allocating; count 5 with 3 bytes left throws.
            if (len < 0 || len > end - is.getPosition())
            {
                throw new IllegalArgumentException("invalid array length: " + len);
            }
            newValues = new SNMPSystemVariableValue[len];
            
            for (int i = 0; i < len; i++)
            {
                newValues[i] = new SNMPSystemVariableValue();
                newValues[i].xdrDecode(is);
            }
        }
        
        is.skip(end - is.getPosition());
    }

}
