/*
 * Carries the lowest and highest version from a denied reply as two XDR ints in that order. It has
 * setters but no getters, so a decoded range can be encoded again but not read out.
 */
package zaltevo.versioned.jrpc;

/**
 * Lowest and highest version a server supports, sent with a version mismatch.
 */
public class RPCVersionRange implements XDRType
{
    private static final long serialVersionUID = 1L;

    private int low;
    private int high;

    public RPCVersionRange()
    {
    }

    public void setLow(int low)
    {
        this.low = low;
    }

    public void setHigh(int high)
    {
        this.high = high;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(low);
        out.putInt(high);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        low = in.getInt();
        high = in.getInt();
    }
}
