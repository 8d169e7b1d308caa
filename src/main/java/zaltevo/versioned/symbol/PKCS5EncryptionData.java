/*
 * Field order on the wire is fixed by xdrEncode and mirrored by xdrDecode; decoding reads each
 * field only while bytes remain in the block, so a shorter block leaves the later fields
 * untouched.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * PKCS #5 encrypted data: salt, iteration count and encrypted bytes,
 * in a length-prefixed XDR block.
 */
public class PKCS5EncryptionData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Byte arrays start empty rather than null; the setters and the decoder store the arrays as
     * given, without copying, and the getters return the stored array itself.
     */
    private byte[] salt = new byte[0];
    private int iterationCount;
    private byte[] encryptedData = new byte[0];

    public PKCS5EncryptionData()
    {
    }

    public byte[] getSalt()
    {
        return salt;
    }

    public void setSalt(byte[] param)
    {
        salt = param;
    }

    public int getIterationCount()
    {
        return iterationCount;
    }

    public void setIterationCount(int param)
    {
        iterationCount = param;
    }

    public byte[] getEncryptedData()
    {
        return encryptedData;
    }

    public void setEncryptedData(byte[] param)
    {
        encryptedData = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        os.putVariableOpaque(salt);
        os.putInt(iterationCount);
        os.putVariableOpaque(encryptedData);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Example: a block holding only the salt's opaque ends at that point, so iterationCount
        // and encryptedData keep their previous values.
        int end = is.getInt() + is.getPosition();
        if (is.getPosition() < end)
        {
            salt = is.getVariableOpaque();
        }
        if (is.getPosition() < end)
        {
            iterationCount = is.getInt();
        }
        if (is.getPosition() < end)
        {
            encryptedData = is.getVariableOpaque();
        }
        is.skip(end - is.getPosition());
    }
}
