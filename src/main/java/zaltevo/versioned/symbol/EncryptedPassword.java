package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Defines a union of password info.
 */
public class EncryptedPassword implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private EncryptionType type = new EncryptionType();
    private PKCS5EncryptionData pkcs5Data = new PKCS5EncryptionData();

    /** Constructs a new object. */
    public EncryptedPassword()
    {
    }

    /** Copy constructor for EncryptedPassword. */
    public EncryptedPassword(EncryptedPassword encryptedPassword)
    {
        // The copy shares the type and pkcs5Data objects with the source.
        type = encryptedPassword.type;
        pkcs5Data = encryptedPassword.pkcs5Data;
    }

    public EncryptionType getType()
    {
        return this.type;
    }

    public void setType(EncryptionType type)
    {
        this.type = type;
    }

    public PKCS5EncryptionData getPkcs5Data()
    {
        return this.pkcs5Data;
    }

    public void setPkcs5Data(PKCS5EncryptionData pkcs5Data)
    {
        this.pkcs5Data = pkcs5Data;
    }

    /**
     * Performs the XDR encode operation for EncryptedPassword.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            type.xdrEncode(xdrs);
            // Only encryption type value 1 is followed by PKCS5 data. For any other type only the
            // type is written, and pkcs5Data is ignored.
            switch (this.type.getValue())
            {
                case 1:
                     pkcs5Data.xdrEncode(xdrs);
                    break;
                default:
                    break;
            }
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EncryptedPassword.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int end = xdrs.getInt() + xdrs.getPosition();
            // The type is read without a bounds check because the union branch depends on it.
            type.xdrDecode(xdrs);
            // This must mirror the switch in xdrEncode. If pkcs5Data is not decoded, it keeps
            // whatever it held before.
            switch (this.type.getValue())
            {
                case 1:
                     pkcs5Data.xdrDecode(xdrs);
                    break;
                default:
                    break;
            }
        // The skip aligns the stream to the end of the record, whatever branch was taken.
        xdrs.skip(end - xdrs.getPosition());
    }
}
