package zaltevo.shared;

/**
 * This class has the meta data about the various records stored in the ASUP blob file
 */
public class ASUPRecordDescriptor extends ASUPRecord {
    
    /**
     * Slot layout for 25 slots: 0 is this descriptor, 1 the ASUP sequence, 2 the MEL sequence, 3
     * basic, 4-13 event, 14-20 daily, 21-24 weekly.
     */
    public static final int ASUP_RECORD_DESCRIPTOR_SLOT = 0;
    
    private static final int CURRENT_VERSION = 1;
    /**
     * Must equal the last weekly slot plus one: 21 + 4 = 25.
     */
    private static final int NUMBER_OF_RECORDS = 25;
    private static final int ASUP_SEQUENCE_RECORD_SLOT = 1;
    private static final int MEL_SEQUENCE_RECORD_SLOT = 2;
    private static final int BASIC_RECORD_SLOT = 3;
    private static final int EVENT_RECORD_START_SLOT = 4;
    /**
     * Event slots end here: 4 + 10 = 14.
     */
    private static final int DAILY_RECORD_START_SLOT = 14;
    /**
     * Daily slots end here: 14 + 7 = 21.
     */
    private static final int WEEKLY_RECORD_START_SLOT = 21;
    private static final int NUMBER_OF_EVENT_RECORDS = 10;
    private static final int NUMBER_OF_DAILY_RECORDS = 7;
    private static final int NUMBER_OF_WEEKLY_RECORDS = 4;
    /**
     * Shared instance; getInstance and the setters change the same object, so a setter call is
     * seen by every caller.
     */
    private static ASUPRecordDescriptor m_AsupRecordDescriptor;

    
    private int m_NumberOfRecords;
    private int m_NumberOfEventRecords;
    private int m_NumberOfDailyRecords;
    private int m_NumberOfWeeklyRecords;
    private int m_EventRecordStartSlot;
    private int m_DailyRecordStartSlot;
    private int m_WeeklyRecordStartSlot;
    private int m_BasicRecordSlot;
    private int m_MELSequenceRecordSlot;
    private int m_ASUPSequenceRecordSlot;
    
    /**
     * Private so outside code gets the layout through getInstance or the copy constructor.
     */
    private ASUPRecordDescriptor(int descriptorSlot, ASUPClientRecordType descriptorType,int totalNumberOfRecords, int totalNumberOfEventRecords,
                                 int totalNumberOfDailyRecords, int totalNumberOfWeeklyRecords,
                                 int eventRecordStartSlot, int dailyRecordStartSlot,
                                 int weeklyRecordStartSlot, int basicRecordSlot,
                                 int melSequenceRecordSlot, int asupSequenceRecordSlot) {
        this.m_Version = CURRENT_VERSION;
        this.m_SlotNumber = descriptorSlot;
        this.m_RecordType = descriptorType;
        this.m_NumberOfRecords = totalNumberOfRecords;
        this.m_NumberOfEventRecords = totalNumberOfEventRecords;
        this.m_NumberOfDailyRecords = totalNumberOfDailyRecords;
        this.m_NumberOfWeeklyRecords = totalNumberOfWeeklyRecords;
        this.m_EventRecordStartSlot = eventRecordStartSlot;
        this.m_DailyRecordStartSlot = dailyRecordStartSlot;
        this.m_WeeklyRecordStartSlot = weeklyRecordStartSlot;
        this.m_BasicRecordSlot = basicRecordSlot;
        this.m_MELSequenceRecordSlot = melSequenceRecordSlot;
        this.m_ASUPSequenceRecordSlot = asupSequenceRecordSlot; 
    }
    
    /**
     * Copy that can be changed without touching the shared instance.
     */
    protected ASUPRecordDescriptor(ASUPRecordDescriptor asupRecordDescriptor) {
        m_Version = asupRecordDescriptor.getVersion();
        m_SlotNumber = asupRecordDescriptor.getSlotNumber();
        m_RecordType = asupRecordDescriptor.getRecordType();
        m_NumberOfRecords = asupRecordDescriptor.getNumberOfRecords();
        m_NumberOfEventRecords = asupRecordDescriptor.getNumberOfEventRecords();
        m_NumberOfDailyRecords = asupRecordDescriptor.getNumberOfDailyRecords();
        m_NumberOfWeeklyRecords = asupRecordDescriptor.getNumberOfWeeklyRecords();
        m_EventRecordStartSlot = asupRecordDescriptor.getEventRecordStartSlot();
        m_DailyRecordStartSlot = asupRecordDescriptor.getDailyRecordStartSlot();
        m_WeeklyRecordStartSlot = asupRecordDescriptor.getWeeklyRecordStartSlot();
        m_BasicRecordSlot = asupRecordDescriptor.getBasicRecordSlot();
        m_MELSequenceRecordSlot = asupRecordDescriptor.getMELSequenceRecordSlot();
        m_ASUPSequenceRecordSlot = asupRecordDescriptor.getASUPSequenceRecordSlot();
    }

