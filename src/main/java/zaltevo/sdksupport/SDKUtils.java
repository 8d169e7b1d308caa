package zaltevo.sdksupport;

/**
 * Helper functions of the support data library.
 */
public final class SDKUtils
{
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private SDKUtils()
    {
    }

    /**
     * Returns the bytes as upper-case hex, two digits per byte and no separators; an empty string
     * for null.
     */
    public static String toHexNoSpaces(byte[] bytes)
    {
        if (bytes == null)
        {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            // The mask drops the sign bits the shift carries in, so (byte)0xA5 gives "A5" and no
            // negative index.
            hex.append(HEX_DIGITS[(b >> 4) & 0x0F]);
            hex.append(HEX_DIGITS[b & 0x0F]);
        }
        return hex.toString();
    }
}
