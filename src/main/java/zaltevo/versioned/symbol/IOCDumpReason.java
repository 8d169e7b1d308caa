/*
 * Wraps an int dump-reason code, with named values 0 to 3, and encodes it as one bare int without
 * a length prefix. The constructor, setter and decoder accept any int, so values outside the named
 * set pass through unchanged.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpReason implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public static final int IOC_DUMP_REASON_UNKNOWN = 0;
  public static final int IOC_DUMP_REASON_USER_INITIATED = 1;
  public static final int IOC_DUMP_REASON_REBOOT = 2;
  public static final int IOC_DUMP_REASON_OTHER = 3;
  
  private int value;
  
  public IOCDumpReason()
  {
  }
  
  public IOCDumpReason(IOCDumpReason tocopy)
  {
    value = tocopy.value;
  }
  
  public IOCDumpReason(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return value;
  }
  
  public void setValue(int param)
  {
    value = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    // No length prefix, unlike the structured types, so encode and decode each move exactly one
    // int.
    os.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    value = is.getInt();
  }
}