    /**
     * Synchronized so two threads cannot each build a separate instance on first use.
     */
    public synchronized static ASUPRecordDescriptor getInstance() {
        if (null == m_AsupRecordDescriptor) {
            m_AsupRecordDescriptor =
                    new ASUPRecordDescriptor(ASUP_RECORD_DESCRIPTOR_SLOT,
                                             ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR,
                                             NUMBER_OF_RECORDS,
                                             NUMBER_OF_EVENT_RECORDS,
                                             NUMBER_OF_DAILY_RECORDS,
                                             NUMBER_OF_WEEKLY_RECORDS,
                                             EVENT_RECORD_START_SLOT,
                                             DAILY_RECORD_START_SLOT,
                                             WEEKLY_RECORD_START_SLOT,
                                             BASIC_RECORD_SLOT,
                                             MEL_SEQUENCE_RECORD_SLOT,
                                             ASUP_SEQUENCE_RECORD_SLOT);
        }
        return m_AsupRecordDescriptor;
    }

    public int getASUPSequenceRecordSlot() {
        return m_ASUPSequenceRecordSlot;
    }

    public void setASUPSequenceRecordSlot(int sequenceRecordSlot) {
        this.m_ASUPSequenceRecordSlot = sequenceRecordSlot;
    }
    
    public void setSlotNumber(int slotNumber) {
        this.m_SlotNumber = slotNumber;
    }
    
    public void setRecordType(ASUPClientRecordType recordType) {
        this.m_RecordType = recordType;
    }
    
    public void setVersion(int version) {
        this.m_Version = version;
    }
    
    
    /** 
     * Method to get the total number of slots occupied by all the records in the blob file
     * @return int
     */
    public int getNumberOfRecords() {
        return m_NumberOfRecords;
    }

    /**
     * Method to set the total number of slots occupied by all the records in the blob file
     * @param numberOfRecords
     */
    public void setNumberOfRecords(int numberOfRecords) {
        this.m_NumberOfRecords = numberOfRecords;
    }

    /**
     * Method to get the total number of slots occupied by the event records
     * @return int
     */
    public int getNumberOfEventRecords() {
        return m_NumberOfEventRecords;
    }

    /**
     * Method to set the total number of slots occupied by the event records
     * @param numberOfEventRecords
     */
    public void setNumberOfEventRecords(int numberOfEventRecords) {
        this.m_NumberOfEventRecords = numberOfEventRecords;
    }

    /**
     * Method to get the total number of slots occupied by the daily records
     * @return int
     */
    public int getNumberOfDailyRecords() {
        return m_NumberOfDailyRecords;
    }

    /**
     * Method to set the total number of slots occupied by the daily records
     * @param numberOfDailyRecords
     */
    public void setNumberOfDailyRecords(int numberOfDailyRecords) {
        this.m_NumberOfDailyRecords = numberOfDailyRecords;
    }

    /**
     * Method to get the total number of slots occupied by the weekly records
     * @return int
     */
    public int getNumberOfWeeklyRecords() {
        return m_NumberOfWeeklyRecords;
    }

    /**
     * Method to set the total number of slots occupied by the weekly records
     * @param numberOfWeeklyRecords
     */
    public void setNumberOfWeeklyRecords(int numberOfWeeklyRecords) {
        this.m_NumberOfWeeklyRecords = numberOfWeeklyRecords;
    }

    /**
     * Method to get the first slot number of the event records
     * @return int
     */
    public int getEventRecordStartSlot() {
        return m_EventRecordStartSlot;
    }

    /**
     * Method to set the first slot number of the event records
     * @param eventRecordStartSlot
     */
    public void setEventRecordStartSlot(int eventRecordStartSlot) {
        this.m_EventRecordStartSlot = eventRecordStartSlot;
    }

    /**
     * Method to get the first slot number of the daily records
     * @return int
     */
    public int getDailyRecordStartSlot() {
        return m_DailyRecordStartSlot;
    }

    /**
     * Method to set the first slot number of the daily records
     * @param dailyRecordStartSlot
     */
    public void setDailyRecordStartSlot(int dailyRecordStartSlot) {
        this.m_DailyRecordStartSlot = dailyRecordStartSlot;
    }

    /**
     * Method to get the first slot number of the weekly records
     * @return int
     */
    public int getWeeklyRecordStartSlot() {
        return m_WeeklyRecordStartSlot;
    }

    /**
     * Method to set the first slot number of the weekly records
     * @param weeklyRecordStartSlot
     */
    public void setWeeklyRecordStartSlot(int weeklyRecordStartSlot) {
        this.m_WeeklyRecordStartSlot = weeklyRecordStartSlot;
    }

    /**
     * Method to get the first slot number of the basic records
     * @return int
     */
    public int getBasicRecordSlot() {
        return m_BasicRecordSlot;
    }

    /**
     * Method to set the first slot number of the basic records
     * @param basicRecordSlot
     */
    public void setBasicRecordSlot(int basicRecordSlot) {
        this.m_BasicRecordSlot = basicRecordSlot;
    }

    /**
     * Method to get the first slot number of the mel sequence records
     * @return int
     */
    public int getMELSequenceRecordSlot() {
        return m_MELSequenceRecordSlot;
    }

    /**
     * Method to set the first slot number of the mel sequence records
     * @param melSequenceRecordSlot
     */
    public void setMELSequenceRecordSlot(int melSequenceRecordSlot) {
        this.m_MELSequenceRecordSlot = melSequenceRecordSlot;
    }
}
