/*
 * Encodes and decodes the storage array's identity, label and management class name as one
 * length-prefixed block, with the identifier's and label's own encodings nested inside it.
 * Decoding reads each field only while bytes remain before the block end, then skips the rest.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Storage array identity, label and management class name in a length-prefixed XDR block.
 * Field order is the wire order.
 */
public class SAData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Nested as its own length-prefixed block inside this one.
     */
    private SAIdentifier saId = new SAIdentifier();

    private UserAssignedLabel storageArrayLabel = new UserAssignedLabel();

    private String managementClassName = "";

    public SAData()
    {
    }

    public SAIdentifier getSaId()
    {
        return saId;
    }

    public void setSaId(SAIdentifier param)
    {
        saId = param;
    }

    public UserAssignedLabel getStorageArrayLabel()
    {
        return storageArrayLabel;
    }

    public void setStorageArrayLabel(UserAssignedLabel param)
    {
        storageArrayLabel = param;
    }

    public String getManagementClassName()
    {
        return managementClassName;
    }

    public void setManagementClassName(String param)
    {
        managementClassName = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();

        saId.xdrEncode(os);
        storageArrayLabel.xdrEncode(os);
        os.putString(managementClassName);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is taken after the length word. A block of length 0 leaves all three fields as they
        // were.
        int end = is.getInt() + is.getPosition();

        if (is.getPosition() < end)
        {
            // A fresh object is decoded instead of the current one, so an identifier obtained
            // earlier through getSaId is not changed by this decode.
            saId = new SAIdentifier();
            saId.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // The label is handled the same way: a new object replaces the field before decoding.
            storageArrayLabel = new UserAssignedLabel();
            storageArrayLabel.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // The name is read last, so a block that ends after the label keeps the previous name.
            managementClassName = is.getString();
        }

        is.skip(end - is.getPosition());
    }
}
