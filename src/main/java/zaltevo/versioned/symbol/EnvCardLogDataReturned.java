package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Env card log data returned together with a return code.
 */
public class EnvCardLogDataReturned implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private ReturnCode returnCode = new ReturnCode();
    private EnvCardLogData envCardLog = new EnvCardLogData();

    /** Constructs a new object. */
    public EnvCardLogDataReturned()
    {
    }

    /** Copy constructor for EnvCardLogDataReturned. */
    public EnvCardLogDataReturned(EnvCardLogDataReturned envCardLogDataReturned)
    {
        returnCode = envCardLogDataReturned.returnCode;
        // The copy shares the returnCode and envCardLog objects with the source.
        envCardLog = envCardLogDataReturned.envCardLog;
    }

    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    public EnvCardLogData getEnvCardLog()
    {
        return this.envCardLog;
    }

    public void setEnvCardLog(EnvCardLogData envCardLog)
    {
        this.envCardLog = envCardLog;
    }

    /**
     * Performs the XDR encode operation for EnvCardLogDataReturned.
     * @param xdrs The XDROutputStream used for encoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int length = xdrs.prepareLength();
            returnCode.xdrEncode(xdrs);
            // The log follows only when the return code value is 1. With any other code, only the
            // return code is sent.
            switch (this.returnCode.getValue())
            {
                case ReturnCode.RETCODE_OK:
                     envCardLog.xdrEncode(xdrs);
                    break;
                default:
                    break;
            }
        xdrs.setLength(length);
    }

    /**
     * Performs the XDR decode operation for EnvCardLogDataReturned.
     * @param xdrs The XDRInputStream used for decoding.
     * @exception RPCError Thrown for all errors.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int end = xdrs.getInt() + xdrs.getPosition();
            // The return code is read first and without a bounds check, because it decides whether
            // the log follows.
            returnCode.xdrDecode(xdrs);
            // This must mirror the encode switch. For other codes, envCardLog keeps its previous
            // contents.
            switch (this.returnCode.getValue())
            {
                case ReturnCode.RETCODE_OK:
                     envCardLog.xdrDecode(xdrs);
                    break;
                default:
                    break;
            }
        // The skip realigns the stream to the end of the record.
        xdrs.skip(end - xdrs.getPosition());
    }
}
