package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Holds a discriminated union keyed by eventComponentType: every arm has its own field, but only
 * the arm matching the type value is encoded or decoded, so values in the other fields never reach
 * the wire and keep whatever they held before.
 */
public class ComponentLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * The discriminant for the union; its getValue() picks which location field xdrEncode and
     * xdrDecode use, so it must be set before encoding.
     */
    private EventComponentType eventComponentType = new EventComponentType();

    private TraySlot alarmLocation = new TraySlot();

    /**
     * Plain int arms such as this tray number go on the wire as a single XDR int with no nested
     * length prefix, unlike the structured arms.
     */
    private int batteryTray;

    private CacheBackupDeviceLocation cacheBackupDeviceLocation = new CacheBackupDeviceLocation();

    private CacheMemoryDimmLocation cacheMemoryDimmLocation = new CacheMemoryDimmLocation();

    private ChannelLocation channelLoc = new ChannelLocation();

    private int channelPort;

    private TraySlot chipLoc = new TraySlot();

    private TraySlot controllerLoc = new TraySlot();

    private ControllerSfpLocation ctlrSfpLocation = new ControllerSfpLocation();

    private SocLocation socLocation = new SocLocation();

    private TraySlot driveLoc = new TraySlot();

    private int enclosureTray;

    private int esmTray;

    private int fanTray;

    private HostIoCardLocation hostIoCardLocation = new HostIoCardLocation();

    private InitiatorLocation initiatorLocation = new InitiatorLocation();

    private TraySlot interconnectCruLocation = new TraySlot();

    private IsnsServerLocation isnsServerLocation = new IsnsServerLocation();

    private MinihubLocation minihubLoc = new MinihubLocation();

    private int portCruTray;

    private int powerSupplyTray;

    private TraySlot sfpLocation = new TraySlot();

    private TraySlot supportCruLocation = new TraySlot();

    private TargetLocation targetLocation = new TargetLocation();

    private int tempSensorTray;

    private UserAssignedLabel label = new UserAssignedLabel();

    private int groupNumber;

    private UserAssignedLabel hostLocation = new UserAssignedLabel();

    private HostPortLocation hostPortLocation = new HostPortLocation();

    private TraySlot drawerLocation = new TraySlot();

    private ComponentRelativeLocation componentRelativeLocation = new ComponentRelativeLocation();

    private UserAssignedLabel schedule = new UserAssignedLabel();

    private int diskPool;

    private UserAssignedLabel asyncMirrorGroup = new UserAssignedLabel();

    private UserAssignedLabel pitLabel = new UserAssignedLabel();

    private UserAssignedLabel cgLabel = new UserAssignedLabel();

    private UserAssignedLabel cgPitLabel = new UserAssignedLabel();

    private UserAssignedLabel cgViewLabel = new UserAssignedLabel();

    private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();

    private CompLocString communityNameString = new CompLocString();

    private CompLocString destinationIpAddress = new CompLocString();

    private FibreChannelTargetLocation fcTargetLocation = new FibreChannelTargetLocation();

    /**
     * Constructor
     *
     */
    public ComponentLocation() {
    }

    /**
     * Constructor
     *
     * @param original - reference structure
     */
    public ComponentLocation(ComponentLocation original) {

        // Sharing the discriminant means setting its value on the copy also switches the arm the
        // original encodes.
        eventComponentType = original.eventComponentType;
        alarmLocation = original.alarmLocation;
        batteryTray = original.batteryTray;
        cacheBackupDeviceLocation = original.cacheBackupDeviceLocation;
        cacheMemoryDimmLocation = original.cacheMemoryDimmLocation;
        channelLoc = original.channelLoc;
        channelPort = original.channelPort;
        chipLoc = original.chipLoc;
        controllerLoc = original.controllerLoc;
        ctlrSfpLocation = original.ctlrSfpLocation;
        socLocation = original.socLocation;
        driveLoc = original.driveLoc;
        enclosureTray = original.enclosureTray;
        esmTray = original.esmTray;
        fanTray = original.fanTray;
        hostIoCardLocation = original.hostIoCardLocation;
        initiatorLocation = original.initiatorLocation;
        interconnectCruLocation = original.interconnectCruLocation;
        isnsServerLocation = original.isnsServerLocation;
        minihubLoc = original.minihubLoc;
        portCruTray = original.portCruTray;
        powerSupplyTray = original.powerSupplyTray;
        sfpLocation = original.sfpLocation;
        supportCruLocation = original.supportCruLocation;
        targetLocation = original.targetLocation;
        tempSensorTray = original.tempSensorTray;
        label = original.label;
        groupNumber = original.groupNumber;
        hostLocation = original.hostLocation;
        hostPortLocation = original.hostPortLocation;
        drawerLocation = original.drawerLocation;
        componentRelativeLocation = original.componentRelativeLocation;
        schedule = original.schedule;
        diskPool = original.diskPool;
        asyncMirrorGroup = original.asyncMirrorGroup;
        pitLabel = original.pitLabel;
        cgLabel = original.cgLabel;
        cgPitLabel = original.cgPitLabel;
        cgViewLabel = original.cgViewLabel;
        flashCacheLabel = original.flashCacheLabel;
        communityNameString = original.communityNameString;
        destinationIpAddress = original.destinationIpAddress;
        fcTargetLocation = original.fcTargetLocation;
    }

    /**
     * Gets the eventComponentType
     * @return the eventComponentType
     */
    public EventComponentType getEventComponentType() {
        return eventComponentType;
    }

    /**
     * Sets the eventComponentType
     * @param eventComponentType the eventComponentType to set
     */
    public void setEventComponentType(EventComponentType eventComponentType) {
        this.eventComponentType = eventComponentType;
    }

    /**
     * Gets the alarmLocation
     * @return the alarmLocation
     */
    public TraySlot getAlarmLocation() {
        return alarmLocation;
    }

    /**
     * Sets the alarmLocation
     * @param alarmLocation the alarmLocation to set
     */
    public void setAlarmLocation(TraySlot alarmLocation) {
        this.alarmLocation = alarmLocation;
    }

    /**
     * Gets the batteryTray
     * @return the batteryTray
     */
    public int getBatteryTray() {
        return batteryTray;
    }

    /**
     * Sets the batteryTray
     * @param batteryTray the batteryTray to set
     */
    public void setBatteryTray(int batteryTray) {
        this.batteryTray = batteryTray;
    }

    /**
     * Gets the cacheBackupDeviceLocation
     * @return the cacheBackupDeviceLocation
     */
    public CacheBackupDeviceLocation getCacheBackupDeviceLocation() {
        return cacheBackupDeviceLocation;
    }

    /**
     * Sets the cacheBackupDeviceLocation
     * @param cacheBackupDeviceLocation the cacheBackupDeviceLocation to set
     */
    public void setCacheBackupDeviceLocation(CacheBackupDeviceLocation cacheBackupDeviceLocation) {
        this.cacheBackupDeviceLocation = cacheBackupDeviceLocation;
    }

    /**
     * Gets the cacheMemoryDimmLocation
     * @return the cacheMemoryDimmLocation
     */
    public CacheMemoryDimmLocation getCacheMemoryDimmLocation() {
        return cacheMemoryDimmLocation;
    }

    /**
     * Sets the cacheMemoryDimmLocation
     * @param cacheMemoryDimmLocation the cacheMemoryDimmLocation to set
     */
    public void setCacheMemoryDimmLocation(CacheMemoryDimmLocation cacheMemoryDimmLocation) {
        this.cacheMemoryDimmLocation = cacheMemoryDimmLocation;
    }

    /**
     * Gets the channelLoc
     * @return the channelLoc
     */
    public ChannelLocation getChannelLoc() {
        return channelLoc;
    }

    /**
     * Sets the channelLoc
     * @param channelLoc the channelLoc to set
     */
    public void setChannelLoc(ChannelLocation channelLoc) {
        this.channelLoc = channelLoc;
    }

    /**
     * Gets the channelPort
     * @return the channelPort
     */
    public int getChannelPort() {
        return channelPort;
    }

    /**
     * Sets the channelPort
     * @param channelPort the channelPort to set
     */
    public void setChannelPort(int channelPort) {
        this.channelPort = channelPort;
    }

    /**
     * Gets the chipLoc
     * @return the chipLoc
     */
    public TraySlot getChipLoc() {
        return chipLoc;
    }

    /**
     * Sets the chipLoc
     * @param chipLoc the chipLoc to set
     */
    public void setChipLoc(TraySlot chipLoc) {
        this.chipLoc = chipLoc;
    }

    /**
     * Gets the controllerLoc
     * @return the controllerLoc
     */
    public TraySlot getControllerLoc() {
        return controllerLoc;
    }

    /**
     * Sets the controllerLoc
     * @param controllerLoc the controllerLoc to set
     */
    public void setControllerLoc(TraySlot controllerLoc) {
        this.controllerLoc = controllerLoc;
    }

    /**
     * Gets the ctlrSfpLocation
     * @return the ctlrSfpLocation
     */
    public ControllerSfpLocation getCtlrSfpLocation() {
        return ctlrSfpLocation;
    }

    /**
     * Sets the ctlrSfpLocation
     * @param ctlrSfpLocation the ctlrSfpLocation to set
     */
    public void setCtlrSfpLocation(ControllerSfpLocation ctlrSfpLocation) {
        this.ctlrSfpLocation = ctlrSfpLocation;
    }

    /**
     * Gets the socLocation
     * @return the socLocation
     */
    public SocLocation getSocLocation() {
        return socLocation;
    }

    /**
     * Sets the socLocation
     * @param socLocation the socLocation to set
     */
    public void setSocLocation(SocLocation socLocation) {
        this.socLocation = socLocation;
    }

    /**
     * Gets the driveLoc
     * @return the driveLoc
     */
    public TraySlot getDriveLoc() {
        return driveLoc;
    }

    /**
     * Sets the driveLoc
     * @param driveLoc the driveLoc to set
     */
    public void setDriveLoc(TraySlot driveLoc) {
        this.driveLoc = driveLoc;
    }

    /**
     * Gets the enclosureTray
     * @return the enclosureTray
     */
    public int getEnclosureTray() {
        return enclosureTray;
    }

    /**
     * Sets the enclosureTray
     * @param enclosureTray the enclosureTray to set
     */
    public void setEnclosureTray(int enclosureTray) {
        this.enclosureTray = enclosureTray;
    }

    /**
     * Gets the esmTray
     * @return the esmTray
     */
    public int getEsmTray() {
        return esmTray;
    }

    /**
     * Sets the esmTray
     * @param esmTray the esmTray to set
     */
    public void setEsmTray(int esmTray) {
        this.esmTray = esmTray;
    }

    /**
     * Gets the fanTray
     * @return the fanTray
     */
    public int getFanTray() {
        return fanTray;
    }

    /**
     * Sets the fanTray
     * @param fanTray the fanTray to set
     */
    public void setFanTray(int fanTray) {
        this.fanTray = fanTray;
    }

    /**
     * Gets the hostIoCardLocation
     * @return the hostIoCardLocation
     */
    public HostIoCardLocation getHostIoCardLocation() {
        return hostIoCardLocation;
    }

    /**
     * Sets the hostIoCardLocation
     * @param hostIoCardLocation the hostIoCardLocation to set
     */
    public void setHostIoCardLocation(HostIoCardLocation hostIoCardLocation) {
        this.hostIoCardLocation = hostIoCardLocation;
    }

    /**
     * Gets the initiatorLocation
     * @return the initiatorLocation
     */
    public InitiatorLocation getInitiatorLocation() {
        return initiatorLocation;
    }

    /**
     * Sets the initiatorLocation
     * @param initiatorLocation the initiatorLocation to set
     */
    public void setInitiatorLocation(InitiatorLocation initiatorLocation) {
        this.initiatorLocation = initiatorLocation;
    }

    /**
     * Gets the interconnectCruLocation
     * @return the interconnectCruLocation
     */
    public TraySlot getInterconnectCruLocation() {
        return interconnectCruLocation;
    }

    /**
     * Sets the interconnectCruLocation
     * @param interconnectCruLocation the interconnectCruLocation to set
     */
    public void setInterconnectCruLocation(TraySlot interconnectCruLocation) {
        this.interconnectCruLocation = interconnectCruLocation;
    }

    /**
     * Gets the isnsServerLocation
     * @return the isnsServerLocation
     */
    public IsnsServerLocation getIsnsServerLocation() {
        return isnsServerLocation;
    }

    /**
     * Sets the isnsServerLocation
     * @param isnsServerLocation the isnsServerLocation to set
     */
    public void setIsnsServerLocation(IsnsServerLocation isnsServerLocation) {
        this.isnsServerLocation = isnsServerLocation;
    }

    /**
     * Gets the minihubLoc
     * @return the minihubLoc
     */
    public MinihubLocation getMinihubLoc() {
        return minihubLoc;
    }

    /**
     * Sets the minihubLoc
     * @param minihubLoc the minihubLoc to set
     */
    public void setMinihubLoc(MinihubLocation minihubLoc) {
        this.minihubLoc = minihubLoc;
    }

    /**
     * Gets the portCruTray
     * @return the portCruTray
     */
    public int getPortCruTray() {
        return portCruTray;
    }

    /**
     * Sets the portCruTray
     * @param portCruTray the portCruTray to set
     */
    public void setPortCruTray(int portCruTray) {
        this.portCruTray = portCruTray;
    }

    /**
     * Gets the powerSupplyTray
     * @return the powerSupplyTray
     */
    public int getPowerSupplyTray() {
        return powerSupplyTray;
    }

    /**
     * Sets the powerSupplyTray
     * @param powerSupplyTray the powerSupplyTray to set
     */
    public void setPowerSupplyTray(int powerSupplyTray) {
        this.powerSupplyTray = powerSupplyTray;
    }

    /**
     * Gets the sfpLocation
     * @return the sfpLocation
     */
    public TraySlot getSfpLocation() {
        return sfpLocation;
    }

    /**
     * Sets the sfpLocation
     * @param sfpLocation the sfpLocation to set
     */
    public void setSfpLocation(TraySlot sfpLocation) {
        this.sfpLocation = sfpLocation;
    }

    /**
     * Gets the supportCruLocation
     * @return the supportCruLocation
     */
    public TraySlot getSupportCruLocation() {
        return supportCruLocation;
    }

    /**
     * Sets the supportCruLocation
     * @param supportCruLocation the supportCruLocation to set
     */
    public void setSupportCruLocation(TraySlot supportCruLocation) {
        this.supportCruLocation = supportCruLocation;
    }

    /**
     * Gets the targetLocation
     * @return the targetLocation
     */
    public TargetLocation getTargetLocation() {
        return targetLocation;
    }

    /**
     * Sets the targetLocation
     * @param targetLocation the targetLocation to set
     */
    public void setTargetLocation(TargetLocation targetLocation) {
        this.targetLocation = targetLocation;
    }

    /**
     * Gets the tempSensorTray
     * @return the tempSensorTray
     */
    public int getTempSensorTray() {
        return tempSensorTray;
    }

    /**
     * Sets the tempSensorTray
     * @param tempSensorTray the tempSensorTray to set
     */
    public void setTempSensorTray(int tempSensorTray) {
        this.tempSensorTray = tempSensorTray;
    }

    /**
     * Gets the label
     * @return the label
     */
    public UserAssignedLabel getLabel() {
        return label;
    }

    /**
     * Sets the label
     * @param label the label to set
     */
    public void setLabel(UserAssignedLabel label) {
        this.label = label;
    }

    /**
     * Gets the groupNumber
     * @return the groupNumber
     */
    public int getGroupNumber() {
        return groupNumber;
    }

    /**
     * Sets the groupNumber
     * @param groupNumber the groupNumber to set
     */
    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Gets the hostLocation
     * @return the hostLocation
     */
    public UserAssignedLabel getHostLocation() {
        return hostLocation;
    }

    /**
     * Sets the hostLocation
     * @param hostLocation the hostLocation to set
     */
    public void setHostLocation(UserAssignedLabel hostLocation) {
        this.hostLocation = hostLocation;
    }

    /**
     * Gets the hostPortLocation
     * @return the hostPortLocation
     */
    public HostPortLocation getHostPortLocation() {
        return hostPortLocation;
    }

    /**
     * Sets the hostPortLocation
     * @param hostPortLocation the hostPortLocation to set
     */
    public void setHostPortLocation(HostPortLocation hostPortLocation) {
        this.hostPortLocation = hostPortLocation;
    }

    /**
     * Gets the drawerLocation
     * @return the drawerLocation
     */
    public TraySlot getDrawerLocation() {
        return drawerLocation;
    }

    /**
     * Sets the drawerLocation
     * @param drawerLocation the drawerLocation to set
     */
    public void setDrawerLocation(TraySlot drawerLocation) {
        this.drawerLocation = drawerLocation;
    }

    /**
     * Gets the componentRelativeLocation
     * @return the componentRelativeLocation
     */
    public ComponentRelativeLocation getComponentRelativeLocation() {
        return componentRelativeLocation;
    }

    /**
     * Sets the componentRelativeLocation
     * @param componentRelativeLocation the componentRelativeLocation to set
     */
    public void setComponentRelativeLocation(ComponentRelativeLocation componentRelativeLocation) {
        this.componentRelativeLocation = componentRelativeLocation;
    }

    /**
     * Gets the schedule
     * @return the schedule
     */
    public UserAssignedLabel getSchedule() {
        return schedule;
    }

    /**
     * Sets the schedule
     * @param schedule the schedule to set
     */
    public void setSchedule(UserAssignedLabel schedule) {
        this.schedule = schedule;
    }

    /**
     * Gets the diskPool
     * @return the diskPool
     */
    public int getDiskPool() {
        return diskPool;
    }

    /**
     * Sets the diskPool
     * @param diskPool the diskPool to set
     */
    public void setDiskPool(int diskPool) {
        this.diskPool = diskPool;
    }

    /**
     * Gets the asyncMirrorGroup
     * @return the asyncMirrorGroup
     */
    public UserAssignedLabel getAsyncMirrorGroup() {
        return asyncMirrorGroup;
    }

    /**
     * Sets the asyncMirrorGroup
     * @param asyncMirrorGroup the asyncMirrorGroup to set
     */
    public void setAsyncMirrorGroup(UserAssignedLabel asyncMirrorGroup) {
        this.asyncMirrorGroup = asyncMirrorGroup;
    }

    /**
     * Gets the pitLabel
     * @return the pitLabel
     */
    public UserAssignedLabel getPitLabel() {
        return pitLabel;
    }

    /**
     * Sets the pitLabel
     * @param pitLabel the pitLabel to set
     */
    public void setPitLabel(UserAssignedLabel pitLabel) {
        this.pitLabel = pitLabel;
    }

    /**
     * Gets the cgLabel
     * @return the cgLabel
     */
    public UserAssignedLabel getCgLabel() {
        return cgLabel;
    }

    /**
     * Sets the cgLabel
     * @param cgLabel the cgLabel to set
     */
    public void setCgLabel(UserAssignedLabel cgLabel) {
        this.cgLabel = cgLabel;
    }

    /**
     * Gets the cgPitLabel
     * @return the cgPitLabel
     */
    public UserAssignedLabel getCgPitLabel() {
        return cgPitLabel;
    }

    /**
     * Sets the cgPitLabel
     * @param cgPitLabel the cgPitLabel to set
     */
    public void setCgPitLabel(UserAssignedLabel cgPitLabel) {
        this.cgPitLabel = cgPitLabel;
    }

    /**
     * Gets the cgViewLabel
     * @return the cgViewLabel
     */
    public UserAssignedLabel getCgViewLabel() {
        return cgViewLabel;
    }

    /**
     * Sets the cgViewLabel
     * @param cgViewLabel the cgViewLabel to set
     */
    public void setCgViewLabel(UserAssignedLabel cgViewLabel) {
        this.cgViewLabel = cgViewLabel;
    }

    /**
     * Gets the flashCacheLabel
     * @return the flashCacheLabel
     */
    public UserAssignedLabel getFlashCacheLabel() {
        return flashCacheLabel;
    }

    /**
     * Sets the flashCacheLabel
     * @param flashCacheLabel the flashCacheLabel to set
     */
    public void setFlashCacheLabel(UserAssignedLabel flashCacheLabel) {
        this.flashCacheLabel = flashCacheLabel;
    }

    /**
     * Gets the communityNameString
     * @return the communityNameString
     */
    public CompLocString getCommunityNameString() {
        return communityNameString;
    }

    /**
     * Sets the communityNameString
     * @param communityNameString the communityNameString to set
     */
    public void setCommunityNameString(CompLocString communityNameString) {
        this.communityNameString = communityNameString;
    }

    /**
     * Gets the destinationIpAddress
     * @return the destinationIpAddress
     */
    public CompLocString getDestinationIpAddress() {
        return destinationIpAddress;
    }

    /**
     * Sets the destinationIpAddress
     * @param destinationIpAddress the destinationIpAddress to set
     */
    public void setDestinationIpAddress(CompLocString destinationIpAddress) {
        this.destinationIpAddress = destinationIpAddress;
    }

    /**
     * Gets the fcTargetLocation
     * @return the fcTargetLocation
     */
    public FibreChannelTargetLocation getFcTargetLocation() {
        return fcTargetLocation;
    }

    /**
     * Sets the fcTargetLocation
     * @param fcTargetLocation the fcTargetLocation to set
     */
    public void setFcTargetLocation(FibreChannelTargetLocation fcTargetLocation) {
        this.fcTargetLocation = fcTargetLocation;
    }

    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // Reserves a length slot before any union data; setLength(pos) at the end fills it with
        // the byte count written after it, which the decoder uses to skip unknown trailing data.
        int pos = out.prepareLength();
        eventComponentType.xdrEncode(out);
        // Only the union arm selected by the component type is written
        switch (eventComponentType.getValue()) {
            case 1:
                // Structured arms call the nested xdrEncode, which writes its own length prefix
                // inside this record.
                driveLoc.xdrEncode(out);
                break;
            case 2:
                // Each case must mirror the same case in xdrDecode with the same field and the
                // same read or write call, or the reader falls out of step with the stream.
                out.putInt(powerSupplyTray);
                break;
            case 3:
                out.putInt(fanTray);
                break;
            case 4:
                minihubLoc.xdrEncode(out);
                break;
            case 5:
                out.putInt(tempSensorTray);
                break;
            case 6:
                channelLoc.xdrEncode(out);
                break;
            case 7:
                out.putInt(esmTray);
                break;
            case 8:
                controllerLoc.xdrEncode(out);
                break;
            case 9:
                out.putInt(batteryTray);
                break;
            case 10:
                out.putInt(enclosureTray);
                break;
            case 12:
                chipLoc.xdrEncode(out);
                break;
            case 13:
                label.xdrEncode(out);
                break;
            case 14:
                out.putInt(groupNumber);
                break;
            case 15:
                out.putInt(portCruTray);
                break;
            case 16:
                interconnectCruLocation.xdrEncode(out);
                break;
            case 17:
                supportCruLocation.xdrEncode(out);
                break;
            case 18:
                alarmLocation.xdrEncode(out);
                break;
            case 19:
                out.putInt(channelPort);
                break;
            case 20:
                sfpLocation.xdrEncode(out);
                break;
            case 23:
                ctlrSfpLocation.xdrEncode(out);
                break;
            case 24:
                socLocation.xdrEncode(out);
                break;
            case 25:
                initiatorLocation.xdrEncode(out);
                break;
            case 26:
                targetLocation.xdrEncode(out);
                break;
            case 27:
                isnsServerLocation.xdrEncode(out);
                break;
            case 28:
                hostIoCardLocation.xdrEncode(out);
                break;
            case 29:
                cacheBackupDeviceLocation.xdrEncode(out);
                break;
            case 30:
                cacheMemoryDimmLocation.xdrEncode(out);
                break;
            case 31:
                hostLocation.xdrEncode(out);
                break;
            case 32:
                hostPortLocation.xdrEncode(out);
                break;
            case 33:
                drawerLocation.xdrEncode(out);
                break;
            case 34:
                componentRelativeLocation.xdrEncode(out);
                break;
            case 35:
                schedule.xdrEncode(out);
                break;
            case 36:
                asyncMirrorGroup.xdrEncode(out);
                break;
            case 37:
                out.putInt(diskPool);
                break;
            case 38:
                pitLabel.xdrEncode(out);
                break;
            case 39:
                cgLabel.xdrEncode(out);
                break;
            case 40:
                cgPitLabel.xdrEncode(out);
                break;
            case 41:
                cgViewLabel.xdrEncode(out);
                break;
            case 42:
                flashCacheLabel.xdrEncode(out);
                break;
            case 43:
                communityNameString.xdrEncode(out);
                break;
            case 44:
                destinationIpAddress.xdrEncode(out);
                break;
            case 45:
                fcTargetLocation.xdrEncode(out);
                break;
            default:
                break;
        }
        // Must come after the last write: it back-patches the slot reserved by prepareLength with
        // the final byte count.
        out.setLength(pos);
    }

    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // The length prefix counts bytes after itself, so adding the position reached after
        // reading it gives the absolute end of this record; for example, a prefix of 8 read ending
        // at position 100 gives an end of 108.
        int pos = in.getInt() + in.getPosition();
        // Decodes into the existing discriminant object, so a copy made with the copy constructor
        // sees the new type too.
        eventComponentType.xdrDecode(in);
        // Only the union arm selected by the component type is read
        switch (eventComponentType.getValue()) {
            case 1:
                driveLoc.xdrDecode(in);
                break;
            case 2:
                powerSupplyTray = in.getInt();
                break;
            case 3:
                fanTray = in.getInt();
                break;
            case 4:
                minihubLoc.xdrDecode(in);
                break;
            case 5:
                tempSensorTray = in.getInt();
                break;
            case 6:
                channelLoc.xdrDecode(in);
                break;
            case 7:
                esmTray = in.getInt();
                break;
            case 8:
                controllerLoc.xdrDecode(in);
                break;
            case 9:
                batteryTray = in.getInt();
                break;
            case 10:
                enclosureTray = in.getInt();
                break;
            case 12:
                chipLoc.xdrDecode(in);
                break;
            case 13:
                label.xdrDecode(in);
                break;
            case 14:
                groupNumber = in.getInt();
                break;
            case 15:
                portCruTray = in.getInt();
                break;
            case 16:
                interconnectCruLocation.xdrDecode(in);
                break;
            case 17:
                supportCruLocation.xdrDecode(in);
                break;
            case 18:
                alarmLocation.xdrDecode(in);
                break;
            case 19:
                channelPort = in.getInt();
                break;
            case 20:
                sfpLocation.xdrDecode(in);
                break;
            case 23:
                ctlrSfpLocation.xdrDecode(in);
                break;
            case 24:
                socLocation.xdrDecode(in);
                break;
            case 25:
                initiatorLocation.xdrDecode(in);
                break;
            case 26:
                targetLocation.xdrDecode(in);
                break;
            case 27:
                isnsServerLocation.xdrDecode(in);
                break;
            case 28:
                hostIoCardLocation.xdrDecode(in);
                break;
            case 29:
                cacheBackupDeviceLocation.xdrDecode(in);
                break;
            case 30:
                cacheMemoryDimmLocation.xdrDecode(in);
                break;
            case 31:
                hostLocation.xdrDecode(in);
                break;
            case 32:
                hostPortLocation.xdrDecode(in);
                break;
            case 33:
                drawerLocation.xdrDecode(in);
                break;
            case 34:
                componentRelativeLocation.xdrDecode(in);
                break;
            case 35:
                schedule.xdrDecode(in);
                break;
            case 36:
                asyncMirrorGroup.xdrDecode(in);
                break;
            case 37:
                diskPool = in.getInt();
                break;
            case 38:
                pitLabel.xdrDecode(in);
                break;
            case 39:
                cgLabel.xdrDecode(in);
                break;
            case 40:
                cgPitLabel.xdrDecode(in);
                break;
            case 41:
                cgViewLabel.xdrDecode(in);
                break;
            case 42:
                flashCacheLabel.xdrDecode(in);
                break;
            case 43:
                communityNameString.xdrDecode(in);
                break;
            case 44:
                destinationIpAddress.xdrDecode(in);
                break;
            case 45:
                fcTargetLocation.xdrDecode(in);
                break;
            default:
                break;
        }
            // Skips any bytes the chosen arm did not consume, such as fields added by a newer
            // sender, leaving the stream at the next record; a payload shorter than what was read
            // gives a negative skip amount.
            in.skip(pos - in.getPosition());
    }

}
