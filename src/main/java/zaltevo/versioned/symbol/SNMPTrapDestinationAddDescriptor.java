/*
 * Carries the parameters for adding a trap destination (receiver address, community reference and
 * authentication-failure-traps flag) with no destination reference, as a length-prefixed XDR
 * record in that order. xdrDecode reads each field only while bytes remain before the record end
 * and skips any bytes after the last field it knows.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestinationAddDescriptor implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationAddDescriptor explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initialised so a newly built descriptor can be encoded without setting every field; decoding
     * fills these objects in place.
     */
    private IpVxAddress trapReceiverIpAddress = new IpVxAddress();
    private SNMPCommunityRef communityRef = new SNMPCommunityRef();
    private boolean sendAuthenticationFailureTraps;

    
    public SNMPTrapDestinationAddDescriptor()
    {
    }

    
    /**
     * Shares the address and community objects with the source rather than copying them.
     */
    public SNMPTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor another)
    {
        this.trapReceiverIpAddress = another.trapReceiverIpAddress;
        this.communityRef = another.communityRef;
        this.sendAuthenticationFailureTraps = another.sendAuthenticationFailureTraps;
    }


    public IpVxAddress getTrapReceiverIpAddress() { return trapReceiverIpAddress; }

    public void setTrapReceiverIpAddress(IpVxAddress v) { trapReceiverIpAddress = v; }


    public SNMPCommunityRef getCommunityRef() { return communityRef; }

    public void setCommunityRef(SNMPCommunityRef v) { communityRef = v; }


    public boolean getSendAuthenticationFailureTraps() { return sendAuthenticationFailureTraps; }

    public void setSendAuthenticationFailureTraps(boolean v) { sendAuthenticationFailureTraps = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // setLength(marker) after the body fills the reserved length word that xdrDecode turns
        // into the end position.
        int marker = os.prepareLength();

        trapReceiverIpAddress.xdrEncode(os);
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
        
        if (is.getPosition() < end)
        {
            trapReceiverIpAddress.xdrDecode(is);
        }
        
        if (is.getPosition() < end)
        {
            communityRef.xdrDecode(is);
        }
        
        // A record that stops after the community reference leaves the flag at its current value,
        // which is false on a new object.
        if (is.getPosition() < end)
        {
            sendAuthenticationFailureTraps = is.getBoolean();
        }
        
        is.skip(end - is.getPosition());
    }

}
