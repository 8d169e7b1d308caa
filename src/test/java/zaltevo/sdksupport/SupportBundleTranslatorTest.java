/*
 * Starts the translator's command-line entry in a separate JVM and checks its exit code, its
 * console text, the zip bundle it writes and its trace file. The child JVM uses the test's own
 * class path. A temporary folder is the working directory, so relative output names such as "out"
 * land there, and a small XML capture is written into it before each test. Argument errors and
 * untranslatable inputs are tested from tables: each row gives the expected exit code, and the
 * output must contain "Error <code>". Captures from GatherSupportDataTest.collect are used to test
 * successful translations.
 */
package zaltevo.sdksupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zaltevo.VersionStamp;
import zaltevo.shared.CSBSubset;

/**
 * Runs the translator's main in a child JVM, as its users do, since it ends with System.exit.
 */
public class SupportBundleTranslatorTest
{
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * A capture holding only manager and SDK version attributes, written fresh by writeCapture
     * before every test.
     */
    private File m_Capture;

    /** Exit code and console output of one run. */
    static class Run
    {
        int exitCode;
        String output;
    }

    /**
     * Runs the translator under the java binary of the current java.home, with the current class
     * path, so the child loads the same classes as the test. It returns the exit code and the
     * merged stdout and stderr.
     */
    static Run translate(File workDir, String... args) throws IOException, InterruptedException
    {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(SupportBundleTranslator.class.getName());
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout leaves a single pipe to drain, and puts usage and error text
        // into the same string.
        Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream())
        {
            // The output is read to the end before waitFor. Otherwise a child that fills the pipe
            // buffer would block while the parent waits for it.
            in.transferTo(output);
        }
        Run run = new Run();
        run.exitCode = process.waitFor();
        run.output = output.toString("UTF-8");
        return run;
    }

    @Before
    public void writeCapture() throws IOException
    {
        m_Capture = m_Folder.newFile("capture.xml");
        try (FileWriter out = new FileWriter(m_Capture))
        {
            // In the argument-error table this file serves only as an existing -i path, so errors
            // 6, 8, 7 and 5 come from the other arguments.
            out.write("<SUPPORT_BUNDLE MgmtVersion=\"zaltevo.v1070api01.Manager\" SDKVersion=\"1\"/>");
        }
    }

    @Test
    public void versionPrintsTheAboutTextAndExitsZero() throws Exception
    {
        Run run = translate(m_Folder.getRoot(), "-v");
        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains(VersionStamp.getVersion()));
    }

    @Test
    public void eachArgumentErrorPrintsUsageAndExitsWithItsCode() throws Exception
    {
        String capture = m_Capture.getPath();
        String dir = m_Folder.newFolder("dir").getPath();
        // Each row is the expected exit code, then the arguments. Without -i, the code is 1, 14 or
        // 3 depending on which other options are given. A missing input file gives 9 and a
        // directory as input gives 10. A trace path in an absent folder gives 7, and a folder
        // given as the trace gives 5.
        Object[][] cases = {
            {1, new String[] {}},
            {14, new String[] {"-o", "out"}},
            {3, new String[] {"-o", "out", "-t", "trace.log"}},
            {6, new String[] {"-i", capture, "-t"}},
            {8, new String[] {"-i", capture, "-x"}},
            {9, new String[] {"-i", "missing.zip"}},
            {10, new String[] {"-i", dir}},
            {7, new String[] {"-i", capture, "-t", "nofolder" + File.separator + "trace.log"}},
            {5, new String[] {"-i", capture, "-t", dir}},
        };
        for (Object[] c : cases)
        {
            Run run = translate(m_Folder.getRoot(), (String[])c[1]);
            String label = Arrays.toString((String[])c[1]) + ": " + run.output;
            assertEquals(label, ((Integer)c[0]).intValue(), run.exitCode);
            // Every argument error must also print the usage text, recognised by its "-i <capture
            // file>" line.
            assertTrue(label, run.output.contains("-i <capture file>"));
            assertTrue(label, run.output.contains("Error " + c[0]));
        }
    }

    /**
     * Returns one named zip entry as UTF-8 text. If the name is absent, getEntry yields null and
     * the read throws instead of returning text.
     */
    private static String entry(File zip, String name) throws IOException
    {
        try (ZipFile file = new ZipFile(zip); InputStream in = file.getInputStream(file.getEntry(name)))
        {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void translatesACaptureBelow1086WithItsTrace() throws Exception
    {
        String capture = GatherSupportDataTest.collect(m_Folder.getRoot(), GatherSupportDataTest.BELOW_1086, null);
        File trace = new File(m_Folder.getRoot(), "trace.log");
        Run run = translate(m_Folder.getRoot(), "-i", capture, "-o", "out", "-t", trace.getPath());
        assertEquals(run.output, 0, run.exitCode);

        File bundle = new File(m_Folder.getRoot(), "out");
        String summary = entry(bundle, "summary.txt");
        assertTrue(summary, summary.contains("Storage array: Warehouse"));
        assertTrue(summary, summary.contains("Management version: zaltevo.v1070api01.Manager"));
        // The application version line starts with the host's version text and then names the
        // translator with the version from VersionStamp.
        assertTrue(summary, summary.contains("Application version: Stand-in management host 1.0 ( Translator " + VersionStamp.getVersion()));
        assertTrue(summary, summary.contains("Controller: 0100000000000002"));
        assertTrue(entry(bundle, "call-40.bin").length() > 0);
        // Calls tied to a controller get file names carrying that controller's token in hex, while
        // call 40 has none.
        assertTrue(entry(bundle, "call-39-controller-0100000000000001.bin").length() > 0);

        String text = new String(Files.readAllBytes(trace.toPath()), "UTF-8");
        // The trace records the input name exactly as it was passed with -i.
        assertTrue(text, text.contains("Input file name:" + capture));
        assertTrue(text, text.contains("Translation successful"));
    }

    @Test
    public void translatesASubsetCaptureUnderItsDefaultName() throws Exception
    {
        String capture = GatherSupportDataTest.collect(m_Folder.getRoot(), GatherSupportDataTest.AT_1086, CSBSubset.BASIC);
        // No -o is given, so the translator must choose the bundle name itself.
        Run run = translate(m_Folder.getRoot(), "-i", capture);
        assertEquals(run.output, 0, run.exitCode);

        // The capture is reopened with the translator's resource bundle to read the collection
        // time and WWN that the default name is built from.
        SupportDataReader reader = new SupportDataReader(capture, ResourceBundle.getBundle(SupportBundleTranslator.RESOURCE_BUNDLE_BASE_NAME));
        String time = reader.readCSBCollectionTime();
        String wwn = reader.readStorageArrayWWN();
        reader.close();
        // The default name is "BundleAndHeader.", the subset, the WWN, ".Ledger." and the
        // collection time, joined by dots.
        File bundle = new File(m_Folder.getRoot(), "BundleAndHeader.BASIC." + wwn + ".Ledger." + time);
        assertTrue(run.output, bundle.exists());
        String summary = entry(bundle, "summary.txt");
        // In the summary, the subset line is followed directly by the time stamp line.
        assertTrue(summary, summary.contains("Subset: BASIC\nTime stamp: " + time + "\n"));
    }

    @Test
    public void capturesThatCannotBeTranslated() throws Exception
    {
        // Each row is the exit code, a file name and the file's contents. A .zip that is not a zip
        // gives 15 and non-XML text gives 16. A bundle without MgmtVersion, or a root other than
        // SUPPORT_BUNDLE, gives 17. A bundle whose MgmtVersion is v1075 rather than v1070 gives
        // 18.
        Object[][] cases = {
            {15, "broken.zip", "not a zip"},
            {16, "text.xml", "not XML"},
            {17, "noversion.xml", "<SUPPORT_BUNDLE SDKVersion=\"1\"/>"},
            {17, "nobundle.xml", "<CAPTURE/>"},
            {18, "nocoupler.xml", "<SUPPORT_BUNDLE MgmtVersion=\"zaltevo.v1075api01.Manager\"/>"},
        };
        for (Object[] c : cases)
        {
            // newFile fails on a name that already exists, so each row needs its own file name.
            File file = m_Folder.newFile((String)c[1]);
            Files.write(file.toPath(), ((String)c[2]).getBytes("UTF-8"));
            Run run = translate(m_Folder.getRoot(), "-i", file.getPath());
            assertEquals(run.output, ((Integer)c[0]).intValue(), run.exitCode);
            assertTrue(run.output, run.output.contains("Error " + c[0]));
        }
    }
}
