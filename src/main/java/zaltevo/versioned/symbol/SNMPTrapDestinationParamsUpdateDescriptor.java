/*
 * Carries changed parameters for an existing trap destination: its reference, a community
 * reference and the authentication-failure-traps flag, encoded in that order as one
 * length-prefixed XDR record. Unlike the add descriptor, it names the destination and has no
 * address. xdrDecode stops reading fields once the position reaches the record end and then skips
 * any unread bytes.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestinationParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationParamsUpdateDescriptor explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Both nested objects exist from construction, so xdrEncode can call them directly; decoding
     * updates them in place.
     */
    private SNMPTrapDestinationRef trapDestinationRef = new SNMPTrapDestinationRef();
    private SNMPCommunityRef communityRef = new SNMPCommunityRef();
    private boolean sendAuthenticationFailureTraps;

    
    public SNMPTrapDestinationParamsUpdateDescriptor()
    {
    }

    
    /**
     * Shallow copy: the nested objects are shared with the source.
     */
    public SNMPTrapDestinationParamsUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor another)
    {
        this.trapDestinationRef = another.trapDestinationRef;
        this.communityRef = another.communityRef;
        this.sendAuthenticationFailureTraps = another.sendAuthenticationFailureTraps;
    }

    
    public SNMPTrapDestinationRef getTrapDestinationRef() { return trapDestinationRef; }
    
    public void setTrapDestinationRef(SNMPTrapDestinationRef v) { trapDestinationRef = v; }

    
    public SNMPCommunityRef getCommunityRef() { return communityRef; }

    public void setCommunityRef(SNMPCommunityRef v) { communityRef = v; }

    
    public boolean getSendAuthenticationFailureTraps() { return sendAuthenticationFailureTraps; }

    public void setSendAuthenticationFailureTraps(boolean v) { sendAuthenticationFailureTraps = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The marker ties the reserved length word to setLength, which must come after every field
        // is written.
        int marker = os.prepareLength();

        trapDestinationRef.xdrEncode(os);
        communityRef.xdrEncode(os);
        os.putBoolean(sendAuthenticationFailureTraps);

        os.setLength(marker);
    }

    
    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrDecode(zaltevo.versioned.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // stream position where this record ends
        int end = is.getInt() + is.getPosition();
        
        // Each guard compares against end; a length of 0 makes end equal the current position, so
        // no field is read and the skip moves by zero.
        if (is.getPosition() < end)
        {
            trapDestinationRef.xdrDecode(is);
        }
        
        if (is.getPosition() < end)
        {
            communityRef.xdrDecode(is);
        }
        
        if (is.getPosition() < end)
        {
            sendAuthenticationFailureTraps = is.getBoolean();
        }
        
        is.skip(end - is.getPosition());
    }

}
