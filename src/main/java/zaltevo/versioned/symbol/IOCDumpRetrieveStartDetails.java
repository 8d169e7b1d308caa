/*
 * Holds one int dump tag and moves it through XDR inside a length-prefixed body, so a body
 * carrying extra trailing fields still decodes with those bytes skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpRetrieveStartDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private int iocDumpTag;
  
  public IOCDumpRetrieveStartDetails()
  {
  }
  
  public IOCDumpRetrieveStartDetails(IOCDumpRetrieveStartDetails tocopy)
  {
    iocDumpTag = tocopy.iocDumpTag;
  }
  
  public int getIocDumpTag()
  {
    return iocDumpTag;
  }
  
  public void setIocDumpTag(int param)
  {
    iocDumpTag = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    os.putInt(iocDumpTag);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      // With a zero-length body the tag keeps its value: prefix 0 makes the end offset equal the
      // current position, so this read is skipped.
      iocDumpTag = is.getInt();
    }
    
    is.skip(sav - is.getPosition());
  }
}
