/*
 * Holds the fixed names and values used when building and parsing the bundle's XML. These are the
 * root element and attribute names, progress messages, file extensions, an output spool directory,
 * and two sets of call numbers filled once by the static block.
 */
package zaltevo.sdksupport;

import java.util.HashSet;
import java.util.Set;

/**
 * This class contains constants used for building and parsing the bundle.
 */
public abstract class SupportBundleConstants
{
    // XML tag names
    public static final String ROOT_ELEMENT = "SUPPORT_BUNDLE";
    public static final String MGMT_ATTR = "MgmtVersion";
    public static final String SDK_ATTR = "SDKVersion";
    public static final String ELEMENT = "PROC";
    public static final String SUB_ELEMENT = "CallInstance";
    public static final String CALL_ATTR = "CallNumber";
    public static final String ARG_ATTR = "arg";
    public static final String CTR_ATTR = "controller";
    public static final String RES_ATTR = "result";
    public static final String TRAY_ATTR = "tray";
    public static final String SA_WWN_ATTR = "StorageArrayWWN";
    public static final String SA_LABEL_ATTR = "StorageArrayLabel";
    public static final String TIME_ATTR = "CSBCollectionTime";
    public static final String CSB_SUBSET_ATTR = "CSBSubsetType";

    // environment variable for SDK HOME location.
    public static final String ENV_SDK_HOME = "SDKHOME";
    /**
     * The path is absolute and ends with a slash, so a file name can be appended directly.
     */
    public static final String OUT_FILE_PATH = "/var/opt/sm/asup/spool/";


    /**
     * Both sets hold boxed call numbers and are filled only in the static block below, once when
     * the class loads. Because Integer compares by value, a membership test with a plain int such
     * as 39 still matches.
     */
    public static final Set<Integer> ControllerSpecificCallSet = new HashSet<Integer>();
    public static final Set<Integer> ArgumentSpecificCallSet = new HashSet<Integer>();

    static
    {
        // populate ControllerSpecificCallSet with call numbers
        ControllerSpecificCallSet.add(new Integer(39));
        ControllerSpecificCallSet.add(new Integer(100));
        ControllerSpecificCallSet.add(new Integer(54));
        ControllerSpecificCallSet.add(new Integer(262));
        ControllerSpecificCallSet.add(new Integer(84));
        ControllerSpecificCallSet.add(new Integer(173));
        ControllerSpecificCallSet.add(new Integer(44));
        ControllerSpecificCallSet.add(new Integer(549));
        ControllerSpecificCallSet.add(new Integer(550));

        // populate ArgumentSpecificCallSet with call numbers
        ArgumentSpecificCallSet.add(new Integer(52));
        ArgumentSpecificCallSet.add(new Integer(137));
        ArgumentSpecificCallSet.add(new Integer(183));
        ArgumentSpecificCallSet.add(new Integer(199));
    }

    // common messages
    public static final String STATE_CAP_MSG = "Controller State Capture";
    public static final String WRT_START_MSG = "Writing file";
    public static final String COL_DONE_MSG = "Support data collection done...";
    public static final String GATHERING = "  - Collecting.";
    public static final String SUCCESS_MSG = "  - Completed.";
    public static final String ERR_MSG = " - Collection failed";
    public static final String ERR_REASON = ", Reason:";
    public static final String NOT_SUPPORTED = "Not supported.";

    // file extensions
    public static final String UNCOMPRESSEDFILE_EXT = ".xml";
    public static final String COMPRESSEDFILE_EXT = ".zip";

    /**
     * Each extension, including the compressed-file extensions, starts with its dot, so it can be
     * appended to a base name unchanged.
     */
    public static final String GZIP_EXT = ".gz";
    public static final String SEVEN_ZIP_EXT = ".7z";

}
