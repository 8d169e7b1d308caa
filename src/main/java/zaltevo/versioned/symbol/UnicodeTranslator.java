package zaltevo.versioned.symbol;

import java.nio.charset.StandardCharsets;

/**
 * Turns the UTF-16BE bytes of a label into a String.
 */
public final class UnicodeTranslator
{
    private UnicodeTranslator()
    {
    }

    /**
     * Decodes value as UTF-16BE and drops trailing NUL characters; null gives "".
     */
    public static String getString(byte[] value)
    {
        if (value == null)
        {
            return "";
        }
        String s = new String(value, StandardCharsets.UTF_16BE);
        int len = s.length();
        // Only trailing NULs go: bytes 00 41 00 00 give "A"; an embedded NUL stays.
        while (len > 0 && s.charAt(len - 1) == '\0')
        {
            len--;
        }
        return s.substring(0, len);
    }
}
