package zaltevo.standin;

import zaltevo.sdksupport.SYMbolClient;
import zaltevo.versioned.jrpc.RPCAcceptedStatus;
import zaltevo.versioned.jrpc.RPCCallBody;
import zaltevo.versioned.jrpc.RPCClientGeneric;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.RPCMsg;
import zaltevo.versioned.jrpc.RPCMsgType;
import zaltevo.versioned.jrpc.RPCOpaqueAuth;
import zaltevo.versioned.jrpc.RPCReplyBody;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRstring;
import zaltevo.versioned.symbol.*;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a storage array, a device that can't be had here. Each of its controllers answers
 * the array's RPC protocol on its own loopback address at SYMbolClient's port, from a model read
 * from a properties file (see stubs/array-*.properties). Management client records are kept in
 * memory; when the model has a password, the calls that need it are denied without it; an
 * unknown procedure gets PROC_UNAVAIL.
 *
 * Usage: StandInArray model.properties
 */
public class StandInArray
{
    private static final int OK = ReturnCode.RETCODE_OK;
    /** Procedures that carry out changes and need the array password. */
    private static final List<Integer> PASSWORD_CALLS = Arrays.asList(84, 634, 651, 678);

    private final Properties m_Model;
    private final String[] m_Addresses;
    private final List<ServerSocket> m_Servers = new ArrayList<ServerSocket>();
    private final List<Thread> m_Acceptors = new ArrayList<Thread>();
    /** Management client records, keyed by "group/record number". */
    private final Map<String, MgmtClientRecord> m_Records = new TreeMap<String, MgmtClientRecord>();
    private final AtomicInteger m_Connections = new AtomicInteger();

    public StandInArray(Properties model)
    {
        m_Model = model;
        m_Addresses = model.getProperty("controller.addresses").split(",");
    }

    public static void main(String[] args) throws IOException
    {
        StandInArray array = new StandInArray(load(args[0]));
        array.start();
        System.out.println("Stand-in array " + array.m_Model.getProperty("label") + " (WWN "
            + array.m_Model.getProperty("wwn") + ") answers on " + String.join(", ", array.m_Addresses)
            + " port " + SYMbolClient.SYMBOL_PORT);
    }

    public static Properties load(String fileName) throws IOException
    {
        Properties model = new Properties();
        try (InputStream in = new FileInputStream(fileName))
        {
            model.load(in);
        }
        return model;
    }

