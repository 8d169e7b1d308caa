/*
 * Encodes and decodes a tagged union: an int transfer type followed by at most one arm, which that
 * type selects. All five arm objects exist from construction, but only the arm matching the type
 * is written or read, so setting an arm without also setting the matching type sends nothing for
 * it. Both directions wrap the union in one length-prefixed block. Decoding stops at the block
 * end, so any extra bytes from the sender are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Start details of a raw data transfer: a union keyed by the transfer type. Only the arm selected
 * by the type is written or read; other types carry no arm.
 */
public class RawDataRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Tag of the union. It is read before any arm, because its value picks which arm the decoder
     * reads.
     */
    private RawDataTransferType rawDataTransferType = new RawDataTransferType();
    /**
     * The arms start as fresh objects, so a newly built instance can encode whichever arm is
     * selected without that arm being set first.
     */
    private DqRetrieveStartDetails dq = new DqRetrieveStartDetails();
    private EnclosureStateCaptureRetrieveStartDetails enclosureStateCapture = new EnclosureStateCaptureRetrieveStartDetails();
    private IoStatisticsRetrieveStartDetails ioStatistics = new IoStatisticsRetrieveStartDetails();
    private FdiDemsLogRetrieveStartDetails fdiDemsLog = new FdiDemsLogRetrieveStartDetails();
    private DrivePerformanceHistoryRetrieveStartDetails drivePerformanceHistory = new DrivePerformanceHistoryRetrieveStartDetails();

    public RawDataRetrieveStartDetails()
    {
    }

    public RawDataTransferType getRawDataTransferType()
    {
        return rawDataTransferType;
    }

    public void setRawDataTransferType(RawDataTransferType rawDataTransferType)
    {
        this.rawDataTransferType = rawDataTransferType;
    }

    public DqRetrieveStartDetails getDq()
    {
        return dq;
    }

    public void setDq(DqRetrieveStartDetails dq)
    {
        this.dq = dq;
    }

    public EnclosureStateCaptureRetrieveStartDetails getEnclosureStateCapture()
    {
        return enclosureStateCapture;
    }

    public void setEnclosureStateCapture(EnclosureStateCaptureRetrieveStartDetails enclosureStateCapture)
    {
        this.enclosureStateCapture = enclosureStateCapture;
    }

    public IoStatisticsRetrieveStartDetails getIoStatistics()
    {
        return ioStatistics;
    }

    public void setIoStatistics(IoStatisticsRetrieveStartDetails ioStatistics)
    {
        this.ioStatistics = ioStatistics;
    }

    public FdiDemsLogRetrieveStartDetails getFdiDemsLog()
    {
        return fdiDemsLog;
    }

    public void setFdiDemsLog(FdiDemsLogRetrieveStartDetails fdiDemsLog)
    {
        this.fdiDemsLog = fdiDemsLog;
    }

    public DrivePerformanceHistoryRetrieveStartDetails getDrivePerformanceHistory()
    {
        return drivePerformanceHistory;
    }

    public void setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveStartDetails drivePerformanceHistory)
    {
        this.drivePerformanceHistory = drivePerformanceHistory;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The value from prepareLength goes back to setLength once the body is written. This
        // brackets the body with the length word that the decoder reads first.
        int sav = os.prepareLength();
        // The tag is written before the arm, matching the decode order.
        rawDataTransferType.xdrEncode(os);
        // For example, type 7 writes the tag and then only the ioStatistics arm. A type outside 1,
        // 5, 7, 8 and 9 writes the tag alone.
        switch (rawDataTransferType.getValue())
        {
            case 1:
                dq.xdrEncode(os);
                break;
            case 5:
                enclosureStateCapture.xdrEncode(os);
                break;
            case 7:
                ioStatistics.xdrEncode(os);
                break;
            case 8:
                fdiDemsLog.xdrEncode(os);
                break;
            case 9:
                drivePerformanceHistory.xdrEncode(os);
                break;
            default:
                break;
        }
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt runs before getPosition, so end is the position just past the block. A length of
        // 12 read at position 100 leaves the position at 104 and end at 116.
        int end = is.getInt() + is.getPosition();
        // An empty block leaves the type and every arm as they were.
        if (is.getPosition() < end)
        {
            rawDataTransferType.xdrDecode(is);
            // The arms not selected by the type keep their previous contents.
            if (is.getPosition() < end)
            {
                // Arms are decoded into the existing objects. If the block ends right after the
                // tag, even the selected arm is left untouched.
                switch (rawDataTransferType.getValue())
                {
                    case 1:
                        dq.xdrDecode(is);
                        break;
                    case 5:
                        enclosureStateCapture.xdrDecode(is);
                        break;
                    case 7:
                        ioStatistics.xdrDecode(is);
                        break;
                    case 8:
                        fdiDemsLog.xdrDecode(is);
                        break;
                    case 9:
                        drivePerformanceHistory.xdrDecode(is);
                        break;
                    default:
                        break;
                }
            }
        }
        // Skips any bytes left in the block, such as fields a newer sender appended, so the stream
        // lands exactly on the next item.
        is.skip(end - is.getPosition());
    }
}
