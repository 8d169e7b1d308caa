package zaltevo.sdksupport;

import zaltevo.shared.SDKBundleDataSource;
import zaltevo.trace.Trace;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.symbol.RawDataRetrieveStartDesc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.SAXException;

/**
 * Replays recorded procedure results from a support bundle file, which may be plain XML, a .zip
 * holding one entry, or a .gz file.
 */
public class SupportDataReader implements SDKBundleDataSource
{
    private XMLReader m_XMLreader = null;
    private String m_DecompressedFile = null;
    private ResourceBundle m_Resource = null;
    private byte[] m_TrayRefToken = null;

    /**
     * The file type is chosen by suffix only; any name not ending in .zip or .gz is parsed as XML
     * directly.
     */
    public SupportDataReader(String filepath, ResourceBundle resource) throws IOException, SAXException
    {
        m_Resource = resource;
        if(filepath.endsWith(".zip"))
        {
            // zipDecompress sets m_DecompressedFile, so it must run before the reader is built
            // from that name.
            zipDecompress(filepath);
            m_XMLreader = new XMLReader(m_DecompressedFile);
        }
        else if(filepath.endsWith(".gz"))
        {
            gzDecompress(filepath);
            m_XMLreader = new XMLReader(m_DecompressedFile);
        }
        else
        {
            m_XMLreader = new XMLReader(filepath);
        }
    }

    /**
     * fetchCommandResult
     *
     * Fetch a particular recorded procedure result from the file
     *
     * @param controllerRefToken   controller reference token
     * @param callNumber           procedure number
     * @param argument             procedure argument
     * @return the command result
     */
    public byte[] fetchCommandResult(byte[] controllerRefToken,int callNumber, byte[] argument)
    {
      Map match = new HashMap();
      Map filter=new HashMap();
      Map result = null;
      filter.put("CallNumber", Integer.toString(callNumber));
      match.put("arg", argument);
      match.put("controller", controllerRefToken);


      // Call 549 is decoded here so its tray reference can be used to pick the right result of the
      // following 550 call.
      if(callNumber == 549)
      {
          // Cleared first so a 549 call that is not of transfer type 5, or fails to decode, leaves
          // no stale tray from an earlier call.
          m_TrayRefToken = null;
          //Save trayref of the 549 call and match it for the 550 call.
          XDRMessageIOV msgIO = new XDRMessageIOV();
          msgIO.addFullBuffer(argument);

          XDRInputStream xdrStream = new XDRInputStream(msgIO);
          RawDataRetrieveStartDesc req = new RawDataRetrieveStartDesc();
          try
          {
              req.xdrDecode(xdrStream);
              if(req.getDetails().getRawDataTransferType().getValue() == 5)
              {
                 m_TrayRefToken = req.getDetails().getEnclosureStateCapture().getTrayRef().getRefToken();
              }
          }
          catch(RPCError e)
          {
              Trace.println(66, Level.SEVERE, "Error decoding theargument of StartRawDataRetrieve to get trayRef", e);
          }
      }

      // The tray is only added to the match when the preceding 549 call recorded one; otherwise
      // 550 matches on argument and controller alone.
      if(callNumber == 550 && m_TrayRefToken != null)
      {
          match.put("tray", m_TrayRefToken);
      }
      Trace.println(66, Level.FINE, "Processing Procedure:" + callNumber);
      // Finds the PROC element whose CallNumber equals the call, then the first CallInstance child
      // whose decoded attributes match arg, controller and tray.
      result = m_XMLreader.readElement("PROC",filter, "CallInstance", match);
      Trace.println(66, Level.FINE, "Result length for Procedure:" + callNumber + ": " + result.size());

      // readElement returns an empty map, not null, when nothing matches; the get below then
      // yields null.
      if(result == null || result.size() == 0)
      {
          Trace.println(66, Level.WARNING, MessageFormat.format(
              m_Resource.getString("PROCEDURE_RETURNED_ZERO_RESULTS"),
              new Object[] {new Integer(callNumber)}));
      }

      return (byte[])result.get("result");
    }

    /**
     * Enumerate the controller tokens in the script file.
     *
     * @return an iterator over the controller tokens found in the file.
     */
	public Iterator enumerateControllers() {
		// Controller tokens are base64-decoded and de-duplicated, so each controller appears once
		// in no fixed order.
		ArrayList result = m_XMLreader.getAttributeValues("CallInstance", "controller", true);
        return result.iterator();
	}

