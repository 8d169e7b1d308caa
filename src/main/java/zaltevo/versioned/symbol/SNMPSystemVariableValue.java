/*
 * Carries one new value for a system variable: an id picks which of three strings counts, and only
 * that string goes on the wire. xdrEncode writes a length-framed record holding the id and then
 * the chosen string. xdrDecode reads the id first, fills only the matching field, and skips
 * whatever remains of the record. The other two string fields keep whatever they held, so a reader
 * checks getVariable before using the matching getter.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPSystemVariableValue implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPSystemVariableValue explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts at UNKNOWN, so a new object encodes as an id alone; xdrDecode decodes into this same
     * object rather than replacing it.
     */
    private SNMPSystemVariableID variable = new SNMPSystemVariableID();
    private String newSysName;                                          // = variable.sysname
    private String newSysContact;                                       // = variable.syscontact
    private String newSysLocation;                                      // = variable.syslocation


    public SNMPSystemVariableValue()
    {
    }


    /**
     * Shallow copy: the id object is shared, so a later setValue or xdrDecode on either copy
     * changes the id seen by both.
     */
    public SNMPSystemVariableValue(SNMPSystemVariableValue another)
    {
        this.variable = another.variable;
        this.newSysName = another.newSysName;
        this.newSysContact = another.newSysContact;
        this.newSysLocation = another.newSysLocation;
    }


    public SNMPSystemVariableID getVariable() { return variable; }

    public void setVariable(SNMPSystemVariableID v) { variable = v; }


    public String getNewSysName() { return newSysName; }

    public void setNewSysName(String v) { newSysName = v; }


    public String getNewSysContact() { return newSysContact; }

    public void setNewSysContact(String v) { newSysContact = v; }


    public String getNewSysLocation() { return newSysLocation; }

    public void setNewSysLocation(String v) { newSysLocation = v; }
    
    
    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {       
        // Reserves the length word; setLength below fills it once the body is written, giving the
        // byte count xdrDecode reads back.
        int marker = os.prepareLength();

        variable.xdrEncode(os);

        // only the value selected by the variable id is written
        switch (variable.getValue())
        {
            // Id 0 and any id outside 1 to 3 write nothing after the id.
            default:
            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_UNKNOWN:
                break;
            
            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
                os.putString(newSysName);

                break;

            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
                os.putString(newSysContact);

                break;

            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
                os.putString(newSysLocation);

                break;
        }

        os.setLength(marker);
    }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrDecode(zaltevo.versioned.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {       
        // stream position where this record ends
        int end = is.getInt() + is.getPosition();

        // end counts from just after the length word, because getInt runs before getPosition; a
        // length of 12 that leaves the position at 40 gives end 52.
        variable.xdrDecode(is);

        switch (variable.getValue())
        {
            // An unrecognised id leaves all three strings as they were, and the skip below passes
            // over any payload it had.
            default:
            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_UNKNOWN:
                break;
                
            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
                newSysName = is.getString();

                break;

            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
                newSysContact = is.getString();

                break;

            case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
                newSysLocation = is.getString();

                break;
        }

        // Consumes the record's unread bytes, such as a string after an unknown id, so the stream
        // sits exactly at end for the next reader.
        is.skip(end - is.getPosition());
    }

}
