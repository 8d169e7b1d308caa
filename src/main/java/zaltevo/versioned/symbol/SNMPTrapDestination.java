/*
 * Describes a configured trap destination: its reference, the receiver address, the community
 * reference and a flag for authentication-failure traps, framed together as one length-prefixed
 * XDR record in that order. Each nested field frames itself. xdrDecode reads a field only while
 * bytes remain, so shorter records leave later fields at their current values, and trailing bytes
 * from longer records are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPTrapDestination implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestination explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The three nested fields start as fresh objects so a new instance can be encoded without a
     * null; xdrDecode decodes into these objects in place.
     */
    private SNMPTrapDestinationRef trapDestinationRef = new SNMPTrapDestinationRef();
    private IpVxAddress       trapReceiverIpAddress = new IpVxAddress();
    private SNMPCommunityRef  communityRef = new SNMPCommunityRef();
    private boolean sendAuthenticationFailureTraps;


    public SNMPTrapDestination()
    {
    }


    /**
     * Shallow copy: the nested objects are shared, so decoding into or changing one copy's ref,
     * address or community changes the other's.
     */
    public SNMPTrapDestination(SNMPTrapDestination another)
    {
        this.trapDestinationRef = another.trapDestinationRef;
        this.trapReceiverIpAddress = another.trapReceiverIpAddress;
        this.communityRef = another.communityRef;
        this.sendAuthenticationFailureTraps = another.sendAuthenticationFailureTraps;
    }


    public SNMPTrapDestinationRef getTrapDestinationRef() { return trapDestinationRef; }
    
    public void setTrapDestinationRef(SNMPTrapDestinationRef v) { trapDestinationRef = v; }


    public IpVxAddress getTrapReceiverIpAddress() { return trapReceiverIpAddress; }

    public void setTrapReceiverIpAddress(IpVxAddress v)  { trapReceiverIpAddress = v; }


    public SNMPCommunityRef getCommunityRef() { return communityRef; }

    public void setCommunityRef(SNMPCommunityRef v) { communityRef = v; }


    public boolean getSendAuthenticationFailureTraps() { return sendAuthenticationFailureTraps; }

    public void setSendAuthenticationFailureTraps(boolean v) { sendAuthenticationFailureTraps = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int marker = os.prepareLength();
        
        trapDestinationRef.xdrEncode(os);
        trapReceiverIpAddress.xdrEncode(os);
        communityRef.xdrEncode(os);
        // Written after the nested records, so it is the first field a shorter record leaves out.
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

        // Each check stops decoding once the position reaches end; a record that ends after the
        // address leaves communityRef and the flag untouched.
        if (is.getPosition() < end)
        {
            trapDestinationRef.xdrDecode(is);
        }

        if (is.getPosition() < end)
        {
            trapReceiverIpAddress.xdrDecode(is);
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
