/*
 * Holds default limits and a default system-variable string for an embedded SNMP agent, and moves
 * them over XDR. Encoding writes four ints and then a string between prepareLength and setLength,
 * which frame the record with its byte count. Decoding reads that count, finds where the record
 * ends, and reads each field only while the position is still before that end. It then skips
 * whatever is left, so a shorter record leaves later fields unchanged and a longer one has its
 * extra bytes discarded.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Default attributes for an embedded snmp agent
 */
public class EmbeddedSNMPAgentDefaultAttributes implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private int maxCommunities;
    private int maxTrapDestinations;
    private int maxCommunityNameStringLength;
    private int maxSystemVariableStringLength;
    /**
     * Stays null on a new object, and after decoding a record that ends before this field.
     */
    private String defaultSystemVariableValue;

    /** Constructs a new object. */
    public EmbeddedSNMPAgentDefaultAttributes()
    {
    }

    /** Copy constructor for EmbeddedSNMPAgentDefaultAttributes. */
    public EmbeddedSNMPAgentDefaultAttributes(EmbeddedSNMPAgentDefaultAttributes embeddedSNMPAgentDefaultAttributes)
    {
        maxCommunities = embeddedSNMPAgentDefaultAttributes.maxCommunities;
        maxTrapDestinations = embeddedSNMPAgentDefaultAttributes.maxTrapDestinations;
        maxCommunityNameStringLength = embeddedSNMPAgentDefaultAttributes.maxCommunityNameStringLength;
        maxSystemVariableStringLength = embeddedSNMPAgentDefaultAttributes.maxSystemVariableStringLength;
        defaultSystemVariableValue = embeddedSNMPAgentDefaultAttributes.defaultSystemVariableValue;
    }

    public int getMaxCommunities()
    {
        return this.maxCommunities;
    }

    public void setMaxCommunities(int maxCommunities)
    {
        this.maxCommunities = maxCommunities;
    }

    public int getMaxTrapDestinations()
    {
        return this.maxTrapDestinations;
    }

    public void setMaxTrapDestinations(int maxTrapDestinations)
    {
        this.maxTrapDestinations = maxTrapDestinations;
    }

    public int getMaxCommunityNameStringLength()
    {
        return this.maxCommunityNameStringLength;
    }

    public void setMaxCommunityNameStringLength(int maxCommunityNameStringLength)
    {
        this.maxCommunityNameStringLength = maxCommunityNameStringLength;
    }

    public int getMaxSystemVariableStringLength()
    {
        return this.maxSystemVariableStringLength;
    }

    public void setMaxSystemVariableStringLength(int maxSystemVariableStringLength)
    {
        this.maxSystemVariableStringLength = maxSystemVariableStringLength;
    }

    public String getDefaultSystemVariableValue()
    {
        return this.defaultSystemVariableValue;
    }

    public void setDefaultSystemVariableValue(String defaultSystemVariableValue)
    {
        this.defaultSystemVariableValue = defaultSystemVariableValue;
    }

    /**
     * Performs the XDR encode operation for EmbeddedSNMPAgentDefaultAttributes.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The value from prepareLength must be handed to setLength after all fields are written,
        // so the prefix records the byte count of exactly these fields.
        int length = xdrs.prepareLength();
            // This write order is the order xdrDecode reads in, so the two must change together.
            xdrs.putInt(maxCommunities);
            xdrs.putInt(maxTrapDestinations);
            xdrs.putInt(maxCommunityNameStringLength);
            xdrs.putInt(maxSystemVariableStringLength);
            xdrs.putString(defaultSystemVariableValue);
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EmbeddedSNMPAgentDefaultAttributes.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The end is the declared byte count plus the position after that count was read; for
        // example, a count of 20 read leaving the position at 104 gives an end of 124.
        int end = xdrs.getInt() + xdrs.getPosition();
            // When a field lies past the end, it keeps its current value, which is zero for an int
            // on a fresh object.
            if (xdrs.getPosition() < end)
                maxCommunities = xdrs.getInt();
            if (xdrs.getPosition() < end)
                maxTrapDestinations = xdrs.getInt();
            if (xdrs.getPosition() < end)
                maxCommunityNameStringLength = xdrs.getInt();
            if (xdrs.getPosition() < end)
                maxSystemVariableStringLength = xdrs.getInt();
            if (xdrs.getPosition() < end)
                defaultSystemVariableValue = xdrs.getString();
        // Skipping end minus position drops fields this class does not know, leaving the stream at
        // the start of the next record.
        xdrs.skip(end - xdrs.getPosition());
    }
}
