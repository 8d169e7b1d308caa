/*
 * Stores one sequence number as a long, together with the version, slot and record type of the
 * base record.
 */
package zaltevo.shared;

/**
 * This class holds the record that holds the sequence number information
 */
public class ASUPSequenceNumberRecord extends ASUPRecord {
    
    private static final int CURRENT_VERSION = 1;
      
    private long m_SequenceNumber;
    
    /**
     * Leaves the sequence number at 0 and the base fields at their defaults until the setters are
     * called.
     */
    public ASUPSequenceNumberRecord() {     
    }

    /**
     * Goes through the setters, so a subclass that overrides one also sees these values. The
     * version is always CURRENT_VERSION here.
     */
    public ASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType,long sequenceNumber) {
        setVersion(CURRENT_VERSION);
        setSlotNumber(slotNumber);
        setRecordType(recordType);
        setSequenceNumber(sequenceNumber); 
    }
    
    /**
     * Copies the version of the source as is, so a copy may carry a version other than
     * CURRENT_VERSION.
     */
    public ASUPSequenceNumberRecord(ASUPSequenceNumberRecord sequenceNumberRecord) {
        setVersion(sequenceNumberRecord.getVersion());
        setSlotNumber(sequenceNumberRecord.getSlotNumber());
        setRecordType(sequenceNumberRecord.getRecordType());
        setSequenceNumber(sequenceNumberRecord.getSequenceNumber());
    }
    
    public void setVersion(int version) {
        this.m_Version = version;
    }
    
    public void setSlotNumber(int slotNumber) {
        this.m_SlotNumber = slotNumber;
    }
    
    public void setRecordType(ASUPClientRecordType recordType) {
        this.m_RecordType = recordType;
    }
    
    public long getSequenceNumber() {
        return m_SequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.m_SequenceNumber = sequenceNumber;
    }
}