	public String readMgmtVersion() { 
        // Each read below looks up the first SUPPORT_BUNDLE element and returns null when the
        // attribute is absent.
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String version = (String)elem.get("MgmtVersion");
		return version;
	}

	public String readStorageArrayLabel() { 
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String label = (String)elem.get("StorageArrayLabel");
		return label;
	}

	public String readStorageArrayWWN() { 
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String wwn = (String)elem.get("StorageArrayWWN");
		return wwn;
	}
    
	public String readSDKVersion() { 
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String version = (String)elem.get("SDKVersion");
		return version;
	}

	public String readCSBSubsetType() { 
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String subsetType = (String)elem.get("CSBSubsetType");
		return subsetType;
	}
	
	public String readCSBCollectionTime() { 
        Map elem = m_XMLreader.readElement(null, null, "SUPPORT_BUNDLE", null);
		String collectionTime = (String)elem.get("CSBCollectionTime");
		return collectionTime;
	}

   /**
     * close the Support bundle Reader and delete the decompressed file
     */
    public void close()
    {
        // Only files this reader unpacked are deleted; a plain XML input is never removed.
        if (m_DecompressedFile != null)
        {
            File fileToBeDel = new File(m_DecompressedFile);
            if(fileToBeDel.exists() && fileToBeDel.canWrite())
                //Delete the decompressed file.
                fileToBeDel.delete();
        }
    }

   /**
    * decompresses a given file in .zip format and stores the
    * decompressed file path in a member variable of this class.
    *
    * @param       path      String containing path of the zip file
    * @throws IOException
    */
    private void zipDecompress(String path)throws IOException
    {
        byte []buf = new byte[1024];
        ZipFile zfile = null;
        ZipEntry ze = null;
        InputStream is = null;
        BufferedOutputStream fo =  null;

        zfile = new ZipFile(path);

        Enumeration items = zfile.entries();

        // Only the first zip entry is read; later entries are ignored.
        if (items.hasMoreElements())
        {
            ze = (ZipEntry)items.nextElement();
            if(!ze.isDirectory())
            {
                // The entry is written relative to the working directory, so a name that resolves
                // outside it, such as one with "../", is refused.
                if(!isInsideWorkingDirectory(ze.getName()))
                {
                    zfile.close();
                    throw new IOException("Invalid input file");
                }
                /* Gather the decompressed file name */
                m_DecompressedFile = ze.getName();
                is = zfile.getInputStream(ze);
                int ret = 0;
                // The output file takes the entry name as its path, inside the current working
                // directory.
                fo  = new BufferedOutputStream(new  FileOutputStream (ze.getName()));

                // read returns -1 at end of data; zero-length reads write nothing.
                while((ret = is.read(buf)) >= 0)
                {
                  fo.write(buf,0, ret);
                }
                is.close();
                fo.close();
                zfile.close();
                return;
            }
        }
        /* Empty zip or first entry is a directory */
        zfile.close();
        throw new IOException("Invalid input file");
     }

   /**
    * Tells whether the given entry name resolves to a file within the
    * current working directory.
    *
    * @param       entryName String containing the name of the zip entry
    * @return true if the entry stays within the working directory
    * @throws IOException
    */
    private static boolean isInsideWorkingDirectory(String entryName) throws IOException
    {
        // A trailing separator is added so a sibling such as "/work2" does not pass the prefix
        // test for "/work".
        String base = new File(".").getCanonicalPath();
        if(!base.endsWith(File.separator))
        {
            base = base + File.separator;
        }
        String target = new File(entryName).getCanonicalPath();
        return target.startsWith(base);
    }

   /**
    * decompresses a given file in .gz format and stores the
    * decompressed file path in a member variable of this class.
    *
    * @param       path      String containing path of the gz file
    * @throws IOException
    */
	private void gzDecompress(String path) throws IOException
	{
		int i;
		byte []buf = new byte[1024];
		FileOutputStream fo = null;
		GZIPInputStream gz = null;
		// The cut keeps the dot: "bundle.xml.gz" becomes "bundle.xml." with a trailing dot.
		m_DecompressedFile = path.substring(0, path.lastIndexOf(".gz") +1);
		fo = new FileOutputStream (m_DecompressedFile);
		gz = new GZIPInputStream (new FileInputStream ( path ));
		while ((i = gz.read (buf, 0, 1024)) >= 0)
			fo.write (buf, 0, i);
		gz.close();
		fo.close();
	}
}
