/*
 * Wraps a ReturnCode and an IOCDumpInfo as one reply, where the info appears on the wire only when
 * the code equals ReturnCode.RETCODE_OK. Encode and decode both switch on the code's value, which
 * keeps the two layouts in step.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpInfoReturn implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private ReturnCode returnCode = new ReturnCode();
  private IOCDumpInfo info = new IOCDumpInfo();
  
  public IOCDumpInfoReturn()
  {
  }
  
  public IOCDumpInfoReturn(IOCDumpInfoReturn tocopy)
  {
    // Shares the ReturnCode and IOCDumpInfo objects with the source.
    returnCode = tocopy.returnCode;
    info = tocopy.info;
  }
  
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }
  
  public void setReturnCode(ReturnCode param)
  {
    returnCode = param;
  }
  
  public IOCDumpInfo getInfo()
  {
    return info;
  }
  
  public void setInfo(IOCDumpInfo param)
  {
    info = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    returnCode.xdrEncode(os);
    
    // For any other code nothing follows the return code, so the length prefix covers the code
    // alone.
    switch (returnCode.getValue()) {
    case ReturnCode.RETCODE_OK: 
      info.xdrEncode(os);
      break;
    }
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    // Read with no position check, since the switch below needs a value.
    returnCode.xdrDecode(is);
    
    switch (returnCode.getValue()) {
    case ReturnCode.RETCODE_OK: 
      // For a non-OK code info is not touched, so a reused object can still hold the info of an
      // earlier reply.
      info.xdrDecode(is);
      break;
    }
    
    is.skip(sav - is.getPosition());
  }
}
