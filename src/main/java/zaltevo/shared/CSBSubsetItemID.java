/*
 * Assigns each item that can go into a CSB bundle a fixed integer ID. The IDs run without gaps
 * from 0 for UNKNOWN_ITEM to 36 for IOC_DUMP_INFO, in declaration order.
 */
package zaltevo.shared;

public enum CSBSubsetItemID {
    UNKNOWN_ITEM(0),
    STORAGE_ARRAY_PROFILE(1),
    STORAGE_ARRAY_CONFIGURATION(2),
    CONTROLLER_STATE_CAPTURE(3),
    ESM_STATE_CAPTURE(4),
    FAILED_REPOSITORY_ANALYSIS(5),
    MAJOR_EVENT_LOG_PARTIAL(6),
    MAJOR_EVENT_LOG(7),
    OBJECT_BUNDLE(8),
    FIRMWARE_INVENTORY(9),
    NVSRAM_DATA(10),
    RECOVERY_PROFILE(11),
    RECOVERY_GURU_PROCEDURES(12),
    CONNECTIONS(13),
    FEATURE_BUNDLE(14),
    DQ_TRACE(15),
    IO_PATH_STATISTICS(16),
    CUMULATIVE_PERF_STATISTICS(17),
    UNREADABLE_SECTORS(18),
    DRIVE_COMMAND_AGING_TIMEOUT(19),
    DPL_CORE_DUMP_INFO(20),
    READ_LINK_STATUS(21),
    SAS_PHY_ERROR_LOGS(22),
    SOC_STATISTICS(23),
    ISCSI_STATISTICS(24),
    ISCSI_SESSIONS_CONNECTIONS(25),
    IB_STATISTICS(26),
    PERSISTENT_REGISTRATIONS(27),
    ASUP_TRANSMISSION_LOGS(28),
    EMW_DATA_STORE(29),
    PREFERENCE_DATA_STORE(30),
    APPLICATION_RUNTIME_INFO(31),
    DEMS_LOGS(32),
    ENCLOSURE_EVENT_LOG(33),
    DRIVE_PERFORMANCE_LOGS(34),
    IOC_DUMP_LOGS(35),
    IOC_DUMP_INFO(36);
    
    /**
     * The ID is set explicitly, so moving a constant in the list keeps its number, unlike
     * ordinal().
     */
    private int m_CSBSubsetItemID;
    
    /**
     * Every ID listed is distinct, so a number maps back to at most one constant.
     */
    CSBSubsetItemID(int subsetItemID) {
        m_CSBSubsetItemID = subsetItemID;
    }
    
    public int getCSBSubsetItemID() {
        return m_CSBSubsetItemID;
    }
}
