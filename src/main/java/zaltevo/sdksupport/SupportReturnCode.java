package zaltevo.sdksupport;

/**
 * Exit codes for the support bundle utility.
 */
public class SupportReturnCode {

	private int m_ReturnCode;

	/**
	 * All codes are offsets from this base; 0x04 is not assigned.
	 */
	public final static int RETURNCODE_BASE = 0;

	// Return code when everything is OK.
	public final static int RETURNCODE_OK = RETURNCODE_BASE + 0x00;
    // Return code when no arguments are provided.
	public final static int RETURNCODE_NO_ARGUMENTS = RETURNCODE_BASE + 0x01;
    // Return code when an improper usage of a switch is made.
	public final static int RETURNCODE_IMPROPER_USAGE_OF_SWITCH = RETURNCODE_BASE + 0x02;
    // Return code when inputfile is not specified.
	public final static int RETURNCODE_INPUTFILE_NOT_SPECIFIED = RETURNCODE_BASE + 0x03;
    // Return code when the output filename is not a fileName.
	public final static int RETURNCODE_OUTPUTFILE_NOT_A_FILE_NAME = RETURNCODE_BASE + 0x05;
    // Return code when trace file is not specified.
	public final static int RETURNCODE_TRACEFILE_NOT_SPECIFIED = RETURNCODE_BASE + 0x06;
    // Return code when directory does not exist.
	public final static int RETURNCODE_DIRECTORY_DOES_NOT_EXIST = RETURNCODE_BASE + 0x07;
    // Return code when an invalid switch is provided.
	public final static int RETURNCODE_INVALID_SWTICH = RETURNCODE_BASE + 0x08;
    // Return code when passed file does not exist.
	public final static int RETURNCODE_FILE_NOT_EXIST = RETURNCODE_BASE + 0x09;
    // Return code when passed file is not a file.
	public final static int RETURNCODE_NOT_A_FILE = RETURNCODE_BASE + 0x0A;
    // Return code when passed parameter is not a readable file
	public final static int RETURNCODE_FILE_NOT_READABLE = RETURNCODE_BASE + 0x0B;
    // Return code when passed parameter is not a Writeable File
	public final static int RETURNCODE_FILE_NOT_WRITABLE = RETURNCODE_BASE + 0x0C;
    // Return code when passed Trace File is not able to be enabled
	public final static int RETURNCODE_FAILED_TO_ENABLE_TRACE = RETURNCODE_BASE + 0x0D;
    // Return code when necessary Parameters are not Passed
	public final static int RETURNCODE_MISSING_REQUIRED_PARAMETERS = RETURNCODE_BASE + 0x0E;
    // Return code when error occurs when reading from file
	public final static int RETURNCODE_ERROR_READING = RETURNCODE_BASE + 0x0F;
    // Return code when error occurs when parsing the input parameters
	public final static int RETURNCODE_ERROR_PARSING = RETURNCODE_BASE + 0x10;
    // Return code when error occurs when instantiating the Management Class
	public final static int RETURNCODE_ERROR_MGMT_CLASS = RETURNCODE_BASE + 0x11;
    // Return code when error where class not found; check the Management Class
	public final static int RETURNCODE_ERROR_CLASS_NOT_FOUND = RETURNCODE_BASE + 0x12;
    // Return code when illegal access; check the Management Class
	public final static int RETURNCODE_ERROR_ILLEGAL_ACCESS = RETURNCODE_BASE + 0x13;
    // Return code when Error in instantiating the management Class
	public final static int RETURNCODE_ERROR_INSTANTIATION = RETURNCODE_BASE + 0x14;
    // Return code when Error in DeviceCoupler Exception; error in connecting the device coupler
	public final static int RETURNCODE_ERROR_DEVICE_COUPLER = RETURNCODE_BASE + 0x15;
    // Return code when Script exception of some sorts occurred
	public final static int RETURNCODE_ERROR_SCRIPT_EXCEPTION = RETURNCODE_BASE + 0x16;
    // Return code when nosuch method exception occurred
	public final static int RETURNCODE_ERROR_NOSUCH_METHOD = RETURNCODE_BASE + 0x17;
    // Return code when invocation target exception occurred.
	public final static int RETURNCODE_ERROR_INVOCATION_TARGET = RETURNCODE_BASE + 0x18;
	

	/***
	 * Constructor for Return Code which sets the passed return code
	 * as its internal variable to be used later for providing this
	 * code as output when exiting.
	 *
	 * @param in_returnCode ReturnCode
	 */
	public SupportReturnCode(int in_returnCode) {
		m_ReturnCode = in_returnCode;
	}

	/****
	 * Sets the ReturnCode.
	 *
	 * @param in_returnCode ReturnCode
	 */
	public void setReturnCode(int in_returnCode)
	{
		m_ReturnCode = in_returnCode;
	}

    /*****
     * Fetches the return code.
     *
     * @return earlier set return code.
     */
	public int getReturnCode()
	{
		return m_ReturnCode;
	}
}
