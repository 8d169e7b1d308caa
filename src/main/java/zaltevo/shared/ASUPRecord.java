package zaltevo.shared;

/**
 * Base of the ASUP records kept in the array's management client records: the record format
 * version, the slot that holds the record and the record type.
 */
public abstract class ASUPRecord
{
    /**
     * These fields are protected and have no setters; only subclasses fill them, and until then
     * they stay 0 or null.
     */
    protected int m_Version;
    protected int m_SlotNumber;
    protected ASUPClientRecordType m_RecordType;

    public ASUPRecord()
    {
    }

    public int getVersion()
    {
        return m_Version;
    }

    public int getSlotNumber()
    {
        return m_SlotNumber;
    }

    public ASUPClientRecordType getRecordType()
    {
        return m_RecordType;
    }
}
