/*
 * Typed reference to a trap destination that adds no fields, so its state and its xdrEncode and
 * xdrDecode come from SYMbolRef.
 */
package zaltevo.versioned.symbol;

public class SNMPTrapDestinationRef extends SYMbolRef
{
    /**
     * //zaltevo.versioned.symbol.SNMPTrapDestinationRef explicitly declared static final for serialization.
     */
    private static final long serialVersionUID = 1L;

    
    public SNMPTrapDestinationRef()
    {
    }


    public SNMPTrapDestinationRef(SNMPTrapDestinationRef another) 
    { 
        super(another); 
    }

}
