/*
 * Carries one chunk of dump bytes as XDR variable-length opaque data inside a length-prefixed
 * body.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class IOCDumpRetrieveChunkDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private byte[] iocDumpData;
  
  public IOCDumpRetrieveChunkDetails()
  {
  }
  
  public IOCDumpRetrieveChunkDetails(IOCDumpRetrieveChunkDetails tocopy)
  {
    // The byte array is shared with the source, so writes to it show through both objects.
    iocDumpData = tocopy.iocDumpData;
  }
  
  public byte[] getIocDumpData()
  {
    return iocDumpData;
  }
  
  public void setIocDumpData(byte[] param)
  {
    iocDumpData = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    os.putVariableOpaque(iocDumpData);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      // With an empty body the array keeps its previous value, which is null on a fresh object,
      // rather than becoming zero-length.
      iocDumpData = is.getVariableOpaque();
    }
    
    is.skip(sav - is.getPosition());
  }
}
