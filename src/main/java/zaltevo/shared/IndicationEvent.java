package zaltevo.shared;

import java.util.EventObject;

/**
 * Base for indication events; subclasses report one of the INDICATIONEVENT type constants and one
 * of the DEVICE_STATUS values.
 */
public abstract class IndicationEvent extends EventObject {

	//
    // Indication event types
    //
    public static final int INDICATIONEVENT_ALERT_EVENT = 1;
    public static final int INDICATIONEVENT_NODESTATE_EVENT = 2;
    public static final int INDICATIONEVENT_NODE_NAME_CHANGED_EVENT = 3;
    public static final int INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT = 4;
    public static final int INDICATIONEVENT_EVENT_TYPE_UNKNOWN = 5;
    public static final int INDICATIONEVENT_STAGED_FW_CHANGED_EVENT = 6;
    public static final int INDICATIONEVENT_ALARM_STATUS_CHANGE_EVENT = 7;
    public static final int INDICATIONEVENT_LOCKDOWN_CHANGE_EVENT = 8;
    public static final int INDICATIONEVENT_ASUP_SUPPORT_STATUS_CHANGE_EVENT = 9;
    
    /**
     * Device status values 0 to 6, a separate range from the event types, which start at 1.
     */
    public static final int DEVICE_STATUS_INITIALIZING = 0;
    public static final int DEVICE_STATUS_FIXING = 1;
    public static final int DEVICE_STATUS_NEEDATTENTION = 2;
    public static final int DEVICE_STATUS_OPTIMAL = 3;
    public static final int DEVICE_STATUS_UNRESPONSIVE = 4;
    public static final int DEVICE_STATUS_UNSUPPORTED = 5;
    public static final int DEVICE_STATUS_UNKNOWN = 6;

    /**
     * Constructor
     * @param theSource  -- Event source
     */
    public IndicationEvent(Object theSource)
    {
        // EventObject rejects a null source with IllegalArgumentException.
        super(theSource);
    }

    /**
     * Get the indication event type
     * @return event type
     */
    public abstract int getIndicationEventType();

    /**
     * Gets name for this event
     * @return string name
     */
    public abstract String getName();

    /**
     * Gets the Management Class name that generated the event
     * @return management class
     */
    public abstract String getNewManagementClassName();

    /**
     * Gets status for this event
     * @return status
     */
    public abstract int getStatus();

    /**
    * Return alert info
    * @return instance of AlertInfo if present or null
    */
   public abstract AlertInfo getAlertInfo();
   
   /**
    * Returns true if lockdown is setup.
    * @return lockdown state, false by default
    */
   public boolean isLockedDown() {return false;};
}
