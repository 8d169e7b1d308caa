/*
 * Static helpers for the ASUP code; every member is static. One group builds CSB bundle file names
 * such as BUNDLE.Weekly.A1.S2.17.7z and derives the matching x-header text and property file names
 * from them. Another turns numbers into ASUPClientRecordType or CSBSubset values, and subset IDs
 * into x-header subject keywords. The rest handle files and the host: a prefix search in a
 * directory, a file copy that logs errors instead of throwing them, the local host name, and a
 * lock-file probe that tells whether another process holds the monitor lock.
 */
package zaltevo.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.logging.Level;

public class SharedUtilities {
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);
    /**
     * Returned by getHostName when the local host cannot be resolved, so callers can compare
     * against it.
     */
    public static final String UNKNOWN_HOST = "UnKnownHost";
    private static final String BUNDLE = "BUNDLE.";
    private static final String XHEADER = "XHEADER.";
    private static final String PROPERTY = "PROPERTY.";
    private static final String DOT_SEVENZ = ".7z";
    private static final String DOT_TXT = ".txt";
    private static final String DOT_PROPERTIES = ".properties";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY_CSB = "WEEKLY_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY_CSB = "DAILY_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COMPLETE_CSB = "COMPLETE_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB = "BASIC_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_EVENT_CSB = "EVENT_CSB";
    
    /**
     * Scans the constants in order and returns the first whose number matches; for example 5 gives
     * ASUP_DAILY, and 9 gives ASUP_UNKNOWN. A null argument throws NullPointerException when it is
     * unboxed for the comparison.
     */
    public static ASUPClientRecordType convertToRecordType(Integer recordType) {
        ASUPClientRecordType returnType = ASUPClientRecordType.ASUP_UNKNOWN;
        for(ASUPClientRecordType enumType: ASUPClientRecordType.values()) {
            if(enumType.getRecordTypeNumber() == recordType) {
                returnType = enumType;
                break;
            }
        }
        return returnType;
    }
    
    /**
     * For example, BUNDLE.Weekly.A1.S2.17.7z becomes XHEADER.Weekly.A1.S2.17.7z, is cut before its
     * last .7z, and gives XHEADER.Weekly.A1.S2.17.txt.
     */
    public static String getXHeaderFileName(String zipFilename) {
        int lastIndex = 0;
        String modifiedFileName = null;
        // replaceFirst reads its first argument as a regular expression, so the dot matches any
        // character, and the first match anywhere in the name is replaced.
        modifiedFileName =zipFilename.replaceFirst(BUNDLE, XHEADER);
        // If the name has no .7z, lastIndexOf gives -1 and the substring call throws
        // StringIndexOutOfBoundsException.
        lastIndex = modifiedFileName.lastIndexOf(DOT_SEVENZ);
        modifiedFileName = modifiedFileName.substring(0, lastIndex);
        
        return modifiedFileName + DOT_TXT;
    }
    
    /**
     * Works the same way as getXHeaderFileName; BUNDLE.Weekly.A1.S2.17.7z gives
     * PROPERTY.Weekly.A1.S2.17.properties.
     */
    public static String getASUPPropertyFileName(String zipFilename) {
        int lastIndex = 0;
        String modifiedFileName = null;
        modifiedFileName =zipFilename.replaceFirst(BUNDLE, PROPERTY);
        lastIndex = modifiedFileName.lastIndexOf(DOT_SEVENZ);
        modifiedFileName = modifiedFileName.substring(0, lastIndex);
        
        return modifiedFileName + DOT_PROPERTIES;
    }
    
    /**
     * A null directory throws NullPointerException.
     */
    public static boolean doesFileExistInDirectory(final String fileName, File directory) {
        boolean foundFile = false;
        // Matches on name prefix, so "abc" also finds "abc.old"; listFiles returns null if the
        // path is not a readable directory, and then no file is found.
        File[] files = directory.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name)
            {
                if (name.startsWith(fileName)) {
                    return true;
                }
                
                return false;
            }
        });
        if(files == null) {
            return foundFile;
        }
        // Each listed entry is checked again with exists(), so an entry removed after the listing
        // is not counted; any one that remains makes the result true.
        for(File file:files) {
            if(file.exists()) {
                foundFile|=true;
            }
        }
        
        return foundFile;
    }
    
    /**
     * getCanonicalHostName falls back to the address text when it cannot find a name. UNKNOWN_HOST
     * is returned only when the local host itself cannot be resolved.
     */
    public static String getHostName() {
        String hostName = UNKNOWN_HOST;
        try {
            InetAddress localAddress = InetAddress.getLocalHost();
            hostName = localAddress.getCanonicalHostName();
        } catch(UnknownHostException e) {
            TRACE_COMPONENT.println(Level.WARNING, "UnknownHostException: Unable to get host name for local IP");
        }
        
        return hostName;
    }
    
    /**
     * Checks whether a monitor holds the lock file in the data directory.<BR>
     * Returns false if the data directory is not set or the lock can be acquired here.
     */
    public static boolean isMonitorReachable() {
        // Starts as true, so any exception below, including a failure to open the lock file,
        // reports the monitor as reachable.
        boolean isMonitorReachable = true;
        String dataDir = null;
        FileOutputStream fileOutput = null;
        File lockFile = null;
        FileLock fileLock = null;
        if ((dataDir = SharedConstants.DATA_DIRECTORY) == null) {
            isMonitorReachable = false;
        } else {
            try {
                lockFile = new File(dataDir + SharedConstants.FILE_SEPARATOR
                        + "PMServer.lock");
                // Opening the file for output creates it if it is absent and empties it if it is
                // present.
                fileOutput = new FileOutputStream(lockFile);
                FileChannel channel = fileOutput.getChannel();
                // tryLock returns null while another process holds the lock, which leaves the
                // result true. A lock taken here means there was no holder, so it is released at
                // once and the result becomes false. An overlapping lock already held in this JVM
                // throws instead and leaves the result true.
                if ((fileLock = channel.tryLock()) != null) {
                    isMonitorReachable = false;
                    fileLock.release();
                }
                channel.close();
            } catch (IOException ioe) {
                Trace.getComponent(46).printStackTrace(Level.INFO, ioe);
            } catch (Exception e) {
                Trace.getComponent(46).printStackTrace(Level.INFO, e);
            }
        }
        return isMonitorReachable;
    }
    
    /**
     * Turns the constant name into a capitalised word after the prefix; DAILY gives "daily", then
     * BUNDLE.Daily. A null subset throws NullPointerException.
     */
    public static String getCSBBundleNamePrefix(CSBSubset subsetType) {
        String subset = subsetType.name().toLowerCase();
        return BUNDLE + Character.toUpperCase(subset.charAt(0)) + subset.substring(1);
    }
    
    /**
     * When dest is a directory, the copy goes to a file in it with the source's name; otherwise
     * dest itself is written, replacing its contents. Errors are only traced, so callers cannot
     * tell whether the copy happened.
     */
    public static void copyfile(File source, File dest){
       try{
           FileInputStream fi;
           FileOutputStream fo;
          fi = new FileInputStream(source);
          if(dest.isDirectory())
          {
              String f = source.getName();
              String newPath = dest.getCanonicalPath() + SharedConstants.FILE_SEPARATOR + f;
              fo = new FileOutputStream(newPath);
          }
          else
            fo = new FileOutputStream(dest);
          int count;
          // Copies in chunks of up to 4096 bytes until read returns -1 at end of file.
          for(byte buf[] = new byte[4096]; (count = fi.read(buf)) != -1;)
            fo.write(buf, 0, count);

          fi.close();
          fo.close();
       } catch(FileNotFoundException e) {
           TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
       } catch(IOException e) {
           TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
       }
   }    
    
    /**
     * EVENT (ID 3) and any unknown ID give "Unavailable" here; the event keyword comes from
     * getEventCSBSubsetKeyword instead.
     */
    public static String getSubsetKeywordForXheader(int subsetID) {
        String subsetKeyword = "Unavailable";
        if(subsetID == CSBSubset.BASIC.getSubsetID()) {
            subsetKeyword= ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB; 
        } else if(subsetID == CSBSubset.WEEKLY.getSubsetID()) {
            subsetKeyword = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY_CSB;
        } else if(subsetID == CSBSubset.DAILY.getSubsetID()) {
            subsetKeyword = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY_CSB;
        } else if(subsetID == CSBSubset.COMPLETE.getSubsetID()){
            subsetKeyword = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COMPLETE_CSB;
        }
                
        return subsetKeyword;
    }
    
    /**
     * Any ID outside 1 to 5, such as 0 or 9, falls back to COMPLETE.
     */
    public static CSBSubset getCsbSubsetType(int subsetID) {
        CSBSubset type = CSBSubset.COMPLETE;
        if(subsetID == CSBSubset.BASIC.getSubsetID()) {
            type = CSBSubset.BASIC; 
        } else if(subsetID == CSBSubset.WEEKLY.getSubsetID()) {
            type = CSBSubset.WEEKLY;
        } else if(subsetID == CSBSubset.DAILY.getSubsetID()) {
            type = CSBSubset.DAILY;
        } else if(subsetID == CSBSubset.COMPLETE.getSubsetID()){
            type = CSBSubset.COMPLETE;
        } else if(subsetID == CSBSubset.EVENT.getSubsetID()){
            type = CSBSubset.EVENT;
        }
        
        return type;
    }
    
    /**
     * Joins the prefix, array ID, SOA ID and sequence number with dots and adds .7z. For example,
     * WEEKLY, "A1", "S2" and "17" give BUNDLE.Weekly.A1.S2.17.7z, which is the form
     * getXHeaderFileName and getASUPPropertyFileName expect.
     */
    public static String createCSBBundleFileName(CSBSubset csbBundleType, String arrayID, String soaID, String sequenceNumber) {
        StringBuilder zipFileNameBuilder = new StringBuilder();
        zipFileNameBuilder.append(getCSBBundleNamePrefix(csbBundleType)).append(".").
                            append(arrayID).append(".").append(soaID).append(".").append(sequenceNumber).append(DOT_SEVENZ);
        
        return zipFileNameBuilder.toString();
    }
    
    public static String getEventCSBSubsetKeyword() {
        return ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_EVENT_CSB;
    }

}
