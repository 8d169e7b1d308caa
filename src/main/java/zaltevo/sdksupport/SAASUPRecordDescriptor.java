/*
 * Gives the shared ASUP record descriptor a length-prefixed XDR form. getInstance builds one copy
 * from ASUPRecordDescriptor.getInstance() on first call and returns that same object afterwards.
 * Encoding writes thirteen ints inside a length frame. Decoding reads the frame length to find
 * where the record ends, reads the version, and for version 1 reads fields only while still before
 * that end. It then skips whatever is left.
 */
package zaltevo.sdksupport;

import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.SharedUtilities;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SAASUPRecordDescriptor extends ASUPRecordDescriptor implements XDRType
{
  /**
   * Created lazily inside the synchronized getInstance, so concurrent first calls still build only
   * one.
   */
  private static SAASUPRecordDescriptor m_SAASUPRecordDescriptor = null;

  public SAASUPRecordDescriptor(ASUPRecordDescriptor asupRecordDescriptor)
  {
    super(asupRecordDescriptor);
  }

  public static synchronized SAASUPRecordDescriptor getInstance()
  {
    if (m_SAASUPRecordDescriptor == null)
    {
      ASUPRecordDescriptor asupRecordDescriptor = ASUPRecordDescriptor.getInstance();
      m_SAASUPRecordDescriptor = new SAASUPRecordDescriptor(asupRecordDescriptor);
    }
    return m_SAASUPRecordDescriptor;
  }

  @Override
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    // prepareLength and setLength(mark) bracket the fields, producing the length that xdrDecode
    // reads first.
    int mark = xdr.prepareLength();
    xdr.putInt(getVersion());
    xdr.putInt(getSlotNumber());
    xdr.putInt(getRecordType().getRecordTypeNumber());
    xdr.putInt(getNumberOfRecords());
    xdr.putInt(getNumberOfEventRecords());
    xdr.putInt(getNumberOfDailyRecords());
    xdr.putInt(getNumberOfWeeklyRecords());
    xdr.putInt(getEventRecordStartSlot());
    xdr.putInt(getDailyRecordStartSlot());
    xdr.putInt(getWeeklyRecordStartSlot());
    xdr.putInt(getBasicRecordSlot());
    xdr.putInt(getMELSequenceRecordSlot());
    xdr.putInt(getASUPSequenceRecordSlot());
    xdr.setLength(mark);
  }

  @Override
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    // getInt runs before getPosition, so mark is the absolute end of the record. For example,
    // length 52 read from position 0 leaves the position at 4, giving mark 56, which covers all
    // thirteen ints.
    int mark = xdr.getInt()+xdr.getPosition();
    if (xdr.getPosition()<mark)
      setVersion(xdr.getInt());
    // Any version other than 1 reads nothing beyond the version; the skip below consumes the rest.
    switch (getVersion())
    {
      default:
      case 0x00:
      {
        //only version 1 fields are decoded; the rest is skipped
      }break;
      case 0x01:
      {
        // Each guard stops at the record end, so a shorter payload leaves the later fields at
        // their prior values.
        if (xdr.getPosition()<mark)
          setSlotNumber(xdr.getInt());
        if (xdr.getPosition()<mark)
          setRecordType(SharedUtilities.convertToRecordType(xdr.getInt()));
        if (xdr.getPosition()<mark)
          setNumberOfRecords(xdr.getInt());
        if (xdr.getPosition()<mark)
          setNumberOfEventRecords(xdr.getInt());
        if (xdr.getPosition()<mark)
          setNumberOfDailyRecords(xdr.getInt());
        if (xdr.getPosition()<mark)
          setNumberOfWeeklyRecords(xdr.getInt());
        if (xdr.getPosition()<mark)
          setEventRecordStartSlot(xdr.getInt());
        if (xdr.getPosition()<mark)
          setDailyRecordStartSlot(xdr.getInt());
        if (xdr.getPosition()<mark)
          setWeeklyRecordStartSlot(xdr.getInt());
        if (xdr.getPosition()<mark)
          setBasicRecordSlot(xdr.getInt());
        if (xdr.getPosition()<mark)
          setMELSequenceRecordSlot(xdr.getInt());
        if (xdr.getPosition()<mark)
          setASUPSequenceRecordSlot(xdr.getInt());
      }break;
    }
    // Skipping to mark leaves the stream at the next record even when the payload carries extra
    // trailing fields.
    xdr.skip(mark-xdr.getPosition());
  }
}
