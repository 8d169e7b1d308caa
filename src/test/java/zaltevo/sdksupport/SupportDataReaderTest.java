/*
 * Writes a small capture through SupportDataWriter and replays it through SupportDataReader,
 * checking that the same answers come back each time. The capture holds header fields, plain
 * calls, per-controller calls and per-tray calls. It is replayed from the zip the writer produces,
 * from the XML extracted from that zip, and from a gzip of that XML. Results are looked up by call
 * number, argument bytes and, when one was recorded, controller token. A call 550 result is chosen
 * by the tray named in the most recent call 549 argument.
 */
package zaltevo.sdksupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.shared.CSBSubset;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.versioned.symbol.RawDataRetrieveStartDesc;
import zaltevo.versioned.symbol.RawDataTransferType;
import zaltevo.versioned.symbol.TrayRef;

/**
 * A capture written through SupportDataWriter replays through SupportDataReader.
 */
public class SupportDataReaderTest
{
    private static final ResourceBundle RESOURCE = ResourceBundle.getBundle(SupportBundleTranslator.RESOURCE_BUNDLE_BASE_NAME);

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Builds a fresh ref with token {7, 0, 0, id}, for example {7, 0, 0, 2} for controller 2.
     * Writer and reader each get their own instance, so lookups must match token contents rather
     * than object identity.
     */
    private static ControllerRef controller(int id)
    {
        ControllerRef ref = new ControllerRef();
        ref.setRefToken(new byte[] {7, 0, 0, (byte)id});
        return ref;
    }

    /**
     * Returns the XDR bytes of a call 549 argument: a retrieve-start description with transfer
     * type 5, the given controller and tray token {9, tray}.
     */
    private static byte[] trayStart(ControllerRef ref, int tray) throws Exception
    {
        EnclosureStateCaptureRetrieveStartDetails details = new EnclosureStateCaptureRetrieveStartDetails();
        details.getTrayRef().setRefToken(new byte[] {9, (byte)tray});
        RawDataRetrieveStartDesc desc = new RawDataRetrieveStartDesc();
        desc.setControllerRef(ref);
        desc.getDetails().setRawDataTransferType(new RawDataTransferType(5));
        desc.getDetails().setEnclosureStateCapture(details);
        XDROutputStream out = new XDROutputStream();
        desc.xdrEncode(out);
        XDRMessageIOV message = out.getMessage();
        // The array is sized from the encoded message, so copyData fills it exactly.
        byte[] bytes = new byte[message.getMessageSize()];
        message.copyData(bytes);
        return bytes;
    }

    /** Writes a capture and returns the path of its .zip. */
    private String writeCapture(String name) throws Exception
    {
        // The path has no extension, because the writer adds ".zip" itself, as the return value
        // below assumes.
        String path = new File(m_Folder.getRoot(), name).getPath();
        SupportDataWriter writer = new SupportDataWriter(path);
        writer.writeMgmtVersion("zaltevo.v1086api01.Manager");
        writer.writeSAWorldWideName("60080E50");
        writer.writeSALabel("Array1");
        writer.writeSDKVersion("91.10.0G00.0000");
        writer.writeCurrentTime();
        writer.writeCSBSubsetType(CSBSubset.BASIC);
        // A null first argument records the call with no controller.
        writer.transactionCompleted(null, 43, new byte[0], new byte[] {1, 2});
        writer.transactionCompleted(null, 52, new byte[] {0, 1}, new byte[] {3});
        // This call differs from the previous one only in its argument bytes, so replay has to
        // tell them apart by argument.
        writer.transactionCompleted(null, 52, new byte[] {0, 2}, new byte[] {4});
        for (int c = 1; c <= 2; c++)
        {
            // The controller set here applies to the following recorded calls until the next call
            // of setcontrollerRef.
            writer.setcontrollerRef(controller(c));
            // The result is 10 + c, which is 11 for controller 1 and 12 for controller 2.
            writer.transactionCompleted(null, 39, new byte[0], new byte[] {(byte)(10 + c)});
            for (int tray = 0; tray < 2; tray++)
            {
                writer.transactionCompleted(null, 549, trayStart(controller(c), tray), new byte[] {5});
                TrayRef trayRef = new TrayRef();
                trayRef.setRefToken(new byte[] {9, (byte)tray});
                // The tray is set only around call 550, then reset to null so the next call 549 is
                // not tagged with a tray.
                writer.setTrayRef(trayRef);
                // The result is 20 + 10c + tray. Controller 1 with tray 0 gives 30, and controller
                // 2 with tray 1 gives 41, which are the values checkReplay expects.
                writer.transactionCompleted(null, 550, new byte[] {6}, new byte[] {(byte)(20 + 10 * c + tray)});
                writer.setTrayRef(null);
            }
        }
        // Closing the client finishes the capture, and the zip path is returned only after that.
        writer.clientClosed();
        return path + ".zip";
    }

