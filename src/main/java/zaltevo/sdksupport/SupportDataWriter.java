/*
 * Records each RPC transaction reported through the RPCClientListener callbacks into an XML file
 * and zips that file when the client closes. The constructor fixes the XML and zip file names and
 * writes the SUPPORT_BUNDLE element, and the write methods add metadata attributes to that
 * element. setcontrollerRef and setTrayRef hold state that writeTransaction reads, so each
 * recorded call is tagged with the references in effect when its transaction completes.
 * clientClosed must come last: it commits the XML, compresses it and deletes the plain XML file.
 */
package zaltevo.sdksupport;

import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.versioned.jrpc.RPCClientGeneric;
import zaltevo.versioned.jrpc.RPCClientListener;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.TrayRef;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.ParserConfigurationException;

public class SupportDataWriter implements RPCClientListener
{
    private XMLWriter m_XMLWriter = null;
    private ControllerRef m_ControllerRef = null;
    private String m_OutputFilename = null;
    /**
     * Path of the zip archive that compressFile produces from m_OutputFilename.
     */
    private String m_CompressedFilename = null;
    private TrayRef m_TrayRef = null;

    public SupportDataWriter(String fileName)
        throws ParserConfigurationException
    {
        // Derives both file names, for example "bundle.zip" gives "bundle.xml" and "bundle.zip",
        // while "bundle" gives "bundle.xml" and "bundle.zip".
        setFileNames(fileName);
        m_XMLWriter = new XMLWriter(m_OutputFilename);
        // Writes SUPPORT_BUNDLE with no attributes up front; each metadata writer below targets
        // the same element name with its own attribute map.
        m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", null);
        m_ControllerRef = null;
        m_TrayRef = null;
    }

    private void setFileNames(String fileName)
    {
        if(fileName.endsWith(".zip"))
        {
            // Only the last ".zip" is replaced, so "a.zip.zip" becomes "a.zip.xml".
            m_OutputFilename = fileName.substring(0, fileName.lastIndexOf(".zip")) + ".xml";
            m_CompressedFilename = fileName;
        }
        else
        {
            m_OutputFilename = fileName + ".xml";
            m_CompressedFilename = fileName + ".zip";
        }
    }

    public void writeMgmtVersion(String MgmtVersion)
    {
        // A null value writes nothing, leaving the attribute absent for the reader, which then
        // gets null from its map.
        if(MgmtVersion != null) {
            Map attribs = new HashMap();
            attribs.put("MgmtVersion", MgmtVersion);
            m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
        }
    }

    public void writeSAWorldWideName(String WWN)
    {
        if(WWN != null) {
            Map attribs = new HashMap();
            attribs.put("StorageArrayWWN", WWN);
            m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
        }
    }

    public void writeSALabel(String label)
    {
        if(label != null) {
            Map attribs = new HashMap();
            attribs.put("StorageArrayLabel", label);
            m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
        }
    }

    public void writeSDKVersion(String SDKVersion)
    {
        if(SDKVersion != null) {
            Map attribs = new HashMap();
            attribs.put("SDKVersion", SDKVersion);
            m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
        }
    }

	public void writeCurrentTime() {
		// Whole seconds since the epoch, truncated by integer division, so 1234999 ms is stored as
		// "1234".
		long secs = System.currentTimeMillis()/1000;
    	Map attribs = new HashMap();
    	attribs.put("CSBCollectionTime", Long.toString(secs));
        m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
	}
	
	public void writeCSBSubsetType(CSBSubset csbSubset){
		Map attribs = new HashMap();
    	attribs.put("CSBSubsetType", csbSubset.toString());
        m_XMLWriter.writeElement(null, null, "SUPPORT_BUNDLE", attribs);
	}
	
    public void setcontrollerRef(ControllerRef controllerRef)
    {
        m_ControllerRef = controllerRef;
    }

