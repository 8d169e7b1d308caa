package zaltevo.sdksupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.CSBSubset;
import zaltevo.standin.StandInArray;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.jrpc.XDRstring;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.symbol.MgmtClientRecordWriteDescriptor;
import zaltevo.versioned.symbol.ReturnCodeWithOpaqueData;
import zaltevo.versioned.symbol.SAIdentifier;

/**
 * Collections from the stand-in array, read back from the capture they write.
 */
public class GatherSupportDataTest
{
    /**
     * Model files for the two kinds of array the tests compare: one below 1086, which rejects
     * subsets other than COMPLETE, and one at 1086, which collects them.
     */
    static final String BELOW_1086 = "stubs/array-below-1086.properties";
    static final String AT_1086 = "stubs/array-1086.properties";

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private StandInArray m_Array;
    private Properties m_Model;
    /**
     * Each entry is the listener's percent and message, e.g. "0% Reserve", and the tests search it
     * with reported.
     */
    private final List<String> m_Progress = new ArrayList<String>();

    @After
    public void stopArray() throws Exception
    {
        // m_Array is null if startArray never ran. After collectionErrors restarts the array, only
        // the second one is stopped here.
        if (m_Array != null)
        {
            m_Array.stop();
        }
    }

    private void startArray(String modelFile) throws Exception
    {
        m_Model = StandInArray.load(modelFile);
        m_Array = new StandInArray(m_Model);
        m_Array.start();
    }

    private InetAddress[] addresses() throws Exception
    {
        // Only the first two comma-separated names are used, so the model must list at least two
        // or the indexing throws.
        String[] names = m_Model.getProperty("controller.addresses").split(",");
        return new InetAddress[] {InetAddress.getByName(names[0]), InetAddress.getByName(names[1])};
    }

    /**
     * Collects a capture from the stand-in array of the model file, the given subset or, with
     * null, the legacy collection with the array password; returns the capture's path.
     */
    static String collect(File folder, String modelFile, CSBSubset subset) throws Exception
    {
        GatherSupportDataTest test = new GatherSupportDataTest();
        test.startArray(modelFile);
        // The finally stops the array even when collection throws. No progress is recorded, since
        // no listener is added.
        try
        {
            // The capture is named after the subset in lower case, e.g. BASIC gives "basic", and
            // null gives "legacy". The collection adds ".zip", which the return value mirrors.
            String path = new File(folder, subset == null ? "legacy" : subset.name().toLowerCase()).getPath();
            if (subset == null)
            {
                new GatherSupportData().collectSupportBundle(path, test.addresses(), test.said(test.m_Model.getProperty("wwn")),
                    test.m_Model.getProperty("password"));
            }
            else
            {
                new GatherSupportData().collectSupportBundle(path, test.addresses(), test.said(test.m_Model.getProperty("wwn")), subset);
            }
            return path + ".zip";
        }
        finally
        {
            test.stopArray();
        }
    }

