/*
 * Wraps a string as an XDR string: UTF-8 bytes after a length word, padded to 4. A null value is
 * written as the empty string, and decoding always gives a non-null value.
 */
package zaltevo.versioned.jrpc;

/**
 * A bare XDR string: its length, then its bytes padded to 4.
 */
public class XDRstring implements XDRType
{
    private static final long serialVersionUID = 1L;

    private String value = "";

    public XDRstring()
    {
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putString(value);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        value = in.getString();
    }
}
