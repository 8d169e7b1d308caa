/*
 * Holds two dump flags, an int dump tag and a 64-bit timestamp, written to XDR in that order
 * inside a length-prefixed body. Decoding reads the same fields in the same order, each only while
 * bytes remain before the end offset, so a body that stops early leaves the remaining fields at
 * their current values.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private boolean iocDumpEnabled;
  private boolean iocDumpNeedsRetrieved;
  private int iocDumpTag;
  private long timeStamp;
  
  public IOCDumpData()
  {
  }
  
  public IOCDumpData(IOCDumpData tocopy)
  {
    // All four fields are primitives, so this copy is fully independent of the source.
    iocDumpEnabled = tocopy.iocDumpEnabled;
    iocDumpNeedsRetrieved = tocopy.iocDumpNeedsRetrieved;
    iocDumpTag = tocopy.iocDumpTag;
    timeStamp = tocopy.timeStamp;
  }
  
  public boolean getIocDumpEnabled()
  {
    return iocDumpEnabled;
  }
  
  public void setIocDumpEnabled(boolean param)
  {
    iocDumpEnabled = param;
  }
  
  public boolean getIocDumpNeedsRetrieved()
  {
    return iocDumpNeedsRetrieved;
  }
  
  public void setIocDumpNeedsRetrieved(boolean param)
  {
    iocDumpNeedsRetrieved = param;
  }
  
  public int getIocDumpTag()
  {
    return iocDumpTag;
  }
  
  public void setIocDumpTag(int param)
  {
    iocDumpTag = param;
  }
  
  public long getTimeStamp()
  {
    return timeStamp;
  }
  
  public void setTimeStamp(long param)
  {
    timeStamp = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    os.putBoolean(iocDumpEnabled);
    os.putBoolean(iocDumpNeedsRetrieved);
    os.putInt(iocDumpTag);
    // Written with putLong, so the timestamp keeps its full 64-bit range.
    os.putLong(timeStamp);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    // E.g. a prefix of 20 read with the stream then at position 4 gives an end offset of 24.
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      iocDumpEnabled = is.getBoolean();
    }
    if (is.getPosition() < sav) {
      iocDumpNeedsRetrieved = is.getBoolean();
    }
    if (is.getPosition() < sav) {
      iocDumpTag = is.getInt();
    }
    if (is.getPosition() < sav) {
      // The order of these guarded reads must match xdrEncode; swapping any two would shift every
      // later field.
      timeStamp = is.getLong();
    }
    
    // Discards any trailing fields this class does not read, leaving the stream at the end offset
    // for the next value.
    is.skip(sav - is.getPosition());
  }
}