    private SAIdentifier said(String wwn)
    {
        SAIdentifier said = new SAIdentifier();
        // Parses the WWN as hex, two characters per byte: "1A2B" gives 0x1A and 0x2B. An odd
        // trailing character is dropped, and values above 7F wrap to negative bytes, e.g. "FF"
        // gives -1.
        byte[] bytes = new byte[wwn.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte)Integer.parseInt(wwn.substring(2 * i, 2 * i + 2), 16);
        }
        said.setWorldWideName(bytes);
        return said;
    }

    private GatherSupportData gatherer()
    {
        GatherSupportData gather = new GatherSupportData();
        gather.addProgressListener(new GatherSupportProgressListener()
        {
            public void updateProgress(SAIdentifier said, int percentDone, String message)
            {
                // Appends each update in the order reported, which the first-entry and last-entry
                // assertions rely on.
                m_Progress.add(percentDone + "% " + message);
            }
        });
        return gather;
    }

    private String path(String name)
    {
        return new File(m_Folder.getRoot(), name).getPath();
    }

    private static XMLReader capture(String zip) throws Exception
    {
        // Reads only the first entry of the zip. The reader is built inside the try, before the
        // entry stream and the zip are closed.
        try (ZipFile file = new ZipFile(zip); InputStream in = file.getInputStream(file.entries().nextElement()))
        {
            return new XMLReader(new InputSource(in));
        }
    }

    private static List<Integer> procedures(XMLReader capture)
    {
        List<Integer> numbers = new ArrayList<Integer>();
        NodeList procs = capture.getAllElements("PROC");
        for (int i = 0; i < procs.getLength(); i++)
        {
            // CallNumber is parsed as an int, so a non-numeric attribute throws
            // NumberFormatException. The list keeps document order and duplicates.
            numbers.add(Integer.valueOf(((Element)procs.item(i)).getAttribute("CallNumber")));
        }
        return numbers;
    }

    private static List<Map> calls(XMLReader capture, int procedure)
    {
        Map<String, String> filter = new HashMap<String, String>();
        // Selects PROC elements whose CallNumber equals the procedure. The tests look up each
        // returned map by keys such as "arg", "controller" or "tray".
        filter.put("CallNumber", Integer.toString(procedure));
        return capture.readElements("PROC", filter);
    }

    private boolean reported(String text)
    {
        // Substring match, so spacing in a message, such as the two spaces before "- Completed.",
        // must be given exactly.
        for (String line : m_Progress)
        {
            if (line.contains(text))
            {
                return true;
            }
        }
        return false;
    }

    /** The ASUP message sequence number that the collection wrote back to the array. */
    private static long writtenSequenceNumber(XMLReader capture) throws Exception
    {
        // Uses the last recorded call to procedure 559 and the first record in its descriptor. A
        // capture without such a call fails with an index error.
        List<Map> writes = calls(capture, 559);
        MgmtClientRecordWriteDescriptor write = new MgmtClientRecordWriteDescriptor();
        write.xdrDecode(stream((byte[])writes.get(writes.size() - 1).get("arg")));
        SAASUPSequenceNumberRecord record = new SAASUPSequenceNumberRecord();
        record.xdrDecode(stream(write.getRecords()[0].getContent()));
        assertEquals(ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE, record.getRecordType());
        return record.getSequenceNumber();
    }

    private static XDRInputStream stream(byte[] bytes)
    {
        XDRMessageIOV message = new XDRMessageIOV();
        // Wraps the bytes as a single buffer so the XDR types can decode them as a standalone
        // message.
        message.addFullBuffer(bytes);
        return new XDRInputStream(message);
    }

    @Test
    public void collectsEveryItemFromAnArrayBelow1086() throws Exception
    {
        startArray(BELOW_1086);
        GatherSupportData gather = gatherer();
        // The legacy password overload is expected to return 1 here, against 0 for the subset runs
        // at 1086.
        assertEquals(1, gather.collectSupportBundle(path("legacy"), addresses(), said(m_Model.getProperty("wwn")), "secret"));

        assertEquals("0% Reserve", m_Progress.get(0));
        assertEquals("100% Support data collection done...", m_Progress.get(m_Progress.size() - 1));
        for (String item : new String[] {"Object Bundle", "Major event log", "Controller Debug Information",
            "ESM State Capture", "IB Statistics", "DQ Trace", "DPL Core Dump Information", "Flash Cache Analytics",
            "Asynchronous Mirror Repository Utilization", "Tray State Capture"})
        {
            assertTrue(item + " in " + m_Progress, reported(item + "  - Completed."));
        }
        assertFalse(m_Progress.toString(), reported("failed"));

        XMLReader capture = capture(path("legacy.zip"));
        Map header = capture.readElement(null, null, "SUPPORT_BUNDLE", null);
        assertEquals(m_Model.getProperty("managementClassName"), header.get("MgmtVersion"));
        assertNull(header.get("CSBSubsetType"));
        // containsAll checks only presence, not order or how often each procedure was called.
        assertTrue(procedures(capture).containsAll(java.util.Arrays.asList(43, 579, 40, 51, 52, 39, 262, 84, 403, 549, 550, 580)));
        // Controller-specific calls carry the token of the controller they went to.
        List<Map> hostInterfaces = calls(capture, 39);
        // Procedure 39 is recorded twice, and the second call's controller token is compared byte
        // for byte.
        assertEquals(2, hostInterfaces.size());
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0, 0, 2}, (byte[])hostInterfaces.get(1).get("controller"));
        // Procedure 40 is expected to carry no controller entry at all.
        assertNull(calls(capture, 40).get(0).get("controller"));
        // The tray of each tray state capture chunk is recorded.
        assertTrue(calls(capture, 550).get(calls(capture, 550).size() - 1).containsKey("tray"));
    }

    @Test
    public void collectsSubsetsAndAdvancesTheMessageSequenceNumber() throws Exception
    {
        startArray(AT_1086);
        String wwn = m_Model.getProperty("wwn");
        GatherSupportData gather = gatherer();
        assertEquals(0, gather.collectSupportBundle(path("basic"), addresses(), said(wwn), CSBSubset.BASIC));
        assertTrue(m_Progress.toString(), reported("Major event log (recent events)- Completed."));
        // BASIC leaves out the tray state capture entirely, so no started, completed or failed
        // line appears.
        assertFalse(m_Progress.toString(), reported("Tray State Capture"));

        XMLReader basic = capture(path("basic.zip"));
        Map header = basic.readElement(null, null, "SUPPORT_BUNDLE", null);
        // Here MgmtVersion is a fixed class name, unlike the below-1086 test, which reads it from
        // the model.
        assertEquals("zaltevo.v1086api01.Manager", header.get("MgmtVersion"));
        assertEquals(wwn, header.get("StorageArrayWWN"));
        assertEquals("Ledger", header.get("StorageArrayLabel"));
        assertEquals("BASIC", header.get("CSBSubsetType"));
        assertTrue(header.containsKey("SDKVersion") && header.containsKey("CSBCollectionTime"));
        assertTrue(procedures(basic).containsAll(java.util.Arrays.asList(579, 40, 161, 51, 52, 580, 559)));
        // The first collection writes back sequence number 1 and the second writes 2, so each run
        // advances it by one.
        assertEquals(1, writtenSequenceNumber(basic));

        // The overload without a subset collects COMPLETE at 1086.
        assertEquals(0, gather.collectSupportBundle(path("complete"), addresses(), said(wwn)));
        assertFalse(m_Progress.toString(), reported("failed"));
        XMLReader complete = capture(path("complete.zip"));
        assertEquals("COMPLETE", complete.readElement(null, null, "SUPPORT_BUNDLE", null).get("CSBSubsetType"));
        assertTrue(procedures(complete).containsAll(java.util.Arrays.asList(262, 549, 550, 674)));
        assertEquals(2, writtenSequenceNumber(complete));

        // Management client records round-trip through the array.
        gather.writeASUPMgmtClientRecord(new SAASUPSequenceNumberRecord(9, ASUPClientRecordType.ASUP_MEL_SEQUENCE, 77));
        // Reads with both bounds set to 9, the value the write used. A type with no stored records
        // gives an empty list, not null.
        List<ASUPRecord> records = gather.readASUPMgmtClientRecords(9, 9, ASUPClientRecordType.ASUP_MEL_SEQUENCE);
        assertEquals(1, records.size());
        assertEquals(77, ((SAASUPSequenceNumberRecord)records.get(0)).getSequenceNumber());
        assertEquals(Collections.emptyList(), gather.readASUPMgmtClientRecords(9, 9, ASUPClientRecordType.ASUP_UNKNOWN));

        // Each run closes the connections of the runs before it; the last run's stay open.
        for (int wait = 0; wait < 50 && m_Array.openConnections() > 2; wait++)
        {
            // Polls up to 50 times at 100 ms, about 5 seconds, until the count drops to 2, then
            // asserts it exactly.
            Thread.sleep(100);
        }
        assertEquals(2, m_Array.openConnections());
    }

    @Test
    public void collectionErrors() throws Exception
    {
        startArray(BELOW_1086);
        try
        {
            // This WWN is not the model's, so discovery finds no array.
            gatherer().collectSupportBundle(path("none"), addresses(), said("600A0B800011223300000000FFFFFFFF"));
            fail("no array has that world-wide name");
        }
        catch (NoSuchArrayException e)
        {
            // expected
        }
        SAIdentifier said = said(m_Model.getProperty("wwn"));
        try
        {
            gatherer().collectSupportBundle(path("basic"), addresses(), said, CSBSubset.BASIC);
            fail("a subset other than COMPLETE below 1086");
        }
        catch (InvalidParamException e)
        {
            // expected
        }
        // COMPLETE below 1086 takes the legacy flow.
        GatherSupportData gather = gatherer();
        // Returns 1 like the legacy password run, and its header likewise lacks CSBSubsetType.
        assertEquals(1, gather.collectSupportBundle(path("complete"), addresses(), said, CSBSubset.COMPLETE));
        assertTrue(reported("Tray State Capture  - Completed."));
        assertNull(capture(path("complete.zip")).readElement(null, null, "SUPPORT_BUNDLE", null).get("CSBSubsetType"));

        // The same instance reads the management version of another array again.
        stopArray();
        startArray(AT_1086);
        // Reusing gather here checks that it does not keep the earlier array's below-1086
        // management version.
        assertEquals(0, gather.collectSupportBundle(path("other"), addresses(), said(m_Model.getProperty("wwn")), CSBSubset.BASIC));
        assertEquals("zaltevo.v1086api01.Manager", capture(path("other.zip")).readElement(null, null, "SUPPORT_BUNDLE", null).get("MgmtVersion"));
    }

    @Test
    public void callsThatNeedThePasswordFailWithoutIt() throws Exception
    {
        startArray(BELOW_1086);
        // The wrong password does not stop the collection: the return value is ignored, and only
        // the items that need the password fail.
        gatherer().collectSupportBundle(path("wrong"), addresses(), said(m_Model.getProperty("wwn")), "wrong");
        for (String item : new String[] {"ESM State Capture", "DPL Core Dump Information", "Flash Cache Analytics",
            "Asynchronous Mirror Repository Utilization"})
        {
            // Failure lines use one space before the dash, unlike the two in completion lines.
            assertTrue(item + " in " + m_Progress, reported(item + " - Collection failed, Reason:AUTH_ERROR"));
        }
        assertTrue(reported("Tray State Capture  - Completed."));
        assertTrue(reported("Controller Debug Information  - Completed."));

        // The client sends the password it is given, and an unknown procedure is refused.
        SYMbolClient client = new SYMbolClient();
        // Connects to the first controller that discovery returns for the model's WWN.
        client.connect(SYMbolClient.discoverControllers(addresses(), said(m_Model.getProperty("wwn")))[0]);
        XDRstring command = new XDRstring();
        command.setValue("moduleList,1");
        ReturnCodeWithOpaqueData output = new ReturnCodeWithOpaqueData();
        client.setClientPassword("secret");
        client.issueCommand(84, command, output);
        assertEquals("controller 1> moduleList,1", new String(output.getData(), "UTF-8"));
        try
        {
            client.issueCommand(999, new XDRvoid(), new XDRvoid());
            fail("unknown procedure");
        }
        catch (RPCError e)
        {
            // The refusal arrives as a thrown RPCError rather than as a return code in the output.
            assertEquals("PROC_UNAVAIL", e.getMessage());
        }
        // The array itself is stopped afterwards by the @After method.
        client.close();
    }
}
