/*
 * Pairs a DriveRef and an in-use flag with a VolumeGroupRefList and moves them through XDR in that
 * fixed order inside a length-prefixed body. Decoding reads each field only while the position is
 * short of the end offset given by the prefix, so a shorter body leaves later fields at their
 * current values and skip discards bytes that a longer body adds.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class HotSpareCoverage implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  private DriveRef driveRef = new DriveRef();
  private boolean inUse;
  private VolumeGroupRefList volumeGroupRefList = new VolumeGroupRefList();
  
  public HotSpareCoverage()
  {
  }
  
  public HotSpareCoverage(HotSpareCoverage tocopy)
  {
    // Shallow copy: the DriveRef and VolumeGroupRefList objects are shared with the source, not
    // duplicated.
    driveRef = tocopy.driveRef;
    inUse = tocopy.inUse;
    volumeGroupRefList = tocopy.volumeGroupRefList;
  }
  
  public DriveRef getDriveRef()
  {
    return driveRef;
  }
  
  public void setDriveRef(DriveRef param)
  {
    driveRef = param;
  }
  
  public boolean getInUse()
  {
    return inUse;
  }
  
  public void setInUse(boolean param)
  {
    inUse = param;
  }
  
  public VolumeGroupRefList getVolumeGroupRefList()
  {
    return volumeGroupRefList;
  }
  
  public void setVolumeGroupRefList(VolumeGroupRefList param)
  {
    volumeGroupRefList = param;
  }
  
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int sav = os.prepareLength();
    
    // Field order here must match xdrDecode, since the body has no field tags.
    driveRef.xdrEncode(os);
    os.putBoolean(inUse);
    volumeGroupRefList.xdrEncode(os);
    
    os.setLength(sav);
  }
  
  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int sav = is.getInt();
    sav += is.getPosition();
    
    if (is.getPosition() < sav) {
      // Nested objects are decoded in place, so references obtained earlier from the getters see
      // the new contents.
      driveRef.xdrDecode(is);
    }
    if (is.getPosition() < sav) {
      inUse = is.getBoolean();
    }
    if (is.getPosition() < sav) {
      volumeGroupRefList.xdrDecode(is);
    }
    
    is.skip(sav - is.getPosition());
  }
}
