/*
 * Carries an array of HotSpareCandidate entries plus a ReturnCode, and converts both to and from
 * an XDR stream. Encoding writes a length-prefixed body: the element count, each element, then the
 * return code. Decoding reads the same layout but stops at the end offset taken from the prefix,
 * so fields past it keep their current values and extra trailing bytes are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class HotSpareCandidateList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private HotSpareCandidate[] hotSpareCandidate;
  private ReturnCode returnCode = new ReturnCode();
  
  public HotSpareCandidateList()
  {
  }
  
  public HotSpareCandidateList(HotSpareCandidateList tocopy)
  {
    // Copies references only, so the copy and the source share one array and one ReturnCode
    // object.
    hotSpareCandidate = tocopy.hotSpareCandidate;
    returnCode = tocopy.returnCode;
  }
  
  public HotSpareCandidate[] getHotSpareCandidate()
  {
    return hotSpareCandidate;
  }
  
  public void setHotSpareCandidate(HotSpareCandidate[] param)
  {
    hotSpareCandidate = param;
  }
  
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }
  
  public void setReturnCode(ReturnCode param)
  {
    returnCode = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    // A null array goes out as count 0, and decoding that turns it into an empty array rather than
    // null; each element of a non-null array must itself be non-null.
    int len = hotSpareCandidate == null ? 0 : hotSpareCandidate.length;
    os.putInt(len);
    for (int i = 0; i < len; i++) {
      hotSpareCandidate[i].xdrEncode(os);
    }
    returnCode.xdrEncode(os);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    // End offset is the prefix value plus the position after the prefix; e.g. a prefix of 40 read
    // ending at position 12 gives an end of 52.
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      int len = is.getInt();
      // Caps the count at one element per 4 remaining bytes; with 80 bytes left before the end
      // offset, at most 20 elements pass, so a corrupt count cannot allocate a huge array.
      if (len < 0 || len > (sav - is.getPosition()) / 4) {
        throw new IllegalArgumentException("Invalid array length: " + len);
      }
      hotSpareCandidate = new HotSpareCandidate[len];
      for (int i = 0; i < len; i++) {
        hotSpareCandidate[i] = new HotSpareCandidate();
        hotSpareCandidate[i].xdrDecode(is);
      }
    }
    if (is.getPosition() < sav) {
      returnCode.xdrDecode(is);
    }
    
    is.skip(sav - is.getPosition());
  }
}
