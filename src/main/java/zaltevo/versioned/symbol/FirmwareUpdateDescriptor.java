/*
 * Packs a version string and an opaque image into one length-prefixed XDR block, and decodes each
 * field only while bytes of the block remain.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Firmware version and image for an update, in a length-prefixed XDR block.
 */
public class FirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Empty defaults let xdrEncode write a descriptor on which no setter was called.
     */
    private String version = "";
    private byte[] image = new byte[0];

    public FirmwareUpdateDescriptor()
    {
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String param)
    {
        version = param;
    }

    public byte[] getImage()
    {
        return image;
    }

    public void setImage(byte[] param)
    {
        image = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putString(version);
        os.putVariableOpaque(image);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is the position just past the block. A block that holds only the version leaves
        // image at its current value, and any bytes after the image are skipped at the end.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            version = is.getString();
        }
        if (is.getPosition() < end)
        {
            image = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
