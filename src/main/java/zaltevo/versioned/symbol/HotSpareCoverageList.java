/*
 * Holds an array of HotSpareCoverage entries and a ReturnCode and encodes them as one
 * length-prefixed XDR body: the count, the entries in order, then the code. Decoding checks the
 * count against the bytes left, builds fresh entries and fills each from the stream, then reads
 * the code only if bytes remain before the end offset.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class HotSpareCoverageList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private HotSpareCoverage[] hotSpareCoverage;
  private ReturnCode returnCode = new ReturnCode();
  
  public HotSpareCoverageList()
  {
  }
  
  public HotSpareCoverageList(HotSpareCoverageList tocopy)
  {
    // Both fields are shared with the source object; changing an entry through either object shows
    // in both.
    hotSpareCoverage = tocopy.hotSpareCoverage;
    returnCode = tocopy.returnCode;
  }
  
  public HotSpareCoverage[] getHotSpareCoverage()
  {
    return hotSpareCoverage;
  }
  
  public void setHotSpareCoverage(HotSpareCoverage[] param)
  {
    hotSpareCoverage = param;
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
    
    // Null is written as an empty list, so a decoded copy holds a zero-length array instead of
    // null.
    int len = hotSpareCoverage == null ? 0 : hotSpareCoverage.length;
    os.putInt(len);
    for (int i = 0; i < len; i++) {
      hotSpareCoverage[i].xdrEncode(os);
    }
    returnCode.xdrEncode(os);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      int len = is.getInt();
      // Each HotSpareCoverage starts with a 4-byte length prefix, so more elements than remaining
      // bytes / 4 cannot fit; e.g. 36 bytes left allows at most 9.
      if (len < 0 || len > (sav - is.getPosition()) / 4) {
        throw new IllegalArgumentException("Invalid array length: " + len);
      }
      hotSpareCoverage = new HotSpareCoverage[len];
      for (int i = 0; i < len; i++) {
        // A new object per slot is needed because the array starts filled with nulls.
        hotSpareCoverage[i] = new HotSpareCoverage();
        hotSpareCoverage[i].xdrDecode(is);
      }
    }
    if (is.getPosition() < sav) {
      returnCode.xdrDecode(is);
    }
    
    // Moves the stream to the end offset so the next value starts at the right place even when the
    // body held fields not read here.
    is.skip(sav - is.getPosition());
  }
}