    public void start() throws IOException
    {
        for (int i = 0; i < m_Addresses.length; i++)
        {
            final int controller = i + 1;
            final ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(m_Addresses[i].trim()), SYMbolClient.SYMBOL_PORT));
            m_Servers.add(server);
            Thread acceptor = new Thread(() -> {
                try
                {
                    while (true)
                    {
                        Socket socket = server.accept();
                        m_Connections.incrementAndGet();
                        Thread connection = new Thread(() -> serve(socket, controller));
                        connection.setDaemon(true);
                        connection.start();
                    }
                }
                catch (IOException e)
                {
                    // the server socket was closed by stop()
                }
            });
            acceptor.start();
            m_Acceptors.add(acceptor);
        }
    }

    /**
     * Closes the listening sockets. It waits for the threads that accept on them, since a socket
     * closed while a thread accepts on it is released only once that thread returns.
     */
    public void stop() throws IOException, InterruptedException
    {
        for (ServerSocket server : m_Servers)
        {
            server.close();
        }
        for (Thread acceptor : m_Acceptors)
        {
            acceptor.join();
        }
    }

    /** The connections that clients hold open. */
    public int openConnections()
    {
        return m_Connections.get();
    }

    private void serve(Socket socket, int controller)
    {
        // A raw data transfer started on this connection: its type and tray.
        int[] transferType = {0};
        byte[][] tray = {null};
        try (Socket s = socket)
        {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true)
            {
                XDRMessageIOV message = new XDRMessageIOV();
                message.addFullBuffer(RPCClientGeneric.readRecord(in));
                XDRInputStream args = new XDRInputStream(message);
                RPCMsg call = new RPCMsg();
                call.xdrDecode(args);
                RPCMsg reply = new RPCMsg();
                reply.setXid(call.getXid());
                reply.getBody().getMsgType().setValue(RPCMsgType.REPLY);
                RPCCallBody body = call.getBody().getCall();
                XDRType result = null;
                if (body.getProgram() != SYMbolClient.SYMBOL_PROGRAM)
                {
                    reply.getBody().getReply().getAccepted().getBody().getStat().setValue(RPCAcceptedStatus.PROG_UNAVAIL);
                }
                else if (PASSWORD_CALLS.contains(body.getProcedure()) && !hasPassword(body.getCredential()))
                {
                    reply.getBody().getReply().setReplyStat(RPCReplyBody.MSG_DENIED);
                    reply.getBody().getReply().setRejectStat(RPCReplyBody.AUTH_ERROR);
                    reply.getBody().getReply().setAuthStat(RPCReplyBody.AUTH_BADCRED);
                }
                else
                {
                    synchronized (this)
                    {
                        result = answer(controller, body.getProcedure(), args, transferType, tray);
                    }
                    if (result == null)
                    {
                        reply.getBody().getReply().getAccepted().getBody().getStat().setValue(RPCAcceptedStatus.PROC_UNAVAIL);
                    }
                }
                XDROutputStream encoded = new XDROutputStream();
                reply.xdrEncode(encoded);
                if (result != null)
                {
                    result.xdrEncode(encoded);
                }
                RPCClientGeneric.writeRecord(out, encoded.getMessage().getContiguousBuffer(), encoded.getMessage().getMessageSize());
            }
        }
        catch (IOException | RPCError e)
        {
            // the client closed the connection or sent what is not an RPC call
        }
        finally
        {
            m_Connections.decrementAndGet();
        }
    }

    private boolean hasPassword(RPCOpaqueAuth credential)
    {
        return m_Model.getProperty("password") == null
            || credential.getType().getValue() == SYMbolClient.AUTH_PASSWORD
            && Arrays.equals(credential.getInfo(), m_Model.getProperty("password", "").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The result of a procedure called on the given controller, or null for an unknown one.
     */
    private XDRType answer(int controller, int procedure, XDRInputStream args, int[] transferType, byte[][] tray)
        throws RPCError
    {
        XDRType result;
        switch (procedure)
        {
            case SYMbolClient.PROC_GET_CONTROLLER_REF: result = ref(new ControllerRef(), 1, controller); break;
            case 39: result = interfaces(controller); break;
            case 40: result = objectBundle(); break;
            case 42: result = new FailureTypeList(); break;
            case 43: result = saData(); break;
            case 44: result = new VolumePerformanceList(); break;
            case 51: result = melExtent(); break;
            case 52: result = melEntries(args); break;
            case 54: result = new NVSRAMRegionList(); break;
            case 79: result = new UnlabeledHostPorts(); break;
            case 84: result = shellCommand(controller, args); break;
            case 100: result = new RepositoryUtilizationList(); break;
            case 102: result = new RLSResults(); break;
            case 117: result = new ControllerTime(); break;
            case 137: result = new DriveLogData(); break;
            case 141: HotSpareCoverageList spares = new HotSpareCoverageList(); spares.setReturnCode(new ReturnCode(OK)); result = spares; break;
            case 143: result = new UnreadableSectorTableInfo(); break;
            case 153: result = new DriveChannelList(); break;
            case 161: result = readRecords(args); break;
            case 165: result = new PRegistrationList(); break;
            case 173: result = new SocStatisticsReturned(); break;
            case 183: EnvCardLogDataReturned log = new EnvCardLogDataReturned(); log.setReturnCode(new ReturnCode(OK)); result = log; break;
            case 184: result = new SasStatisticsReturned(); break;
            case 190: result = new IscsiSessionsReturned(); break;
            case 199: result = new IscsiStatisticsReturned(); break;
            case 262: result = debugInformation(controller, args); break;
            case 403: result = new IbStatisticsReturned(); break;
            case 513: result = new ProductCapabilityList(); break;
            case 549: result = startRawData(args, transferType, tray); break;
            case 550: result = continueRawData(controller, args, transferType, tray); break;
            case 559: result = writeRecords(args); break;
            case 617: result = new PITGroupRepositoryUtilizationListReturned(); break;
            case 618: result = new PITViewRepositoryUtilizationListReturned(); break;
            case 634: result = new DPLCoreDumpInfoReturn(); break;
            case 651: result = new AsyncMirrorRepositoryUtilizationListReturned(); break;
            case 667: result = new ThinVolumeConsumedCapacityReturned(); break;
            case 673: result = new SystemAttributeDefaultsReturned(); break;
            case 674: result = new CumulativeStatisticsBundleListReturned(); break;
            case 678: result = new FlashCacheAnalyticsReturned(); break;
            case 680: result = new CoWRepositoryAnalysisResultsReturned(); break;
            default: return null;
        }
        if (result instanceof ReturnCodeType)
        {
            ((ReturnCodeType)result).getReturnCode().setValue(OK);
        }
        return result;
    }

    private int count(String key)
    {
        return Integer.parseInt(m_Model.getProperty(key, "0").trim());
    }

    private String[] list(String key)
    {
        String value = m_Model.getProperty(key, "").trim();
        return value.length() == 0 ? new String[0] : value.split(",");
    }

    /** A reference whose token names its kind and index. */
    private static <T extends SYMbolRef> T ref(T ref, int kind, int index)
    {
        ref.setRefToken(new byte[] {(byte)kind, 0, 0, 0, 0, 0, (byte)(index >> 8), (byte)index});
        return ref;
    }

    private static UserAssignedLabel label(String text)
    {
        UserAssignedLabel label = new UserAssignedLabel();
        label.setValue(text.getBytes(StandardCharsets.UTF_16BE));
        return label;
    }

    private SAData saData()
    {
        SAData saData = new SAData();
        saData.getSaId().setWorldWideName(hex(m_Model.getProperty("wwn")));
        saData.setStorageArrayLabel(label(m_Model.getProperty("label")));
        saData.setManagementClassName(m_Model.getProperty("managementClassName"));
        return saData;
    }

    static byte[] hex(String text)
    {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte)Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private IOInterfaceTypeData[] interfaceTypes(String key)
    {
        String[] types = list(key);
        IOInterfaceTypeData[] result = new IOInterfaceTypeData[types.length];
        for (int i = 0; i < types.length; i++)
        {
            result[i] = new IOInterfaceTypeData();
            result[i].getInterfaceType().setValue(Integer.parseInt(types[i].trim()));
        }
        return result;
    }

    private IOInterfaceTypeDataList interfaces(int controller)
    {
        IOInterfaceTypeDataList list = new IOInterfaceTypeDataList();
        list.setIoInterfaceTypeData(interfaceTypes("controller." + controller + ".hostInterfaces"));
        return list;
    }

    private ObjectBundle objectBundle()
    {
        ObjectBundle bundle = new ObjectBundle();
        Controller[] controllers = new Controller[m_Addresses.length];
        for (int i = 0; i < controllers.length; i++)
        {
            controllers[i] = new Controller();
            controllers[i].setControllerRef(ref(new ControllerRef(), 1, i + 1));
            controllers[i].getStatus().setValue(1);
            controllers[i].setHostInterfaces(interfaceTypes("controller." + (i + 1) + ".hostInterfaces"));
            controllers[i].setDriveInterfaces(interfaceTypes("controller." + (i + 1) + ".driveInterfaces"));
        }
        bundle.setController(controllers);

        String[] volumeSpecs = list("volumes");
        Volume[] volumes = new Volume[volumeSpecs.length];
        for (int i = 0; i < volumes.length; i++)
        {
            String[] spec = volumeSpecs[i].trim().split(":");
            volumes[i] = new Volume();
            volumes[i].setVolumeRef(ref(new VolumeRef(), 2, i));
            volumes[i].setLabel(label(spec[0]));
            volumes[i].setCurrentManager(ref(new ControllerRef(), 1, Integer.parseInt(spec[1])));
            volumes[i].setVolumeHandle(Integer.parseInt(spec[2]));
        }
        bundle.setVolume(volumes);

        String[] snapshotSpecs = list("snapshots");
        SnapshotVolume[] snapshots = new SnapshotVolume[snapshotSpecs.length];
        for (int i = 0; i < snapshots.length; i++)
        {
            String[] spec = snapshotSpecs[i].trim().split(":");
            snapshots[i] = new SnapshotVolume();
            snapshots[i].setSnapshotRef(ref(new SnapshotRef(), 3, i));
            snapshots[i].setLabel(label(spec[0]));
            snapshots[i].setCurrentManager(ref(new ControllerRef(), 1, Integer.parseInt(spec[1])));
        }
        bundle.getHighLevelVolBundle().setSnapshotVol(snapshots);

        Drive[] drives = new Drive[count("drives")];
        for (int i = 0; i < drives.length; i++)
        {
            drives[i] = new Drive();
            drives[i].setDriveRef(ref(new DriveRef(), 4, i));
        }
        bundle.setDrive(drives);

        Tray[] trays = new Tray[count("trays")];
        Esm[] esms = new Esm[trays.length * count("esmsPerTray")];
        for (int i = 0; i < trays.length; i++)
        {
            trays[i] = new Tray();
            trays[i].setTrayRef(ref(new TrayRef(), 5, i));
        }
        for (int i = 0; i < esms.length; i++)
        {
            esms[i] = new Esm();
            esms[i].setEsmRef(ref(new ComponentRef(), 6, i));
        }
        bundle.setTray(trays);
        bundle.getComponentBundle().setEsm(esms);

        PITGroup[] pitGroups = new PITGroup[count("pitGroups")];
        for (int i = 0; i < pitGroups.length; i++)
        {
            pitGroups[i] = new PITGroup();
            pitGroups[i].setPitGroupRef(ref(new PITGroupRef(), 7, i));
        }
        PITView[] pitViews = new PITView[count("pitViews")];
        for (int i = 0; i < pitViews.length; i++)
        {
            pitViews[i] = new PITView();
            pitViews[i].setViewRef(ref(new PITViewRef(), 8, i));
        }
        ThinVolume[] thinVolumes = new ThinVolume[count("thinVolumes")];
        for (int i = 0; i < thinVolumes.length; i++)
        {
            thinVolumes[i] = new ThinVolume();
            thinVolumes[i].setVolumeRef(ref(new ThinVolumeRef(), 9, i));
        }
        AsyncMirrorGroupMember[] mirrorMembers = new AsyncMirrorGroupMember[count("mirrorMembers")];
        for (int i = 0; i < mirrorMembers.length; i++)
        {
            mirrorMembers[i] = new AsyncMirrorGroupMember();
            mirrorMembers[i].setMemberRef(ref(new AsyncMirrorGroupMemberRef(), 10, i));
        }
        FlashCache[] flashCaches = new FlashCache[count("flashCaches")];
        for (int i = 0; i < flashCaches.length; i++)
        {
            flashCaches[i] = new FlashCache();
            flashCaches[i].setFlashCacheRef(ref(new FlashCacheRef(), 11, i));
        }
        bundle.getHighLevelVolBundle().setPitGroup(pitGroups);
        bundle.getHighLevelVolBundle().setPitView(pitViews);
        bundle.getHighLevelVolBundle().setThinVolume(thinVolumes);
        bundle.getHighLevelVolBundle().setAsyncMirrorGroupMember(mirrorMembers);
        bundle.getFlashCacheBundle().setFlashCache(flashCaches);
        bundle.getSa().getDplCoreDumpData().setDplCoreDumpTag(count("dplCoreDumpTag"));
        return bundle;
    }

    /** The ending sequence number is one past the newest entry. */
    private MelExtent melExtent()
    {
        MelExtent extent = new MelExtent();
        extent.setStartingSeqNum(count("mel.firstSequence"));
        extent.setEndingSeqNum(count("mel.firstSequence") + count("mel.events"));
        return extent;
    }

    private MelEntryList melEntries(XDRInputStream args) throws RPCError
    {
        MelExtent asked = new MelExtent();
        asked.xdrDecode(args);
        MelExtent held = melExtent();
        List<MelEntry> entries = new ArrayList<MelEntry>();
        for (long sequence = Math.max(asked.getStartingSeqNum(), held.getStartingSeqNum());
             sequence <= Math.min(asked.getEndingSeqNum(), held.getEndingSeqNum() - 1); sequence++)
        {
            MelEntry entry = new MelEntry();
            entry.setSequenceNumber(sequence);
            entry.setEventType((int)(sequence % 7));
            entries.add(entry);
        }
        MelEntryList list = new MelEntryList();
        list.setMelEntry(entries.toArray(new MelEntry[entries.size()]));
        return list;
    }

    private ReturnCodeWithOpaqueData shellCommand(int controller, XDRInputStream args) throws RPCError
    {
        XDRstring command = new XDRstring();
        command.xdrDecode(args);
        ReturnCodeWithOpaqueData output = new ReturnCodeWithOpaqueData();
        output.setData(("controller " + controller + "> " + command.getValue()).getBytes(StandardCharsets.UTF_8));
        return output;
    }

    private DebugInfoReturned debugInformation(int controller, XDRInputStream args) throws RPCError
    {
        DebugInfoExtent extent = new DebugInfoExtent();
        extent.xdrDecode(args);
        DebugInfoReturned returned = new DebugInfoReturned();
        DebugInfo info = returned.getDebugInfo();
        info.getHandle().setValue(new byte[] {0x44, (byte)controller});
        // Chunks are numbered from 0 to numberOfChunks.
        info.setNumberOfChunks(count("chunks") - 1);
        info.setData(("debug information of controller " + controller + ", chunk " + extent.getChunkNumber())
            .getBytes(StandardCharsets.UTF_8));
        return returned;
    }

    private RawDataRetrieveStartResult startRawData(XDRInputStream args, int[] transferType, byte[][] tray) throws RPCError
    {
        RawDataRetrieveStartDesc start = new RawDataRetrieveStartDesc();
        start.xdrDecode(args);
        transferType[0] = start.getDetails().getRawDataTransferType().getValue();
        tray[0] = transferType[0] == 5 ? start.getDetails().getEnclosureStateCapture().getTrayRef().getRefToken() : null;
        return new RawDataRetrieveStartResult();
    }

    private RawDataRetrieveResult continueRawData(int controller, XDRInputStream args, int[] transferType, byte[][] tray)
        throws RPCError
    {
        RawDataRetrieveContinueDesc next = new RawDataRetrieveContinueDesc();
        next.xdrDecode(args);
        RawDataRetrieveResult result = new RawDataRetrieveResult();
        result.getReturnCode().setValue(next.getType().getValue() == transferType[0] ? OK : 2);
        result.getInfo().setLastChunk(next.getSequenceNumber() >= count("chunks") - 1);
        result.getInfo().setData(("raw data type " + transferType[0] + " of controller " + controller
            + (tray[0] == null ? "" : ", tray " + tray[0][tray[0].length - 1]) + ", chunk " + next.getSequenceNumber())
            .getBytes(StandardCharsets.UTF_8));
        return result;
    }

    private MgmtClientRecordReadResult readRecords(XDRInputStream args) throws RPCError
    {
        MgmtClientRecordReadDescriptor range = new MgmtClientRecordReadDescriptor();
        range.xdrDecode(args);
        List<MgmtClientRecord> records = new ArrayList<MgmtClientRecord>();
        for (MgmtClientRecord record : m_Records.values())
        {
            int number = record.getId().getRecordNum();
            if (record.getId().getGroupId().getValue() == range.getRangeBegin().getGroupId().getValue()
                && number >= range.getRangeBegin().getRecordNum() && number <= range.getRangeEnd().getRecordNum())
            {
                records.add(record);
            }
        }
        MgmtClientRecordReadResult result = new MgmtClientRecordReadResult();
        result.getRetCode().setValue(OK);
        result.setRecords(records.toArray(new MgmtClientRecord[records.size()]));
        return result;
    }

    private ReturnCode writeRecords(XDRInputStream args) throws RPCError
    {
        MgmtClientRecordWriteDescriptor write = new MgmtClientRecordWriteDescriptor();
        write.xdrDecode(args);
        for (MgmtClientRecord record : write.getRecords())
        {
            m_Records.put(record.getId().getGroupId().getValue() + "/" + record.getId().getRecordNum(), record);
        }
        return new ReturnCode(OK);
    }
}
