package zaltevo;

/**
 * VersionStamp is the access class for getting the version string and build
 * time stamp.  This is useful for verifying the build and the version of
 * controller software that the build works with.
 */
public class VersionStamp
{
    /**
     * Returns the version string for this install.
     *
     * @return a String containing the build version.
     */
    public static String getVersion() { return m_Version; }

    /**
     * Returns the build time for this install.
     *
     * @return a String containing the build time.
     */
    public static String getBuildTime() { return m_BuildTime; }

    /**
     * Both values are fixed strings set at build time; nothing in this class ever changes them
     * after load.
     */
    private static String m_BuildTime = "Thu Sep 26 00:14:57 CDT 2013";
    private static String m_Version = "91.10.0G00.0000";
}
