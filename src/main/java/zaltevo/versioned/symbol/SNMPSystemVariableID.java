/*
 * Wraps a single int that selects which system variable a value record carries, and writes it to
 * and reads it from the XDR stream as one bare int with no length prefix, unlike the length-framed
 * records around it.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class SNMPSystemVariableID implements XDRType, SYMbolAPIConstants
{
    /**
     * //zaltevo.versioned.symbol.SNMPSystemVariableID explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A new instance starts with this value, and value records with this id carry no string
     * payload.
     */
    public static final int SNMP_SYSTEM_VARIABLE_UNKNOWN = 0;

    public static final int SNMP_SYSTEM_VARIABLE_SYSNAME = 1;

    public static final int SNMP_SYSTEM_VARIABLE_SYSCONTACT = 2;

    public static final int SNMP_SYSTEM_VARIABLE_SYSLOCATION = 3;

    private int value;


    public SNMPSystemVariableID()
    {
    }

    
    public SNMPSystemVariableID(SNMPSystemVariableID another)
    {
        this.value = another.value;
    }
    
    
    /**
     * No range check is made: any int is kept and sent as is, and the value record's switch treats
     * ids outside 1 to 3 like UNKNOWN.
     */
    public SNMPSystemVariableID(int v)
    {
        value = v;
    }


    public int getValue() { return value; }

    public void setValue(int v) { value = v; }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrEncode(zaltevo.versioned.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        os.putInt(value);
    }


    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.XDRType#xdrDecode(zaltevo.versioned.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        this.value = is.getInt();
    }

}
