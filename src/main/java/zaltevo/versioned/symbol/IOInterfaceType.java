/*
 * Wraps an int I/O interface code, with named values 0 through 7, and moves it through XDR as one
 * bare int without a length prefix.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOInterfaceType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public static final int IO_IF_NOT_IMPLEMENTED = 0;
  public static final int IO_IF_SCSI = 1;
  public static final int IO_IF_FC = 2;
  public static final int IO_IF_SATA = 3;
  public static final int IO_IF_SAS = 4;
  public static final int IO_IF_ISCSI = 5;
  public static final int IO_IF_IB = 6;
  public static final int IO_IF_FCOE = 7;

  private int value;
  
  public IOInterfaceType()
  {
  }
  
  public IOInterfaceType(IOInterfaceType tocopy)
  {
    value = tocopy.value;
  }
  
  /**
   * No range check: any int is stored, including values with no named constant.
   */
  public IOInterfaceType(int value)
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
    os.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    // With no prefix to bound it, this must consume exactly one int so the fields that follow in
    // an enclosing structure stay aligned.
    value = is.getInt();
  }
}
