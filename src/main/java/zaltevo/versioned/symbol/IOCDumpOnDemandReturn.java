/*
 * Holds a ReturnCode and an int dump tag, encoded in a length-prefixed body where the tag is
 * written only when the code equals ReturnCode.RETCODE_OK. Decoding reads the code first and then
 * the tag under the same condition, and skips to the end offset.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpOnDemandReturn implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private ReturnCode returnCode = new ReturnCode();
  private int iocDumpTag;
  
  public IOCDumpOnDemandReturn()
  {
  }
  
  public IOCDumpOnDemandReturn(IOCDumpOnDemandReturn tocopy)
  {
    returnCode = tocopy.returnCode;
    iocDumpTag = tocopy.iocDumpTag;
  }
  
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }
  
  public void setReturnCode(ReturnCode param)
  {
    returnCode = param;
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
    
    returnCode.xdrEncode(os);
    
    switch (returnCode.getValue()) {
    case ReturnCode.RETCODE_OK: 
      // Any code other than OK leaves the tag off the wire, so the sent tag value only matters on
      // success.
      os.putInt(iocDumpTag);
      break;
    }
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    returnCode.xdrDecode(is);
    
    switch (returnCode.getValue()) {
    case ReturnCode.RETCODE_OK: 
      // Left unchanged when the code is not OK; callers should check getReturnCode before trusting
      // getIocDumpTag.
      iocDumpTag = is.getInt();
      break;
    }
    
    // Skips bytes past the fields read, e.g. a tag sent after a non-OK code.
    is.skip(sav - is.getPosition());
  }
}
