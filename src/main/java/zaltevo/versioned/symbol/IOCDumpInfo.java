/*
 * Describes one captured dump: its tag, capture time, channel, capture size, a firmware version
 * string and an IOCDumpReason. xdrEncode writes these six fields in that order inside a
 * length-prefixed body, and xdrDecode reads them back in the same order, each only while bytes
 * remain before the end offset from the prefix. Fields the body does not reach keep their current
 * values, and unread trailing bytes are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpInfo implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private int iocDumpTag;
  private long captureTime;
  private int channel;
  private int captureSize;
  private String fwVersion;
  /**
   * Starts non-null so xdrEncode can call it and xdrDecode can fill it in place without creating
   * one.
   */
  private IOCDumpReason iocDumpReason = new IOCDumpReason();
  
  public IOCDumpInfo()
  {
  }
  
  public IOCDumpInfo(IOCDumpInfo tocopy)
  {
    iocDumpTag = tocopy.iocDumpTag;
    captureTime = tocopy.captureTime;
    channel = tocopy.channel;
    captureSize = tocopy.captureSize;
    // The String and the IOCDumpReason object are shared with the source, not duplicated.
    fwVersion = tocopy.fwVersion;
    iocDumpReason = tocopy.iocDumpReason;
  }
  
  public int getIocDumpTag()
  {
    return iocDumpTag;
  }
  
  public void setIocDumpTag(int param)
  {
    iocDumpTag = param;
  }
  
  public long getCaptureTime()
  {
    return captureTime;
  }
  
  public void setCaptureTime(long param)
  {
    captureTime = param;
  }
  
  public int getChannel()
  {
    return channel;
  }
  
  public void setChannel(int param)
  {
    channel = param;
  }
  
  public int getCaptureSize()
  {
    return captureSize;
  }
  
  public void setCaptureSize(int param)
  {
    captureSize = param;
  }
  
  public String getFwVersion()
  {
    return fwVersion;
  }
  
  public void setFwVersion(String param)
  {
    fwVersion = param;
  }
  
  public IOCDumpReason getIocDumpReason()
  {
    return iocDumpReason;
  }
  
  public void setIocDumpReason(IOCDumpReason param)
  {
    iocDumpReason = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    os.putInt(iocDumpTag);
    os.putLong(captureTime);
    os.putInt(channel);
    os.putInt(captureSize);
    // fwVersion starts null and is passed to putString as it stands; set it before encoding when a
    // value is required.
    os.putString(fwVersion);
    iocDumpReason.xdrEncode(os);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    // End offset example: prefix 48 read with the stream then at position 16 gives 64.
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      iocDumpTag = is.getInt();
    }
    if (is.getPosition() < sav) {
      captureTime = is.getLong();
    }
    if (is.getPosition() < sav) {
      channel = is.getInt();
    }
    if (is.getPosition() < sav) {
      captureSize = is.getInt();
    }
    if (is.getPosition() < sav) {
      fwVersion = is.getString();
    }
    if (is.getPosition() < sav) {
      // Decoded into the existing IOCDumpReason, so a reference taken earlier from
      // getIocDumpReason sees the new value.
      iocDumpReason.xdrDecode(is);
    }
    
    is.skip(sav - is.getPosition());
  }
}