    private static void checkReplay(SupportDataReader reader) throws Exception
    {
        assertEquals("zaltevo.v1086api01.Manager", reader.readMgmtVersion());
        assertEquals("60080E50", reader.readStorageArrayWWN());
        assertEquals("Array1", reader.readStorageArrayLabel());
        assertEquals("91.10.0G00.0000", reader.readSDKVersion());
        assertEquals("BASIC", reader.readCSBSubsetType());
        // The collection time is text holding seconds since the epoch, and must lie within ten
        // minutes of now.
        long seconds = Long.parseLong(reader.readCSBCollectionTime());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 600);

        assertArrayEquals(new byte[] {1, 2}, reader.fetchCommandResult(null, 43, new byte[0]));
        // Calls are told apart by their argument, and by controller where one is recorded.
        assertArrayEquals(new byte[] {4}, reader.fetchCommandResult(null, 52, new byte[] {0, 2}));
        // An argument that was never recorded yields null rather than an exception.
        assertNull(reader.fetchCommandResult(null, 52, new byte[] {0, 3}));
        assertArrayEquals(new byte[] {12}, reader.fetchCommandResult(controller(2).getRefToken(), 39, new byte[0]));
        // The 550 result is the one of the tray named by the preceding 549 call.
        reader.fetchCommandResult(controller(2).getRefToken(), 549, trayStart(controller(2), 1));
        assertArrayEquals(new byte[] {41}, reader.fetchCommandResult(controller(2).getRefToken(), 550, new byte[] {6}));
        reader.fetchCommandResult(controller(1).getRefToken(), 549, trayStart(controller(1), 0));
        assertArrayEquals(new byte[] {30}, reader.fetchCommandResult(controller(1).getRefToken(), 550, new byte[] {6}));

        int count = 0;
        // The raw iterator is only counted, and the two controllers written must give exactly two
        // entries.
        for (Iterator it = reader.enumerateControllers(); it.hasNext(); it.next())
        {
            count++;
        }
        assertEquals(2, count);
        // checkReplay closes the reader it is given, so each replay needs a new reader.
        reader.close();
    }

    @Test
    public void captureReplaysFromZipPlainXmlAndGzip() throws Exception
    {
        String zip = writeCapture("capture");
        assertTrue(new File(zip).exists());
        // The writer leaves only the zip, with no XML file next to it.
        assertTrue(!new File(m_Folder.getRoot(), "capture.xml").exists());
        checkReplay(new SupportDataReader(zip, RESOURCE));
        // The zip's entry was unpacked into the working directory and removed on close.
        assertTrue(!new File("capture.xml").exists());

        File xml = new File(m_Folder.getRoot(), "plain.xml");
        File gz = new File(m_Folder.getRoot(), "plain.xml.gz");
        // The zip's first entry is the capture XML, copied out as plain.xml and then compressed
        // into plain.xml.gz.
        try (ZipFile zipFile = new ZipFile(zip);
             InputStream in = zipFile.getInputStream(zipFile.entries().nextElement());
             OutputStream out = new FileOutputStream(xml))
        {
            in.transferTo(out);
        }
        try (InputStream in = new FileInputStream(xml); OutputStream out = new GZIPOutputStream(new FileOutputStream(gz)))
        {
            in.transferTo(out);
        }
        // The same constructor accepts the plain XML and the gzip file, and must yield the same
        // replay as from the zip.
        checkReplay(new SupportDataReader(xml.getPath(), RESOURCE));
        checkReplay(new SupportDataReader(gz.getPath(), RESOURCE));
    }
}
