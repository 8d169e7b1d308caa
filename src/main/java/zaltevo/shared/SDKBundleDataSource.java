package zaltevo.shared;

import java.util.Iterator;

/**
 * Source of recorded support data: replays the procedure results and header values of a capture.
 */
public interface SDKBundleDataSource
{
    /**
     * Returns the recorded result of a procedure call, or null if none was recorded.
     *
     * @param controllerRefToken  controller reference token
     * @param callNumber          procedure number
     * @param argument            procedure argument
     */
    byte[] fetchCommandResult(byte[] controllerRefToken, int callNumber, byte[] argument);

    /**
     * Returns the reference tokens (byte[]) of the controllers found in the capture.
     */
    Iterator enumerateControllers();

    /**
     * This and the read methods below return one header value of the capture each, as a string.
     */
    String readMgmtVersion();

    String readStorageArrayLabel();

    String readStorageArrayWWN();

    String readSDKVersion();

    String readCSBSubsetType();

    String readCSBCollectionTime();

    void close();
}