    public void setTrayRef(TrayRef trayRef)
    {
        m_TrayRef = trayRef;
    }

    public void transactionCompleted(Object client, int procedureNumber, byte[]
        argument, byte[] response)
    {
        // The client may be null, in which case only the trace line is skipped; when present it is
        // cast to RPCClientGeneric for its addresses.
        if(null != client) {
            Trace.printf(66, "Writing the symbol transaction; proc=%d client=%s server=%s\n",
                new Integer(procedureNumber),
                ((RPCClientGeneric)client).getLocalAddress().toString(),
                ((RPCClientGeneric)client).getDestinationIP().toString());
        }
        writeTransaction(procedureNumber, argument, response);
    }

    public void clientClosed()
    {
        // Commit comes first because compressFile reads m_OutputFilename from disk and then
        // deletes it.
        m_XMLWriter.commit();
        compressFile();
    }

    /**
     * Writes specified call to SDB
     *
     * @param  procedureNumber  The procedure number of the call
     * @param  argument  The procedure's argument
     * @param  result  The procedure's result
     */
    private void writeTransaction(int procedureNumber, byte[] argument, byte[] result)
    {
        Map attribs = new HashMap();
        Map args = new HashMap();
        String in = "PROC";
        attribs.put("CallNumber", Integer.toString(procedureNumber));
        if(argument != null) {
            args.put("arg", argument);
        }
        // The controller token is stored only for procedures in ControllerSpecificCallSet, so
        // other calls can be matched without a controller.
        if(isControllerSpecificCall(procedureNumber) && m_ControllerRef != null) {
            args.put("controller", m_ControllerRef.getRefToken());
        }
        // Procedure 550 also records the tray token set through setTrayRef, which lets
        // SupportDataReader tell apart 550 calls for different trays.
        if(procedureNumber == 550 && m_TrayRef != null) {
            args.put("tray", m_TrayRef.getRefToken());
        }
        args.put("result", result);
        // Each call becomes a CallInstance child of the PROC element whose CallNumber attribute is
        // the procedure number.
        m_XMLWriter.writeElement(in, attribs, "CallInstance", args);
    }

    private boolean isControllerSpecificCall(int procedureNumber)
    {
        return SupportBundleConstants.ControllerSpecificCallSet.contains
            (new Integer(procedureNumber));
    }

    private void compressFile()
    {
        File fileToCompress = new File(m_OutputFilename);
        ZipEntry ze = null;
        ZipOutputStream zout = null;
        FileOutputStream fout = null;
        FileInputStream fis = null;
        BufferedInputStream bfis = null;
        byte data[] = new byte[2048];
        int count = 0;
        try
        {
            if(fileToCompress.exists() &&
               fileToCompress.isFile() &&
               fileToCompress.canRead())
            {
                fout = new FileOutputStream(m_CompressedFilename);
                zout = new ZipOutputStream(new BufferedOutputStream(fout));
                fis = new FileInputStream(m_OutputFilename);
                bfis = new BufferedInputStream(fis, 2048);

                /* Add the file to the zip archive. */
                ze = new ZipEntry(fileToCompress.getName());
                zout.putNextEntry(ze);

                /* Read the stream, copy it into the zip archive. */
                while((count = bfis.read(data, 0, 2048)) != -1)
                {
                    zout.write(data, 0, count);
                }

                bfis.close();
                zout.close();
            }

            // The XML file is deleted only if no exception reached the catch blocks below; an
            // IOException leaves it in place.
            if(fileToCompress.exists() && fileToCompress.canWrite())
            {
                /* Delete the uncompressed file. */
                fileToCompress.delete();
            }
        }
        catch(FileNotFoundException fne)
        {
            // Errors are printed and swallowed, so clientClosed returns normally even if the zip
            // was not written.
            fne.printStackTrace();
        }
        catch(IOException ie)
        {
            ie.printStackTrace();
        }
    }

}
