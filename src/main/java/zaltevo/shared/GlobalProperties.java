package zaltevo.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide named string properties.
 */
public class GlobalProperties
{
    /**
     * Version string of the top-level application.
     */
    public static final String TOP_LEVEL_APP_VERSION = "TopLevelAppVersion";

    /**
     * ConcurrentHashMap rejects null keys and values, hence a null value removes the entry; a null
     * name throws NullPointerException.
     */
    private static final Map<String, String> m_Properties = new ConcurrentHashMap<String, String>();

    /**
     * Sets a property; a null value removes it.
     */
    public static void setGlobalPropertyString(String name, String value)
    {
        if (value == null)
        {
            m_Properties.remove(name);
        }
        else
        {
            m_Properties.put(name, value);
        }
    }

    /**
     * Returns the property's value, or null if it is not set.
     */
    public static String getGlobalPropertyString(String name)
    {
        return m_Properties.get(name);
    }
}
