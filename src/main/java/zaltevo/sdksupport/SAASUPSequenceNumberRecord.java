/*
 * Gives an ASUP sequence-number record a length-prefixed XDR form. Encoding writes the version,
 * slot, record-type number and a 64-bit sequence number inside a length frame. Decoding reads
 * these back only for version 1, each field guarded by the frame end, then skips any remaining
 * bytes.
 */
package zaltevo.sdksupport;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SAASUPSequenceNumberRecord extends ASUPSequenceNumberRecord implements XDRType
{
  public SAASUPSequenceNumberRecord()
  {
    super();
  }

  public SAASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType, long seqnum)
  {
    super(slotNumber,recordType,seqnum);
  }

  public SAASUPSequenceNumberRecord(ASUPSequenceNumberRecord other)
  {
    super(other);
  }

  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    // The length is read first, so mark is the absolute position where this record ends.
    int mark = xdr.getInt()+xdr.getPosition();
    if (xdr.getPosition()<mark)
      setVersion(xdr.getInt());
    switch (getVersion())
    {
      // Unknown versions read no fields past the version; the skip below moves past their bytes.
      default:
      {
      }break;
      case 0x01:
      {
        if (xdr.getPosition()<mark)
          setSlotNumber(xdr.getInt());
        if (xdr.getPosition()<mark)
          setRecordType(SharedUtilities.convertToRecordType(xdr.getInt()));
        if (xdr.getPosition()<mark)
          setSequenceNumber(xdr.getLong());
      }break;
    }
    // Positions the stream at the next record whether the payload was shorter or longer than the
    // fields read.
    xdr.skip(mark-xdr.getPosition());
  }

  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int mark = xdr.prepareLength();
    xdr.putInt(getVersion());
    xdr.putInt(getSlotNumber());
    xdr.putInt(getRecordType().getRecordTypeNumber());
    xdr.putLong(getSequenceNumber());
    xdr.setLength(mark);
  }
}
