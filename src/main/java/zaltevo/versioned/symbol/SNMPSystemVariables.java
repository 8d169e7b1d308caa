/*
 * Holds the three system strings, name, contact and location, and frames them as one
 * length-prefixed XDR record in that fixed order. xdrDecode reads each string only while bytes
 * remain in the record, so a shorter record leaves the later fields at their previous values, and
 * extra trailing bytes are skipped.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPSystemVariables implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPSystemVariables explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;
    
    private String sysName;
    private String sysContact;
    private String sysLocation;

    
    public SNMPSystemVariables()
    {
    }
    
    
    /**
     * Copies the three string references; since Java strings are immutable, the copy behaves
     * independently.
     */
    public SNMPSystemVariables(SNMPSystemVariables another)
    {
        this.sysName = another.sysName;
        this.sysContact = another.sysContact;
        this.sysLocation = another.sysLocation;
    }
    
    
    public String getSysName() { return sysName; }
    
    public void setSysName(String v) { sysName = v; }
    
    
    public String getSysContact() { return sysContact; }
    
    public void setSysContact(String v) { sysContact = v; }
    
    
    public String getSysLocation() { return sysLocation; }
    
    public void setSysLocation(String v) { sysLocation = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The marker from prepareLength is passed to setLength after the three strings, so the
        // length word covers exactly them.
        int marker = os.prepareLength();

        os.putString(sysName);
        os.putString(sysContact);
        os.putString(sysLocation);

        os.setLength(marker);
    }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrDecode(zaltevo.versioned.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // stream position where this record ends
        int end = is.getInt() + is.getPosition();
        
        // Each check compares against end; a record holding only the name string leaves the
        // position at end, so sysContact and sysLocation keep their old values.
        if (is.getPosition() < end) {
            sysName = is.getString();
        }

        if (is.getPosition() < end) {
            sysContact = is.getString();
        }

        if (is.getPosition() < end) {
            sysLocation = is.getString();
        }  
       
        is.skip(end - is.getPosition());
    }

}
