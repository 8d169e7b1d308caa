/*
 * Holds the state of one ASUP message: its task phase (LOADING or COMPLETE), its operation state
 * (IN_PROGRESS, SUCCESS or FAILED), the generation time as text, a transmission log timestamp and
 * a host name. The version, slot and record type are kept in the base record and written directly
 * here. The full constructor always stamps CURRENT_VERSION. The copy constructor takes the version
 * from its source instead, so a copy keeps whatever version the original carried.
 */
package zaltevo.shared;

/**
 * ASUPMessageRecord holds information of asup message that is being or 
 * was generated as a part of B-Event,a-Event, d-Event, w-Event, MELEvent.
 */
public class ASUPMessageRecord extends ASUPRecord {
    
    // Task Phase
    public static final int LOADING = 0; 
    public static final int COMPLETE = 1;  
    
    // Operation State   
    public static final int IN_PROGRESS = 0;     // In progress 
    public static final int SUCCESS = 1;         // Success
    public static final int FAILED = 2;          // Failed 
    
    /**
     * Only the full constructor uses this value; the copy constructor and setVersion can leave a
     * record with any other version.
     */
    private static final int CURRENT_VERSION = 1;

    private int m_TaskPhase;                  //ASUP is loading or complete
    private String m_GeneratedOnTimeStamp;    //ASUP generation time stamp 
    /**
     * Kept as a number, unlike the generation time, which stays in whatever text form it was
     * given.
     */
    private long m_TimeStamp;                 //Transmission log timestamp
    private int m_OperationState;             //ASUP operation state
    private String m_HostName;                  //IP host name
    
    /**
     * Leaves the int fields at 0, which reads as LOADING and IN_PROGRESS, and the strings null,
     * until the setters fill them in.
     */
    public ASUPMessageRecord() {
    }

    /**
     * Any int is stored for taskPhase and operationState; nothing limits them to the constants
     * above.
     */
    public ASUPMessageRecord(int slotNumber, ASUPClientRecordType recordType,
            int taskPhase, String generatedOnTimeStamp, long timeStamp,
            int operationState, String hostName) {
        this.m_Version = CURRENT_VERSION;
        this.m_SlotNumber = slotNumber;
        this.m_RecordType = recordType;
        this.m_TaskPhase = taskPhase;
        this.m_GeneratedOnTimeStamp = generatedOnTimeStamp;
        this.m_TimeStamp = timeStamp;
        this.m_OperationState = operationState;
        this.m_HostName = hostName;
    }

    
    /**
     * Copies field by field through the getters. The strings are shared, which is harmless since
     * String is immutable. A null argument throws NullPointerException.
     */
    public ASUPMessageRecord(ASUPMessageRecord messageRecord) {
        this.m_Version = messageRecord.getVersion();
        this.m_SlotNumber = messageRecord.getSlotNumber();
        this.m_RecordType = messageRecord.getRecordType();
        this.m_TaskPhase = messageRecord.getTaskPhase();
        this.m_GeneratedOnTimeStamp = messageRecord.getGeneratedOnTimeStamp();
        this.m_TimeStamp = messageRecord.getTimeStamp();
        this.m_OperationState = messageRecord.getOperationState();
        this.m_HostName = messageRecord.getHostName();
    }
    
    public void setVersion(int version) {
        this.m_Version = version;
    }
    
    public void setRecordType(ASUPClientRecordType recordType) {
        this.m_RecordType = recordType;
    }


    public int getTaskPhase() {
        return m_TaskPhase;
    }

    public void setTaskPhase(int phase) {
        this.m_TaskPhase = phase;
    }

    public String getGeneratedOnTimeStamp() {
        return m_GeneratedOnTimeStamp;
    }

    public void setGeneratedOnTimeStamp(String timeStamp) {
        this.m_GeneratedOnTimeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return m_TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.m_TimeStamp = timeStamp;
    }

    public int getOperationState() {
        return m_OperationState;
    }

    public void setOperationState(int operationState) {
        this.m_OperationState = operationState;
    }

    public String getHostName() {
        return m_HostName;
    }

    public void setHostName(String hostname) {
        this.m_HostName = hostname;
    }
    
    public void setSlotNumber(int slotNumber) {
        this.m_SlotNumber = slotNumber;
    }
}
