/*
 * Numbers the kinds of ASUP client record, 0 for the descriptor through 6 for weekly, with -1 as
 * ASUP_UNKNOWN. The static block runs only after every constant exists, so the map keys each one
 * by that number.
 */
package zaltevo.shared;

import java.util.HashMap;
import java.util.Map;

public enum ASUPClientRecordType
{
    ASUP_RECORD_DESCRIPTOR(0),
    ASUP_MESSAGE_SEQUENCE(1),
    ASUP_MEL_SEQUENCE(2),
    ASUP_BASIC(3),
    ASUP_EVENT(4),
    ASUP_DAILY(5),
    ASUP_WEEKLY(6),
    ASUP_UNKNOWN(-1);
    
    private final static Map<Integer, ASUPClientRecordType> m_IntToRecordTypeMap = new HashMap<Integer, ASUPClientRecordType>();
    
    static {
        for(ASUPClientRecordType enumType: ASUPClientRecordType.values()){
            m_IntToRecordTypeMap.put(enumType.getRecordTypeNumber(), enumType);
        }
    }

    private int m_RecordType;

    ASUPClientRecordType(int recordType) {
        this.m_RecordType = recordType;
    }
    
    public int getRecordTypeNumber() { 
        return m_RecordType;
    }
}
