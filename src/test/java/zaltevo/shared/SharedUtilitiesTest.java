/*
 * Tests SharedUtilities in four areas: bundle file names and the header and property names derived
 * from them; subset and record-type lookups with their fallbacks; finding and copying files in a
 * temporary folder; and the monitor check, which depends on a lock on PMServer.lock inside
 * SharedConstants.DATA_DIRECTORY.
 */
package zaltevo.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.channels.FileLock;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SharedUtilitiesTest
{
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Test
    public void bundleHeaderAndPropertyFileNames()
    {
        String bundle = SharedUtilities.createCSBBundleFileName(CSBSubset.WEEKLY, "A1", "S2", "7");
        // The subset WEEKLY is written as "Weekly", the parts are joined by dots and ".7z" is
        // appended.
        assertEquals("BUNDLE.Weekly.A1.S2.7.7z", bundle);
        // Both derived names replace the "BUNDLE" prefix and the ".7z" suffix and keep the middle
        // parts unchanged.
        assertEquals("XHEADER.Weekly.A1.S2.7.txt", SharedUtilities.getXHeaderFileName(bundle));
        assertEquals("PROPERTY.Weekly.A1.S2.7.properties", SharedUtilities.getASUPPropertyFileName(bundle));
    }

    @Test
    public void subsetKeywordsLookupsAndRecordTypes()
    {
        assertEquals("BASIC_CSB", SharedUtilities.getSubsetKeywordForXheader(1));
        // The EVENT subset's ID has no keyword here and gives "Unavailable", whereas
        // getEventCSBSubsetKeyword returns "EVENT_CSB".
        assertEquals("Unavailable", SharedUtilities.getSubsetKeywordForXheader(CSBSubset.EVENT.getSubsetID()));
        assertEquals("EVENT_CSB", SharedUtilities.getEventCSBSubsetKeyword());
        assertEquals(CSBSubset.EVENT, SharedUtilities.getCsbSubsetType(3));
        // An unknown subset ID such as 42 falls back to COMPLETE, and an unknown record type such
        // as 99 falls back to ASUP_UNKNOWN.
        assertEquals(CSBSubset.COMPLETE, SharedUtilities.getCsbSubsetType(42));
        assertEquals(ASUPClientRecordType.ASUP_MEL_SEQUENCE, SharedUtilities.convertToRecordType(2));
        assertEquals(ASUPClientRecordType.ASUP_UNKNOWN, SharedUtilities.convertToRecordType(99));
        assertNotNull(SharedUtilities.getHostName());
    }

    @Test
    public void filesAreFoundAndCopied() throws Exception
    {
        File source = m_Folder.newFile("abc.log");
        try (FileWriter out = new FileWriter(source))
        {
            out.write("content");
        }
        // "abc" matches "abc.log" as a name prefix. A directory that does not exist gives false
        // rather than an exception.
        assertTrue(SharedUtilities.doesFileExistInDirectory("abc", m_Folder.getRoot()));
        assertFalse(SharedUtilities.doesFileExistInDirectory("xyz", m_Folder.getRoot()));
        assertFalse(SharedUtilities.doesFileExistInDirectory("abc", new File(m_Folder.getRoot(), "missing")));

        File dir = m_Folder.newFolder("copies");
        // The copy keeps the source file's name inside the target directory.
        SharedUtilities.copyfile(source, dir);
        assertEquals("content", new String(Files.readAllBytes(new File(dir, "abc.log").toPath()), "UTF-8"));
    }

    @Test
    public void monitorIsReachableOnlyWhileItHoldsTheLock() throws Exception
    {
        // DATA_DIRECTORY is a mutable static, so it is saved and restored in finally to leave it
        // unchanged for other tests.
        String saved = SharedConstants.DATA_DIRECTORY;
        try
        {
            SharedConstants.DATA_DIRECTORY = null;
            assertFalse(SharedUtilities.isMonitorReachable());
            SharedConstants.DATA_DIRECTORY = m_Folder.getRoot().getPath();
            // The directory exists but nobody holds the lock file in it, so the monitor counts as
            // unreachable.
            assertFalse(SharedUtilities.isMonitorReachable());
            File lockFile = new File(m_Folder.getRoot(), "PMServer.lock");
            // The lock is taken through the file's channel for the duration of the try block, and
            // only while it is held must the check succeed.
            try (FileOutputStream out = new FileOutputStream(lockFile); FileLock lock = out.getChannel().lock())
            {
                assertTrue(SharedUtilities.isMonitorReachable());
            }
        }
        finally
        {
            SharedConstants.DATA_DIRECTORY = saved;
        }
    }
}
