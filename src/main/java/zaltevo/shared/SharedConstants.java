package zaltevo.shared;

/**
 * Constants shared by the management components.
 */
public class SharedConstants
{
    /**
     * Data directory of the management host, from the system property "zaltevo.data.dir"; null
     * when the property is not set.
     */
    public static String DATA_DIRECTORY = System.getProperty("zaltevo.data.dir");

    /**
     * The platform separator from java.io.File, for joining names to DATA_DIRECTORY, which is read
     * once at class load.
     */
    public static final String FILE_SEPARATOR = java.io.File.separator;
}
