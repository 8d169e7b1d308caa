package zaltevo.sdksupport;

import zaltevo.VersionStamp;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.trace.Trace;
import zaltevo.versioned.jrpc.RPCAcceptedReply;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.RPCMsg;
import zaltevo.versioned.jrpc.RPCOpaqueAuth;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRint;
import zaltevo.versioned.jrpc.XDRstring;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.AsyncMirrorGroupMember;
import zaltevo.versioned.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.versioned.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.versioned.symbol.AsyncMirrorRepositoryUtilizationListReturned;
import zaltevo.versioned.symbol.CoWRepositoryAnalysisAction;
import zaltevo.versioned.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.versioned.symbol.CoWRepositoryAnalysisResultsReturned;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerTime;
import zaltevo.versioned.symbol.CounterGroupType;
import zaltevo.versioned.symbol.CumulativeStatisticsBundleListReturned;
import zaltevo.versioned.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.versioned.symbol.DPLCoreDumpInfoReturn;
import zaltevo.versioned.symbol.DebugInfo;
import zaltevo.versioned.symbol.DebugInfoExtent;
import zaltevo.versioned.symbol.DebugInfoHandle;
import zaltevo.versioned.symbol.DebugInfoReturned;
import zaltevo.versioned.symbol.DqRetrieveStartDetails;
import zaltevo.versioned.symbol.DqTraceID;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveChannelList;
import zaltevo.versioned.symbol.DriveLogData;
import zaltevo.versioned.symbol.DrivePerformanceHistoryRetrieveStartDetails;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.versioned.symbol.EnvCardLogDataReturned;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.FailureTypeList;
import zaltevo.versioned.symbol.FlashCache;
import zaltevo.versioned.symbol.FlashCacheAnalyticsReturned;
import zaltevo.versioned.symbol.FlashCacheRef;
import zaltevo.versioned.symbol.GetIscsiSessionsFilter;
import zaltevo.versioned.symbol.GetIscsiSessionsType;
import zaltevo.versioned.symbol.HotSpareCoverageList;
import zaltevo.versioned.symbol.IOInterfaceType;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.IOInterfaceTypeDataList;
import zaltevo.versioned.symbol.IbStatisticsReturned;
import zaltevo.versioned.symbol.IscsiSessionsReturned;
import zaltevo.versioned.symbol.IscsiStatisticsReportType;
import zaltevo.versioned.symbol.IscsiStatisticsReturned;
import zaltevo.versioned.symbol.MCR_GROUP_ID;
import zaltevo.versioned.symbol.MelEntryList;
import zaltevo.versioned.symbol.MelExtent;
import zaltevo.versioned.symbol.MetadataVolume;
import zaltevo.versioned.symbol.MgmtClientRecord;
import zaltevo.versioned.symbol.MgmtClientRecordId;
import zaltevo.versioned.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.versioned.symbol.MgmtClientRecordReadResult;
import zaltevo.versioned.symbol.MgmtClientRecordWriteDescriptor;
import zaltevo.versioned.symbol.NVSRAMRegionId;
import zaltevo.versioned.symbol.NVSRAMRegionList;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ObjectReference;
import zaltevo.versioned.symbol.ObjectReferenceType;
import zaltevo.versioned.symbol.PITGroup;
import zaltevo.versioned.symbol.PITGroupRef;
import zaltevo.versioned.symbol.PITGroupRefList;
import zaltevo.versioned.symbol.PITGroupRepositoryUtilizationListReturned;
import zaltevo.versioned.symbol.PITView;
import zaltevo.versioned.symbol.PITViewRef;
import zaltevo.versioned.symbol.PITViewRefList;
import zaltevo.versioned.symbol.PITViewRepositoryUtilizationListReturned;
import zaltevo.versioned.symbol.PRegistrationList;
import zaltevo.versioned.symbol.ProductCapabilityList;
import zaltevo.versioned.symbol.RLSCommand;
import zaltevo.versioned.symbol.RLSCommandDescriptor;
import zaltevo.versioned.symbol.RLSResults;
import zaltevo.versioned.symbol.RawDataRetrieveContinueDesc;
import zaltevo.versioned.symbol.RawDataRetrieveResult;
import zaltevo.versioned.symbol.RawDataRetrieveStartDesc;
import zaltevo.versioned.symbol.RawDataRetrieveStartDetails;
import zaltevo.versioned.symbol.RawDataRetrieveStartResult;
import zaltevo.versioned.symbol.RawDataTransferType;
import zaltevo.versioned.symbol.RepositoryUtilizationList;
import zaltevo.versioned.symbol.ReserveSupportDataReturned;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeType;
import zaltevo.versioned.symbol.ReturnCodeWithOpaqueData;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SasStatisticsReturned;
import zaltevo.versioned.symbol.ScsiNodeRef;
import zaltevo.versioned.symbol.SnapshotRef;
import zaltevo.versioned.symbol.SnapshotRefList;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.SocCommand;
import zaltevo.versioned.symbol.SocCommandDescriptor;
import zaltevo.versioned.symbol.SocStatisticsReturned;
import zaltevo.versioned.symbol.SystemAttributeDefaultsReturned;
import zaltevo.versioned.symbol.ThinVolume;
import zaltevo.versioned.symbol.ThinVolumeConsumedCapacityReturned;
import zaltevo.versioned.symbol.ThinVolumeRef;
import zaltevo.versioned.symbol.ThinVolumeRefList;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UnlabeledHostPorts;
import zaltevo.versioned.symbol.UnreadableSectorTableInfo;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumePerformanceList;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;

/**
* This class is responsible for fetching support data 
* information from the array.
*/
public class GatherSupportData
{
	private AccessibleControllerPath[] m_ControllerPaths = null;
	private SYMbolClient[] m_Clients = null;
	private SYMbolClient m_PreferredClient = null;
	private SupportDataWriter m_Writer = null;
	private Vector<GatherSupportProgressListener> m_ProgressListener = null;
	private SAIdentifier m_Said = null;
	private	ObjectBundle m_LastBundle = null;
	private String m_ArrayPassword = "";
	private String m_LastErrorString = "";
	private String m_MgmtClassVersion = null;
	private String m_SALabel = null;

	private double m_PercentCompleted = 0;
	private double m_PercentDelta = 0;
	
	private final int RET_ERR_XML = -1;
	private final int RET_OK = 1;
	
	// Defaults for supportDataReservation request
	private final int DEFAULT_LOCK_KEY = 1;
	private final int DEFAULT_LOCK_TIME = 180;
	private final int DEFAULT_XID = 12345;
	
	public static final int RESERVE = 0;
	public static final int OBJECT_BUNDLE = 1; 
	public static final int PRODUCT_CAPABILITY = 2;
	public static final int SYSTEM_ATTRIBUTE_DEFAULTS = 3;
	public static final int CTRL_TIME = 4;
	public static final int HOT_SPARE_COVERAGE = 5; 
	public static final int UNLABELLED_HOST_PORT = 6;
	public static final int DRIVE_CHANNEL_STATS = 7;
	public static final int MAJOR_EVENT_LOG = 8;
	public static final int READ_LINK_STATUS = 9;
	public static final int RECOVERY_FAILURE_LIST = 10;
	public static final int PERSISTENT_REGISTRATIONS = 11;
	public static final int DRIVE_DIAGNOSTICS = 12;
	public static final int BAD_BLOCKS = 13;
	public static final int  SAS_ERROR_STATISTICS = 14;
	public static final int TRAY_LOG = 15;
	public static final int ISCSI_SESSIONS = 16;
	public static final int ISCSI_STATISTICS = 17;
	public static final int CTRL_HOSTIF = 18;
	public static final int REPOSITORY_UTILIZATION = 19;
	public static final int NVSRAM = 20;
	public static final int VOL_PERFORMANCE = 21;
	public static final int SOC_STATISTICS = 22;
	public static final int STATE_CAPTURE = 23;
	public static final int ESM_STATE_CAPTURE = 24;
	public static final int IB_STATISTICS = 25;
	public static final int DQ_TRACE = 26;
	public static final int DPL_CORE_DUMP_INFORMATION = 27;
	public static final int PIT_GROUP_REPOSITORY_UTILIZATION = 28;
	public static final int PIT_VIEW_REPOSITORY_UTILIZATION = 29;
	public static final int THIN_VOLUME_UTILIZATION = 30;
	public static final int IO_STATISTICS = 31;
	public static final int FAILED_REPOSITORY_ANALYSIS = 32;
	public static final int FLASH_CACHE_ANALYTICS = 33;
	public static final int MIRROR_REPOSITORY_UTILIZATION = 34;
	public static final int TRAY_STATE_CAPTURE = 35;
	public static final int RELEASE = 36;
	
	private static final String[] ITEMS ={
		"Reserve",
		"Object Bundle",
		"Product Capability",
		"System Attribute Defaults",
		"Controller Time",
		"Hot Spare coverage list",
		"Unlabelled host ports",
		"Drive channel statistics",
		"Major event log",
		"Read link status data",
		"Recovery Failure List",
		"Persistent registrations",
		"Drive diagnostics",
		"Unreadable sectors database",
		"Sas error statistics",
		"Tray log",
		"Iscsi sessions",
		"Iscsi statistics",
		"Controller Host Interfaces" ,
		"Repository utilization",
		"NVSRAM data",
		"Volume performance",
		"Soc Statistics",
		"Controller Debug Information",
		"ESM State Capture",
		"IB Statistics",
		"DQ Trace",
		"DPL Core Dump Information",
		"PiT Group Repository Utilization",
		"PiT View Repository Utilization",
		"Thin Volumes Utilization",
		"IO Statistics",
		"Failed Repository Analysis",
		"Flash Cache Analytics",
		"Asynchronous Mirror Repository Utilization",
		"Tray State Capture",
		"Release",
	};
	
	// Lowest management class version of a Galena controller, as parsed
	// from the management class name returned with the SA data.
	private static final int GALENA_MANAGEMENT_CLASS_VERSION = 1086;
	/**
	 * ITEMS order must match the numeric constants RESERVE..RELEASE. collectOneItem indexes ITEMS
	 * with the same value it switches on.
	 */
	private static final int NUMBER_OF_CALLS = ITEMS.length;
	/**
	 * 37 items give 100/37, about 2.70 percent per call in the legacy flow.
	 */
	private static final double PERCENT_DELTA = 100/(double)NUMBER_OF_CALLS;
	private static final String VERSION_NOT_AVAILABLE ="Version Not Available";

	public GatherSupportData()
	{
		m_ProgressListener = new Vector<GatherSupportProgressListener>();
	}
	/**
	 * Load information for all the arrays that have the given
	 * Storage Array ID. After getting all the needed data, 
	 * the data is written to a location on the file system
	 * specified by <code>path</code>.
	 * 
	 * @param path path to the location on the file system.
	 * @param discoveredControllers controller addresses of components that are 
	 * visible to the host.
	 * @param said Association ID of the Storage array. 
	 * 
	 * @throws IOException throws IO exception one of the discovered IP addresses
	 *  does not respond. 
	 * @throws NoSuchArrayException No array found for the SAID.
	 * @throws InvalidParamException if the <code>path</code> is invalid.
	 */
	public int collectSupportBundle(String path,InetAddress[] discoveredControllers,SAIdentifier said)
	 throws IOException,zaltevo.sdksupport.NoSuchArrayException,InvalidParamException
	{
		return collectSupportBundle(path,discoveredControllers,said,"");
	}
	/**
	 * Load information for all the arrays that have the given
	 * Storage Array ID. After getting all the needed data, 
	 * the data is written to a location on the file system
	 * specified by <code>path</code>. The given array password is
	 * used for the commands that require it.
	 * 
	 * @param path path to the location on the file system.
	 * @param discoveredControllers controller addresses of components that are visible to the host.
	 * @param said Association ID of the Storage array.
	 * @param password Array password required for performing certain mutative operations on the array.
	 * 
	 * @throws IOException throws IO exception If any of the IP addresses fails while collecting the 
	 * support data.
	 * @throws NoSuchArrayException No array found for the SAID. 
	 */
	public int collectSupportBundle(String path,InetAddress[] discoveredControllers,SAIdentifier said,String password)
	 throws IOException,zaltevo.sdksupport.NoSuchArrayException,InvalidParamException
	{
	
		// Set the password only if one was given.
		if( password != null )
		{
		   // A null password leaves the previously set password in place.
		   m_ArrayPassword = password;
		}
		//First,find all instances of controller for this array
		m_ControllerPaths = SYMbolClient.discoverControllers(discoveredControllers,said);

		// If no controller matches the SAID, the method throws before anything is connected or
		// written.
		if(m_ControllerPaths==null || m_ControllerPaths.length==0)
		  throw new zaltevo.sdksupport.NoSuchArrayException();
		
		// The connections of an earlier run are closed before they are replaced.
		for(int i=0;m_Clients!=null && i<m_Clients.length && m_Clients[i]!=null;i++)
			m_Clients[i].close();
		m_Clients = new SYMbolClient[m_ControllerPaths.length];
		// The version and label of another array are read again.
		if( m_Said == null || !Arrays.equals(m_Said.getWorldWideName(), said.getWorldWideName()) )
			m_MgmtClassVersion = null;
		m_Said = said;

		//Create the connections to each controller
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Clients[i] = new SYMbolClient();
			m_Clients[i].connect(m_ControllerPaths[i]);
		}
		try 
		{
			m_Writer = new SupportDataWriter(path);
		} 
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
			for(int i=0;i<m_ControllerPaths.length;i++)
				m_Clients[i].close();
			return RET_ERR_XML;  
		}

		// The first discovered controller is preferred for single-controller commands unless a
		// failed SA read switches it.
		m_PreferredClient = m_Clients[0];
		//add listeners
		for(int i=0;i<m_ControllerPaths.length;i++)
			m_Clients[i].addRPCClientListener(m_Writer);
	
		// If not set, get Management interface version before getting any support data 
		if ( (m_MgmtClassVersion == null) || (m_SALabel == null) )
		{
			// The version and label are read once per array. Later calls for the same array reuse
			// the cached values.
			getMgmtVersionAndSALabel(m_PreferredClient);
		}
		// Without the management version neither flow can be chosen.
		if ( m_MgmtClassVersion == null )
			throw new IOException("Storage array data could not be read" + m_LastErrorString);
		
		// The Galena check needs the management class name read just above. The legacy flow below
		// writes fewer header fields than the subset flow.
		if ( isManagementVersionGalenaOrLater() )
		{
			// This reconnects and re-creates the writer inside the subset overload, which closes
			// the clients built here.
			return collectSupportBundle(path,discoveredControllers,said, CSBSubset.COMPLETE);
		}
		else
		{
			m_Writer.writeMgmtVersion(m_MgmtClassVersion);

			String version = VersionStamp.getVersion();
			if(null == version)
			   version = VERSION_NOT_AVAILABLE;
			m_Writer.writeSDKVersion(version);
			m_PercentCompleted = 0;
			// Every item runs in ITEMS order, so reserve comes first, the object bundle follows,
			// and release is last.
			for(int i=0;i<ITEMS.length; ++i)
			{
				// Item 25 is skipped unless a controller reports an IB host interface. That is
				// the type this class also checks in isIBInterfaceAvailable.
				if( i != IB_STATISTICS )
				{
					// call collectOneItem method for all methods. Take care of IB statistics. If no IB interface exists
					// then don't gather that information.
					collectOneItem(i);
				}
				else if ( doesHostInterfaceExists(IOInterfaceType.IO_IF_IB) )
				{
					collectOneItem(i);
				}
			}

			// Clients are closed before the writer finishes. The writer already holds all replies.
			for(int i=0;i<m_ControllerPaths.length;i++)
				m_Clients[i].close();
			
			updateProgress(99,"Writing file");
			m_Writer.clientClosed();
			updateProgress(100,"Support data collection done...");
	
			return RET_OK;
		}
	}
	/**
	 * Load information for all the arrays that have the given
	 * Storage Array ID. After getting all the needed data, 
	 * the data is written to a location on the file system
	 * specified by <code>path</code>.
	 * 
	 * @param path path to the location on the file system.
	 * @param discoveredControllers controller addresses of components that are visible to the host.
	 * @param said Association ID of the Storage array.
	 * @param subset Specifies the type of support bundle to be gathered. 
	 * Values that are valid for this parameter:
	 * <ul>
	 * <li>CSBSubset.COMPLETE</li>
	 * <li>CSBSubset.BASIC</li>
	 * </ul>
	 * 
	 * @throws IOException throws IO exception If any of the IP addresses fails while collecting the 
	 * support data.
	 * @throws NoSuchArrayException No array found for the SAID.
	 * @throws InvalidParamException occurs if an invalid type is specifed.
	 */
	public int collectSupportBundle(String path,InetAddress[] discoveredControllers,
			SAIdentifier said, CSBSubset subset)
	 throws IOException,zaltevo.sdksupport.NoSuchArrayException,InvalidParamException
	{
		
		//First,find all instances of controller for this array
		m_ControllerPaths = SYMbolClient.discoverControllers(discoveredControllers,said);

		if(m_ControllerPaths==null || m_ControllerPaths.length==0)
		  throw new zaltevo.sdksupport.NoSuchArrayException();
		
		// The connections of an earlier run are closed before they are replaced.
		for(int i=0;m_Clients!=null && i<m_Clients.length && m_Clients[i]!=null;i++)
			m_Clients[i].close();
		m_Clients = new SYMbolClient[m_ControllerPaths.length];
		// The version and label of another array are read again.
		if( m_Said == null || !Arrays.equals(m_Said.getWorldWideName(), said.getWorldWideName()) )
			m_MgmtClassVersion = null;
		m_Said = said;

		//Create the connections to each controller
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Clients[i] = new SYMbolClient();
			m_Clients[i].connect(m_ControllerPaths[i]);
		}
		try 
		{
			m_Writer = new SupportDataWriter(path);
		} 
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
			for(int i=0;i<m_ControllerPaths.length;i++)
				m_Clients[i].close();
			return RET_ERR_XML;  
		}

		m_PreferredClient = m_Clients[0];
		//add listeners
		for(int i=0;i<m_ControllerPaths.length;i++)
			m_Clients[i].addRPCClientListener(m_Writer);	  
		
		// If not set, get Management interface version before getting any support data 
		if ( (m_MgmtClassVersion == null) || (m_SALabel == null) )
		{
			getMgmtVersionAndSALabel(m_PreferredClient);
		}
		if ( m_MgmtClassVersion == null )
			throw new IOException("Storage array data could not be read" + m_LastErrorString);
		
		if (!isManagementVersionGalenaOrLater())
		{
			if ( subset == CSBSubset.COMPLETE )
			{
				// Pre-Galena arrays only support the complete bundle. They go back through the
				// legacy overload, which discovers and connects again.
				return collectSupportBundle(path,discoveredControllers,said);
			}
			else
			{
				//pre-Galena with "basic" type is not supported.
				throw new InvalidParamException();
			}
		}
		else
		{
			String sa_wwn_str = SDKUtils.toHexNoSpaces(said.getWorldWideName());
			m_Writer.writeMgmtVersion(m_MgmtClassVersion);
			m_Writer.writeSAWorldWideName(sa_wwn_str);
			m_Writer.writeSALabel(m_SALabel);

			String version = VersionStamp.getVersion();
			if(null == version)
			   version = VERSION_NOT_AVAILABLE;
			m_Writer.writeSDKVersion(version);
			m_Writer.writeCurrentTime();
			m_Writer.writeCSBSubsetType(subset);
			
			m_PercentCompleted = 0;
			try
			{
				// For Galena
				ReadCSBContentConfig csb_subset = new ReadCSBContentConfig();
	 
				// Read the definitions of the CSB collection items for the Type specified in this method
				csb_subset.readCSBSubsetContentConfigFile();
				// Items come from the content configuration file for this subset. If it lists
				// none, nothing is collected, no reservation is made, and the method still reports
				// success.
				ArrayList csb_items = csb_subset.getCSBSubsetItemInfo(subset);
				//check if the size of csb_items is greater than 0.
				if(csb_items != null && csb_items.size() > 0)
				{
					// Calculate the percentage delta to update the progress.
					calculatePercentageDelta(csb_items);
					// Call Reserve for support data collection
					String method_name = "Reserve Support Data";
					String temp_str = method_name+"- Collecting.";
					
					updateProgress((int)m_PercentCompleted,temp_str );
					m_PercentCompleted += m_PercentDelta;
					// This only writes a locally built reservation reply into the file; nothing is
					// sent to the array. It therefore always reports success.
					if(reserveForSupportDataCollection())
					{
						temp_str = method_name+"- Completed.";
					}
					else
					{
						temp_str = method_name+ "- failed. Reason: Internal Error.";
					}
					updateProgress((int)m_PercentCompleted,temp_str );
					// Get data about all the array resources
					collectBasicBundle();
				
					// Read the ASUP record descriptor from the management client records
					ASUPRecordDescriptor asup_descriptor = getAsupRecordDescriptor();
				
					//Read the sequence number from the Management client array 
					long asup_msg_seq_num = getSequenceNumberFromArray(
							asup_descriptor.getASUPSequenceRecordSlot(),ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);

				
					for (Iterator iter = csb_items.iterator(); iter.hasNext();)
					{
						CSBSubsetItemInfoImpl csb_item = (CSBSubsetItemInfoImpl) iter.next();
						if( canCollectSupportDataItem(csb_item) )
						{
							collectOneItemForSubset(csb_item);
						}
					}
					
					// Call Release Support data collection
					method_name = "Release Support Data";
					temp_str = method_name+"- Collecting.";
					
					updateProgress((int)m_PercentCompleted,temp_str );
					m_PercentCompleted += m_PercentDelta;
					// Release is written with the same lock key that the local reserve reply
					// carried.
					if( releaseSupportDataReservation(DEFAULT_LOCK_KEY))
					{
						temp_str = method_name+"- Completed.";
					}
					else
					{
						temp_str = method_name+ "- failed. Reason: Internal Error.";
					}
					updateProgress((int)m_PercentCompleted,temp_str);
					
					// Update the sequence number to the array for every support data collection
					setSequenceNumberToArray(asup_descriptor.getASUPSequenceRecordSlot()
							,++asup_msg_seq_num,ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				
				m_Writer.clientClosed();
				
				return RET_ERR_XML;
			}	
			updateProgress(99,"Writing file");
			m_Writer.clientClosed();		
			updateProgress(100,"Support data collection done...");
			// This path returns 0 on success, while the legacy path returns RET_OK (1). Callers
			// must treat both as success.
			return 0;
		}
	}
	
	/**
	 * Validate controller version must be Galena or higher prior to collect CSB.
	 */
	private boolean isManagementVersionGalenaOrLater()
	{
		int dotAt = 0, apiAt = 0;
		int verStartIndex = 0;
		int verEndIndex = 0;
		String galenaVer = null;
		int controllerVer = 0;
		
		// m_MgmtClassVersion must already be set. The string must also contain '.' before "api",
		// with only digits between them. Otherwise the substring or integer parse throws, and the
		// exception reaches the caller.
		String verString = m_MgmtClassVersion;
		verString = verString.toLowerCase();
		dotAt = verString.indexOf('.');
		apiAt = verString.indexOf("api");
		// The version digits are taken from two characters after the first '.' up to the first
		// "api", after lowercasing. For "x.v1086api", '.' is at 1 and "api" is at 6, so the
		// substring is "1086".
		verStartIndex = dotAt + 2;
		verEndIndex = apiAt;
		galenaVer = verString.substring(verStartIndex, verEndIndex);
		controllerVer = Integer.valueOf(galenaVer).intValue();
	
		// The comparison is inclusive, so version 1086 itself counts as Galena. This decides
		// between the subset flow and the legacy ITEMS flow.
		return   controllerVer >= GALENA_MANAGEMENT_CLASS_VERSION;
	}
	// check if the data can be collected
	boolean canCollectSupportDataItem(CSBSubsetItemInfoImpl csb_item) 
	{
		boolean can_collect_item = false;
        // check first whether the support data item can be collected.
		if( csb_item.canGatherItem())
		{
			// check for special cases.
			CSBSubsetItemID csb_item_id = csb_item.getItemID();
			switch(csb_item_id)
			{
			case IB_STATISTICS:
				// IB statistics are gathered only when some controller exposes an IB interface,
				// even if the subset file allows the item.
				if( true == isIBInterfaceAvailable() )
				{
					can_collect_item  = true;
				} // end if
				break;
			default:
				can_collect_item = true;
			} // end switch
		}
		return can_collect_item;
	}


	boolean isIBInterfaceAvailable() 
	{
		// This requires the object bundle to have been collected. A null m_LastBundle throws here.
		Controller[] controllers = m_LastBundle.getController();
		for(Controller con: controllers)
		{
			IOInterfaceTypeData[] inf_info = con.getHostInterfaces();
			for(IOInterfaceTypeData modInf: inf_info)
			{
				int inf_type = modInf.getInterfaceType().getValue();
				if(inf_type == IOInterfaceType.IO_IF_IB)
				{
					return true;
				}
			} //end for
		}//end for
		return false;
	}

	
	// This method calculates the delta that can be used to update the progress status
	// This depends on the number of items to collect and also on the number of CSB items defined for this 
	// subset that are specified in the default content file.
	void calculatePercentageDelta(List<CSBSubsetItemInfoImpl> i_CSBSubsetItemInfos)
	{
		// The count starts with every basic item, even those later skipped for having no objects,
		// plus the gatherable subset items. For 14 basic items and 20 gatherable ones the delta is
		// 100/34, about 2.94 percent per step.
		int total_number_of_calls = CSBBasicItems.values().length;
		for (Iterator iter = i_CSBSubsetItemInfos.iterator(); iter.hasNext();)
		{
			CSBSubsetItemInfoImpl csb_item = (CSBSubsetItemInfoImpl) iter.next();
			if( csb_item.canGatherItem())
			{
				total_number_of_calls++;
			}
		} // end for
		// Reserve and release also add a delta each but are not counted. The running total can
		// therefore pass 100 before the fixed 99 and 100 updates.
		m_PercentDelta = 100/(double)total_number_of_calls;
	}
	
	void collectBasicBundle()
	{
		boolean result = false;
		for(CSBBasicItems csbItem: CSBBasicItems.values())
		{
			if( false != canCollectBasicSupportDataItem(csbItem))
			{
				String method_name = csbItem.toString();
				String temp_str = method_name+"- Collecting.";
				
				updateProgress((int)m_PercentCompleted,temp_str );
				
				m_PercentCompleted += m_PercentDelta;
				switch(csbItem)
				{
				case BASIC_CSB_OBJECT_BUNDLE:
					result = collectObjectBundle();
					break;
				case BASIC_CSB_PRODUCT_CAPABILITY:
					result = collectProductCapability();
					break;
				case BASIC_CSB_SYSTEM_ATTRIBUTE_DEFAULTS:
					result = collectSystemAttributeDefaults();
					break;
				case BASIC_CSB_CTRL_TIME:
					result = collectControllerTime();
					break;
				case BASIC_CSB_HOT_SPARE_COVERAGE:
					result = collectHotSpareCoverage();
					break;
				case BASIC_CSB_UNLABELLED_HOST_PORT:
					result = collectUnlabeledHostPorts();
					break;
				case BASIC_CSB_DRIVE_CHANNEL_STATS:
					result = collectDriveChannelStatistics();
					break;
				case BASIC_CSB_CTRL_HOSTIF:
					result = collectControllerHostInterfaces();
					break;
				case BASIC_CSB_REPOSITORY_UTILIZATION:
					result = collectRepositoryUtilization();
					break;
					
				case BASIC_CSB_PIT_GROUP_REPOSITORY_UTILIZATION:
					result = collectPiTGroupUtilization();
					break;
					
				case BASIC_CSB_PIT_VIEW_REPOSITORY_UTILIZATION:
					result = collectPiTViewUtilization();
					break;
					
				case BASIC_CSB_THIN_VOLUME_UTILIZATION:
					result = collectThinVolumesUtilization();
					break;
				
				case BASIC_CSB_FLASH_CACHE_ANALYTICS:
					result = collectFlashCacheAnalytics();
					break;
				case BASIC_CSB_MIRROR_REPOSITORY_UTILIZATION:
					result = collectAsyncMirrorRepositoryUtilization();
					break;
				default:
					result = false;
					break;
				}
				if (result)
				{
					temp_str = method_name+"- Completed.";
				}
				else
				{
					temp_str = method_name+"- failed. Reason: "+m_LastErrorString;
				}
				updateProgress((int)m_PercentCompleted,temp_str);			
			}// end if
		} //end for
	} // end collectBasicBundle

	
	boolean canCollectBasicSupportDataItem(CSBBasicItems i_Item)
	{
		boolean can_collect = false;
		
		// Items that describe optional objects are collected only when the last bundle holds at
		// least one. Items not listed are always collected. This requires m_LastBundle and its
		// sub-bundles to be non-null.
		int collect_only_from_array_count = 0;
		switch(i_Item)
		{
			case BASIC_CSB_REPOSITORY_UTILIZATION:
					collect_only_from_array_count = m_LastBundle.getHighLevelVolBundle().getSnapshotVol().length;
				     break;
			case BASIC_CSB_PIT_GROUP_REPOSITORY_UTILIZATION:
				    collect_only_from_array_count = m_LastBundle.getHighLevelVolBundle().getPitGroup().length;
				    break;
			case BASIC_CSB_PIT_VIEW_REPOSITORY_UTILIZATION:
					collect_only_from_array_count = m_LastBundle.getHighLevelVolBundle().getPitView().length;
					break;
			case BASIC_CSB_THIN_VOLUME_UTILIZATION:
					collect_only_from_array_count = m_LastBundle.getHighLevelVolBundle().getThinVolume().length;
					break;
			case BASIC_CSB_FLASH_CACHE_ANALYTICS:
					collect_only_from_array_count = m_LastBundle.getFlashCacheBundle().getFlashCache().length;
					break;
			case BASIC_CSB_MIRROR_REPOSITORY_UTILIZATION:
					collect_only_from_array_count = m_LastBundle.getHighLevelVolBundle().getAsyncMirrorGroupMember().length;
					break;
			// If the collection is not limited to only array then allow default collection.
			default:
				can_collect = true;
				break;
		}
		// Collect only if the data exists in the array
		if( collect_only_from_array_count > 0)
		{
			can_collect = true;
		}
		
		return can_collect;
		
	}
	
	// Method that collects the support data item for the specified CSBSubsetItemID.
	// If collecting the controller debug information fails, the controller state
	// is captured with shell commands instead.
	void collectOneItemForSubset(CSBSubsetItemInfoImpl csbSubsetItem) 
	{
		boolean result = false;
		String method_name = csbSubsetItem.getDescription();
		String temp_str = method_name+"- Collecting.";
		updateProgress((int)m_PercentCompleted,temp_str);
		m_PercentCompleted += m_PercentDelta;
		switch(csbSubsetItem.getItemID())
		{
			case IB_STATISTICS:
				result = collectIBStatistics();
				break;
			case CONTROLLER_STATE_CAPTURE:
				result =  collectControllerDebugInformation();
				// If the debug-info transfer fails, the shell-command state capture runs as a
				// fallback. Its outcome replaces the result, and the first failure is still
				// reported through progress.
				if( !result )
				{
					// write failed to error message
					temp_str = method_name+"- failed. Reason: "+m_LastErrorString;
					updateProgress((int)m_PercentCompleted, temp_str);
					// The progress label changes so the fallback's outcome is reported under its
					// own name.
					method_name = "Controller state capture";
					temp_str = method_name+"- Collecting.";
					updateProgress((int)m_PercentCompleted, temp_str);
					// If the debug data collection fails then try the state capture commands.
					StateCapture statecap = new StateCapture();
					result = statecap.collectStateCapture();
				}
				break;
			case ESM_STATE_CAPTURE:
				result = captureESMState();
				break;
			case FAILED_REPOSITORY_ANALYSIS:
				result = gatherFailedRepositoryAnalysis();
				break;
			
			case MAJOR_EVENT_LOG_PARTIAL:
				result = collectPartialMajorEventLog();
				break;
			case MAJOR_EVENT_LOG:
				result = collectMajorEventLog();			
				break;
			case NVSRAM_DATA:
				result = collectControllerNVSRAM();
				break;
			case RECOVERY_GURU_PROCEDURES:
				result = collectRecoveryFailureList();
				break;
			case DQ_TRACE:
				result = collectDQTraces();
				break;
			case IO_PATH_STATISTICS:
				result = collectIOStatistics();
				break;
			case CUMULATIVE_PERF_STATISTICS:
				result = collectCumulativePerformanceStatistics();
				break;
			case UNREADABLE_SECTORS:
				result = collectUnreadableSectorDatabase();
				break;
			case DPL_CORE_DUMP_INFO:
				result = collectDPLCoreDumpInformation();
				break;
			case READ_LINK_STATUS:
				result = collectReadLinkStatus();
				break;
			case SAS_PHY_ERROR_LOGS:
				result = collectSasErrorStatistics();
				break;
			case SOC_STATISTICS:
				result = collectSOCDiagnostics();
				break;
			case ISCSI_STATISTICS:
				result = collectIscsiStatistics();
				break;
			case ISCSI_SESSIONS_CONNECTIONS:
				result = collectIscsiSessions();
				break;
			case PERSISTENT_REGISTRATIONS:
				result = collectPRegistration();
				break;
			case DEMS_LOGS:
				result = collectDriveErrorMonitorLog();
				break;
			case DRIVE_PERFORMANCE_LOGS:
				result = collectDrivePerformanceData();
				// Item IDs without a case leave result false and are reported as failed.
				break;
		} // end switch
		
		if(result)
		{
			temp_str = method_name+"- Completed.";
		}
		else
		{
			temp_str = method_name+"- failed. Reason: "+m_LastErrorString;
		}
		updateProgress((int)m_PercentCompleted,temp_str);
	}
	
	private void collectOneItem(int which)
	{
		boolean result = false;
		
		String method_name = ITEMS[which];
		String temp_str = "";
		// Reserve and release show only their name. Every other item gets a "Collecting" suffix.
		if(which == RESERVE || which == RELEASE)
		   temp_str = method_name;
		else
		   temp_str = method_name+"  - Collecting.";
		
		updateProgress((int)m_PercentCompleted,temp_str);
		m_PercentCompleted += PERCENT_DELTA;
		
		try
		{
			switch(which)
			{
				case RESERVE:
						result = reserveForSupportDataCollection();
						break;
				case OBJECT_BUNDLE:
						result = collectObjectBundle();
						break;
				case PRODUCT_CAPABILITY:
						result = collectProductCapability();
						break;
				case SYSTEM_ATTRIBUTE_DEFAULTS:
						result = collectSystemAttributeDefaults();
						break;
				case CTRL_TIME:
						result = collectControllerTime();
						break;
				case HOT_SPARE_COVERAGE:
						result = collectHotSpareCoverage();
						break;
				case UNLABELLED_HOST_PORT:
						result = collectUnlabeledHostPorts();
						break;
				case DRIVE_CHANNEL_STATS:
						result = collectDriveChannelStatistics();
						break;
				case MAJOR_EVENT_LOG:
						result = collectMajorEventLog();
						break;
				case READ_LINK_STATUS:
						result = collectReadLinkStatus();
						break;
				case RECOVERY_FAILURE_LIST:
						result = collectRecoveryFailureList();
						break;
			
				case PERSISTENT_REGISTRATIONS:
						result = collectPRegistration();	
						break;
				case DRIVE_DIAGNOSTICS:
						result = collectDriveDiagnosticData();
						break;
				case BAD_BLOCKS:
						result = collectUnreadableSectorDatabase();
						break;
				case SAS_ERROR_STATISTICS:
						result = collectSasErrorStatistics();
						break;
				case TRAY_LOG:
						result = collectEnvCardLog();
						break;
				case ISCSI_SESSIONS:
						result = collectIscsiSessions();
						break;
				case ISCSI_STATISTICS:
						result = collectIscsiStatistics();
						break;
				case CTRL_HOSTIF:
						result = collectControllerHostInterfaces();
						break;
				case REPOSITORY_UTILIZATION:
						result = collectRepositoryUtilization();
						break;
				case NVSRAM:
						result = collectControllerNVSRAM();
						break;
				case VOL_PERFORMANCE:
						result = collectVolumePerformance();
						break;
				case SOC_STATISTICS:
						result = collectSOCDiagnostics();
						break;
				case STATE_CAPTURE:
						result = collectControllerDebugInformation();
						if( !result )
						{
							// write failed error message
							temp_str = method_name+" - Collection failed"+m_LastErrorString;
							updateProgress((int)m_PercentCompleted,temp_str);
							method_name = "Controller State Capture";
							temp_str = method_name+"  - Collecting.";
							updateProgress((int)m_PercentCompleted,temp_str);
							// If the debug data collection fails then try the state capture commands.
							StateCapture statecap = new StateCapture();
							result = statecap.collectStateCapture();
						}
						break;
				case ESM_STATE_CAPTURE:
						result = captureESMState();
						break;
				case IB_STATISTICS:
						result = collectIBStatistics();
						break;
				
				case DQ_TRACE:
						result = collectDQTraces();
						break;
				
				case DPL_CORE_DUMP_INFORMATION:
						result =  collectDPLCoreDumpInformation(); 
						break;
					
				case PIT_GROUP_REPOSITORY_UTILIZATION:
					    result = collectPiTGroupUtilization();
					    break;
				case PIT_VIEW_REPOSITORY_UTILIZATION:
				        result = collectPiTViewUtilization();
				        break;
				case THIN_VOLUME_UTILIZATION:
				        result = collectThinVolumesUtilization();
				        break;
				case IO_STATISTICS:
						result = collectIOStatistics();
						break;
				case FAILED_REPOSITORY_ANALYSIS:
						result = gatherFailedRepositoryAnalysis();
						break;
				case FLASH_CACHE_ANALYTICS:
						result = collectFlashCacheAnalytics();
						break;
				case MIRROR_REPOSITORY_UTILIZATION:
					    result = collectAsyncMirrorRepositoryUtilization();
					        break;
				case TRAY_STATE_CAPTURE:
					    result = gatherTrayStateCaptureData();
					    break;
				case RELEASE:
						result = releaseSupportDataReservation(DEFAULT_LOCK_KEY);
						break;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// An exception from any collector is recorded as the failure reason. The loop in the
			// caller then goes on with the next item.
			m_LastErrorString = 
				", Reason:" + ex.getMessage();
		}
				
		if(result)
		{
			temp_str = method_name+"  - Completed.";
		}
		else
		{
			temp_str = method_name+" - Collection failed"+m_LastErrorString;
		}
		updateProgress((int)m_PercentCompleted,temp_str);
	}

	private boolean sendCommand(SYMbolClient client,int callNumber,XDRType req,XDRType resp, boolean revert)
	{
		boolean result = true;
		int status = RET_OK;
		try
		{
			issueCommand(client,callNumber,req, resp, revert);
				
			if( resp instanceof ReturnCodeType )
			{
				// Only replies that carry a return code are inspected. Other reply types keep
				// status RET_OK and are never retried.
				status = ((ReturnCodeType)resp).getReturnCode().getValue();
			}
			else if( resp instanceof ReturnCode)
			{
				status = ((ReturnCode)resp).getValue();
			}
			// if the command was issued to a controller that was not owning the device then
			// choose the alternate Symbol client and issue the command.
			if(status == 13)
			{
				client = chooseAlternateSYMbolClient(client);
				if(client != null)
				{
					issueCommand(client,callNumber,req, resp, revert);
				}
			}
		}
		
		catch (RPCError ex)
		{
			m_LastErrorString =
				", Reason:" + ex.getMessage();
			result = false;			
			// Only TIMEOUT and CONNECTION_LOST trigger a reconnect. Other RPC errors just fail
			// this command and leave the connection as is.
			if(ex.getMessage().equals("TIMEOUT") ||
				 ex.getMessage().equals("CONNECTION_LOST"))
				client.reConnect();
		}
		catch (IOException ex)
		{
			m_LastErrorString = ", Reason:"+ex.getMessage();
			result = false;
			// Any IOException reconnects the client. This is so the following items can still use
			// it.
			client.reConnect();
		}
		return result;	
	}

	private void issueCommand(SYMbolClient client,int callNumber,XDRType req,XDRType resp, boolean revert)
						throws RPCError, IOException
	{
		// The array password is only set on the client when revert is true. Commands sent with
		// false run under whatever password the client already holds.
		if( revert )
			client.setClientPassword(m_ArrayPassword);
		
		client.issueCommand(callNumber,req, resp);
	}
	
	private boolean getMgmtVersionAndSALabel(SYMbolClient client)
	{
		SAData saData = new SAData();
		
		//Get SAData from array controllers
		boolean result = sendCommand(client,SYMbolClient.SA_DATA,new XDRvoid(),saData,false);
		
		if( !result )
		{
			//The command failed, try the other controller
			saData = new SAData();
			// If the first SA data read fails, the preferred client is switched to the other
			// controller for the rest of the collection.
			m_PreferredClient = chooseAlternateSYMbolClient(client);
			result = sendCommand(m_PreferredClient,SYMbolClient.SA_DATA,new XDRvoid(),saData,false);
		}

		if( result )
		{
			m_MgmtClassVersion = saData.getManagementClassName();
			// An empty or null label is written as "Unnamed" so the writer never gets an empty
			// label.
			m_SALabel = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue()) ;
			if( m_SALabel == null || m_SALabel.length() == 0)
			{
				m_SALabel = "Unnamed";
			}
		}
		return result;
	}
	//Call to object bundle
	private boolean collectObjectBundle()
	{
		boolean result = true;
		ObjectBundle ret = new ObjectBundle();
		
		result = sendCommand(m_PreferredClient,40,new XDRvoid(),ret,false);
		// The bundle is stored even if the call failed. Later checks then read whatever was
		// decoded into it.
		m_LastBundle = ret;
		return result;
	}
	
	//Call to product capability list
	private boolean collectProductCapability()
	{
		boolean result = true;
		ProductCapabilityList inf = new ProductCapabilityList();
		result = sendCommand(m_PreferredClient,513,new XDRvoid(),inf,false);
		
		return result;
	}
	
	//Call to system attribute defaults
	private boolean collectSystemAttributeDefaults()
	{
		boolean result = true;
		SystemAttributeDefaultsReturned inf = new SystemAttributeDefaultsReturned();
		result = sendCommand(m_PreferredClient,673,new XDRvoid(),inf,false);
		
		return result;
	}
	
	//Call to controller time
	private boolean collectControllerTime()
	{
		boolean result = true;
		ControllerTime inf = new ControllerTime();
		result = sendCommand(m_PreferredClient,117,new XDRvoid(),inf,false);
		
		return result;
	}
	//Call to controller host interface
	private boolean collectControllerHostInterfaces()
	{
		boolean result = true;
		IOInterfaceTypeData[] inf = null;
		IOInterfaceTypeDataList infList;
		// Per-controller commands tag the writer with the controller first, so each reply is
		// attributed to it. Results are ANDed so any failure marks the item failed.
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
		 
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			infList = new IOInterfaceTypeDataList();
			result = sendCommand(m_Clients[i],39
								,new XDRvoid(),infList,false) && result;
		}
		return result;
	}
	
	// Call to repository utilization 
	private boolean collectRepositoryUtilization()
	{
		boolean result = true;
		RepositoryUtilizationList infList;
		SnapshotRefList snapRefs = null;
		SnapshotRef[] snapshotRefs = null;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
		 
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			snapRefs = new SnapshotRefList();
			snapshotRefs = buildSnapshotRefs(m_ControllerPaths[i].getControllerRef());
			snapRefs.setSnapshotRef(snapshotRefs);
			infList = new RepositoryUtilizationList();
			result = sendCommand(m_Clients[i],100
								,snapRefs,infList,false) && result;
		}

		return result;
	}
	/**
	 * Returns a list of Snapshot references that the controller with the
	 * given <code> controllerRef </code> is managing.
	 */
	private SnapshotRef[] buildSnapshotRefs(ControllerRef controllerRef) {
		SnapshotRef[] result = null;
		Vector snapshotRefList = new Vector();
		SnapshotVolume[] snapshotVolumes = null;
		if(m_LastBundle != null)
		{
			snapshotVolumes =
				m_LastBundle.getHighLevelVolBundle().getSnapshotVol();
			for (int i = 0; i < snapshotVolumes.length; i++)
			{
				// Only snapshots currently managed by this controller are sent to it. With no
				// bundle, an empty list is sent.
				if(Arrays.equals(
					snapshotVolumes[i].getCurrentManager().getRefToken(),
					controllerRef.getRefToken()))
				{
					snapshotRefList.add(snapshotVolumes[i].getSnapshotRef());
				}
			}
		}
		result = new SnapshotRef[snapshotRefList.size()];
		snapshotRefList.copyInto(result);
		return result;
	}
	
	// Call to hot spare coverage object
	private boolean collectHotSpareCoverage()
	{
		boolean result = true;
		HotSpareCoverageList inf = new HotSpareCoverageList();
		result = sendCommand(m_PreferredClient,141
									,new XDRvoid(),inf,false);
		
		return result;
	}
	
	//Call to Unlabelled Host Ports
	private boolean collectUnlabeledHostPorts()
	{
		boolean result = true;
		UnlabeledHostPorts unlabeledHostPorts = new UnlabeledHostPorts();
		
		// issue the get unlabeled host ports command to the controller.
		result = sendCommand(m_PreferredClient,79
											 ,new XDRvoid(),unlabeledHostPorts,false);		
		return result;
	}
	//Call to drive channel statistics
	private boolean collectDriveChannelStatistics()
	{
		boolean result = true;
		DriveChannelList driveChannelList = new 
			DriveChannelList(); 
		
		result = sendCommand(m_PreferredClient,
									153,new XDRvoid(),driveChannelList,false);
		
		return result;
	}

	//Call to MEL(major event log) entries
	private boolean collectMajorEventLog()
	{
		boolean result = true;
		MelExtent melExtentDescriptor = new MelExtent();
		
		//Get the starting and ending sequence numbers first
		//issue the MEL info command to get the MelExtent
		result =  sendCommand(m_PreferredClient,51
											 ,new XDRvoid(),melExtentDescriptor,false);
		
		// Collect Mel entries
		collectMelEntries(melExtentDescriptor);
		
		return result;
	}

	// Call to collect MEL entries
	private void collectMelEntries(MelExtent melExtent)
	{
		MelExtent melRequest = new MelExtent();
		MelEntryList melList = new MelEntryList();
		long melSequence = 0;
		//Only 64 mel records are requested in each call
		final long numEntriesPerCall = 64;

		// The MEL extent's ending number is treated as one past the newest entry, so the last
		// entry read is the ending number minus one. With a starting number of 100 and an ending
		// number of 230, entries 100 to 229 are read.
		final long endingSequence = melExtent.getEndingSeqNum() - 1;
		//Now get all the MEL entries in chunks of numEntriesPerCall
		melSequence = melExtent.getStartingSeqNum();
		// Entries are read in windows of 64. For 100..229 the requests are 100-163, 164-227, then
		// 228-229 once the last window is clipped. If the starting number is greater than
		// endingSequence, no request is sent.
		while(melSequence <= endingSequence )
		{
			//Create a MelExtent for all the entries to be read in this call
			melRequest.setStartingSeqNum(melSequence);
			melRequest.setEndingSeqNum(melSequence+numEntriesPerCall-1);
			if(melRequest.getEndingSeqNum() > endingSequence )
			//This is because the last group of entries will be less than numEntriesPerCall
				melRequest.setEndingSeqNum(endingSequence);
			
			// The next window always starts 64 past this one, even when this window was clipped.
			// Clipping only ever happens on the final pass, so that is harmless.
			melSequence += numEntriesPerCall;
			//Now get the MEL entries using the MelExtent found above
			sendCommand(m_PreferredClient,52,melRequest,melList,false);
		}
	}

	

	//Call to read link status
	private boolean collectReadLinkStatus()
	{
		boolean result = true;
		RLSResults rls = new RLSResults();
		RLSCommandDescriptor rlsDescriptor = new RLSCommandDescriptor();
		// Command 1 is sent in the RLS descriptor.
		rlsDescriptor.setCommand(new RLSCommand(1));
		
        result = sendCommand(m_PreferredClient,
				    102,rlsDescriptor,rls,false);
		return result;
	}
	
	//Call to collect the controller NVSRAM data
	private boolean collectControllerNVSRAM()
	{
		boolean result = true;
		NVSRAMRegionList list = null;
		// Region id -1 is sent to each controller.
		NVSRAMRegionId id = new NVSRAMRegionId(-1);
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			list = null;
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			list = new NVSRAMRegionList();
			result = sendCommand(m_Clients[i],54, id,list,false) && result;
		}
		return result;
	}
	
	//Call to recovery failure list (recovery guru)
	private boolean collectRecoveryFailureList()
	{
		boolean result = true;
		FailureTypeList list = new FailureTypeList();
		result = sendCommand(m_PreferredClient,
				    42,new XDRvoid(),list,false);
		return result;
	}
	
	//Call to collect volume performance
	private boolean collectVolumePerformance()
	{
		boolean result = true;
		AbstractVolRefList volList = null;
		AbstractVolRef[] volRefs = null;
		VolumePerformanceList list = null;
		
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			volList = new AbstractVolRefList();
			list = new VolumePerformanceList();
			volRefs = buildVolumeRefs(m_ControllerPaths[i].getControllerRef());
			volList.setAbstractVolRef(volRefs);
			result = sendCommand(m_Clients[i],
					44,volList,list,false) && result;
		}
		return result;
	}
	/**
	 * Returns a list of all the volumes that the controller with the
	 * given <code> controllerRef </code> is managing.
	 */
	private AbstractVolRef[] buildVolumeRefs(ControllerRef controllerRef)
	{
		AbstractVolRef[] result = null;
		//use a tree map here instead of just using a plain vector.
		//tree map will sort the keys(i.e volume lables) for us
		TreeMap treeMap = new TreeMap();
	
		Volume[] volumes = null;
		SnapshotVolume[] snapVolumes = null;
		if(m_LastBundle != null)
		{
			volumes = this.m_LastBundle.getVolume();
			//store the volume references
			for (int i = 0; i < volumes.length; i++)
			{
				//check if this is not a metadata volume
				// Also filter by the managing controller
				if((!isRvmMetaDataVolume(volumes[i]))
					&&Arrays.equals(volumes[i].getCurrentManager().getRefToken(),
						controllerRef.getRefToken()))
				{
					treeMap.put(UnicodeTranslator.getString(volumes[i].getLabel().getValue())
						, volumes[i].getVolumeRef());
				}
			}
			//include snapshot volumes
			snapVolumes =
					this.m_LastBundle.getHighLevelVolBundle().getSnapshotVol();
			for (int i = 0; i < snapVolumes.length; i++)
			{
					// Filter by the managing controller
					if(Arrays.equals(
						snapVolumes[i].getCurrentManager().getRefToken(),
						controllerRef.getRefToken()))
					{
						treeMap.put(UnicodeTranslator.getString(snapVolumes[i].getLabel().getValue())
							, snapVolumes[i].getSnapshotRef());
					}
			}
		}

		result = new AbstractVolRef[treeMap.size()];
		treeMap.values().toArray(result);
		return result;
	}

	/**
	 * Checks if the given volume is a metadata volume.
	 * @param volume
	 * @return
	 */
	private boolean isRvmMetaDataVolume(Volume volume)
	{
		boolean result = false;
		MetadataVolume[] metaDataVolumes =
			this.m_LastBundle.getHighLevelVolBundle().getMetadataVol();
		for (int i = 0; i < metaDataVolumes.length; i++)
		{
			// A volume counts as metadata when some metadata volume's associated-volume token
			// equals its ref token.
			if(Arrays.equals(
				metaDataVolumes[i].getAssociatedVolume().getRefToken()
				, volume.getVolumeRef().getRefToken()))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	//Call to get persistent reservation registration list
	private boolean collectPRegistration()
	{
		boolean result = true;
		PRegistrationList list = new PRegistrationList();
		result = sendCommand(m_PreferredClient,
			    165,new XDRvoid(),list,false);
		return result;
	}	
	
	//Call to collect drive diagnostic data
	private boolean collectDriveDiagnosticData()
	{
		boolean result = true;
		DriveRef[] refs = null;
		DriveLogData driveLogData = null;
		DriveRef driveRef = null;
		
		refs = buildDriveRefs();
		for(int i=0;i<refs.length;i++)
		{
			driveRef = new DriveRef();
			driveLogData = new DriveLogData();
			// A fresh ref is built per drive, and each drive's log is requested separately. Any
			// failure marks the item failed.
			driveRef.setRefToken(refs[i].getRefToken());
			result =  sendCommand(m_PreferredClient,
				137,driveRef,driveLogData,false) && result;
		}
		return result;
	}
	
	/**
	 * Returns a list of all the drives of the array this class is managing.
	 */
	private DriveRef[] buildDriveRefs()
	{
		DriveRef[] result = null;
		Vector driveRefList = null;
		Drive[] drives = null;
	
		driveRefList = new Vector();
		
		
		if(m_LastBundle != null)
		{
			drives = m_LastBundle.getDrive();
			//store the drive references
			for (int i = 0; i < drives.length; i++)
			{
				driveRefList.add(drives[i].getDriveRef());
			}
		}
		result = new DriveRef[driveRefList.size()];
		if(driveRefList.size() > 0)
			driveRefList.copyInto(result);
		
		return result;
	}

	// Call to collect unreadable sector database
	private boolean collectUnreadableSectorDatabase()
	{
		boolean result = true;
		UnreadableSectorTableInfo usd = new UnreadableSectorTableInfo();
		result = sendCommand(m_PreferredClient,
							 143,new XDRvoid(),usd,false);
		
		return result;
	}

	// Call to collect SAS Statistics
	private boolean collectSasErrorStatistics()
	{
		boolean result = true;
		SasStatisticsReturned statistics = new SasStatisticsReturned();
		result = sendCommand(m_PreferredClient,
							 184,new XDRvoid(),statistics,false);
		
		return result;
	}
	
	// Call to collect SOC Diagnostics
	private boolean collectSOCDiagnostics()
	{
		boolean result = true;
		SocStatisticsReturned statistics = null;
		SocCommandDescriptor socDescriptor = null;
		
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			socDescriptor = new SocCommandDescriptor();
			statistics = new SocStatisticsReturned();
			socDescriptor.setCommand(new SocCommand(1));
			socDescriptor.setLocalController(m_ControllerPaths[i].getControllerRef());
			result = sendCommand(m_Clients[i],
								 173,socDescriptor,statistics,false) && result;
		}
		
		// After the per-controller local reports, one more request with command 2 goes to the
		// preferred client.
		socDescriptor = new SocCommandDescriptor();
		statistics = new SocStatisticsReturned();
		socDescriptor.setCommand(new SocCommand(2));
		result = sendCommand(m_PreferredClient,
				 173,socDescriptor,statistics,false) && result;
		
		return result;
	}
	// method to capture ESM state ( Basically collect only husker data)
	private boolean captureESMState()
	{
		boolean result = true;
		
		ComponentRef[] esmRefs = getESMRefs();
		
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			
			// Each ESM is queried through every controller. The item fails if any single shell
			// command fails.
			for( ComponentRef ref: esmRefs)
			{
				String esm_ref_str = SDKUtils.toHexNoSpaces(ref.getRefToken());
				String shell_cmd = "samShowHuskerData,\""+ esm_ref_str+"\"";
				
				if( !exeShellCommand(m_Clients[i],shell_cmd))
				{
					result = false;
				}
			} // for each esm in the tray
		}
		return result;
	}
	
	// Call to collect IB Statistics
	private boolean collectIBStatistics()
	{
		boolean result = true;
		
		IbStatisticsReturned statistics = new IbStatisticsReturned();
		result = sendCommand(m_PreferredClient,
							 403,new XDRvoid(),statistics,false);
		
		return result;
	}
	
	// Method that returns if a particular interface exists on the array.
	private boolean doesHostInterfaceExists(int interface_type)
	{
		// if matched then change this.
		boolean found_match = false; 
		Controller[] controllers = m_LastBundle.getController();
		for(Controller con: controllers)
		{
			IOInterfaceTypeData[] inf_info = con.getHostInterfaces();
			for(IOInterfaceTypeData modInf: inf_info)
			{
				int inf_type = modInf.getInterfaceType().getValue();
				if(inf_type == interface_type)
				{
					found_match  = true;
					break;
				}
			} //end for
		}//end for
		return found_match;
	}
	
	
	// Call to collect the Env card logs
	private boolean collectEnvCardLog()
	{
		boolean result = true;
		EnvCardLogDataReturned statistics = null;
		ComponentRef esmRef = null;
		ComponentRef[] esmRefs = getESMRefs();
		for(int i=0;i<esmRefs.length;i++)
		{
			// Env card logs are requested per ESM through the preferred controller. Failures are
			// ANDed.
			esmRef = esmRefs[i];
			statistics = new EnvCardLogDataReturned();
			result = sendCommand(m_PreferredClient,
								 183,esmRef,statistics,false) && result;
		}
		
		return result;

	}
	/**
	 * Returns the ESM component references of the last object bundle.
	 */
	private ComponentRef[] getESMRefs()
	{
		ComponentRef[] result = null;
		Vector esmRefList = null;
		Esm[] esms = null;
		
		esmRefList = new Vector();
			esms = m_LastBundle.getComponentBundle().getEsm();
			//store the esm references
			for (int i = 0; i < esms.length; i++)
			{
				esmRefList.add(esms[i].getEsmRef());
			}
		result = new ComponentRef[esmRefList.size()];
		if(esmRefList.size() > 0)
			esmRefList.copyInto(result);
		
		return result;
	}

	// Call to collect Iscsi sessions
	private boolean collectIscsiSessions()
	{
		boolean result = true;
		GetIscsiSessionsFilter filter = new GetIscsiSessionsFilter();
		GetIscsiSessionsType type = new GetIscsiSessionsType(0);
		// An empty target ref with filter type 0 is sent.
		filter.setTargetRef(new ScsiNodeRef());
		filter.setType(type);
		IscsiSessionsReturned inf = new IscsiSessionsReturned();
		result = sendCommand(m_PreferredClient,
							 190,filter,inf,false);
		
		return result;
	}
	
	// Call to collect Iscsi statistics
	private boolean collectIscsiStatistics()
	{
		boolean result = true;
		IscsiStatisticsReturned inf1 = new IscsiStatisticsReturned();
		// Report types 0 and 1 are both requested. The item succeeds only if both succeed.
		IscsiStatisticsReportType type1 = new IscsiStatisticsReportType(0); 
		
		result = sendCommand(m_PreferredClient,
							 199,type1,inf1,false);
		
		IscsiStatisticsReturned inf2 = new IscsiStatisticsReturned();
		IscsiStatisticsReportType type2 = new IscsiStatisticsReportType(1);
		
		result = sendCommand(m_PreferredClient,
							 199,type2,inf2,false) && result;
		
		return result;
	}
	
	
	// Call to collect or start DQ Trace retrieval
	
	private boolean startDQTraceRetrieval(ControllerRef ref,int clientIndex)
	{
		boolean result = true;
		RawDataRetrieveStartResult return_val = new RawDataRetrieveStartResult();
		RawDataRetrieveStartDesc  desc = new RawDataRetrieveStartDesc();
		DqRetrieveStartDetails detail = new DqRetrieveStartDetails();
		
		detail.setCompress(false);
		// Trace id 0 is requested uncompressed and without flushing the current trace.
		detail.setTraceID(new DqTraceID(0));
		detail.setFlushCurrent(false);
		RawDataRetrieveStartDetails specificDetails = new RawDataRetrieveStartDetails();
		specificDetails.setRawDataTransferType(new RawDataTransferType(1));
		specificDetails.setDq(detail);
		desc.setControllerRef(ref);
		desc.setDetails(specificDetails);
		result = result && sendCommand(m_Clients[clientIndex],
							 549,desc,return_val,false);
		// Only the return code of the start result is checked.
		if( ( null == return_val ) || ( return_val.getReturnCode().getValue() != RET_OK ))
		{
			result = false;
		}
		return result;
	}
	
	// Call to collect or continue DQ Trace retrieval. This will be called iteratively 
	// to get all the chunks
	private RawDataRetrieveResult continueDQRetrieve(ControllerRef ref, int sequence_No, int clientIndex)
	{
		RawDataRetrieveResult r_result = new RawDataRetrieveResult();
		RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
		desc.setControllerRef(ref);
		desc.setSequenceNumber(sequence_No);
		desc.setType(new RawDataTransferType(1));
		sendCommand(m_Clients[clientIndex],
				550,desc,r_result,false);
		return r_result;
	}
	
	
	// Method to collect the Dq Trace Information
	private boolean collectDQTraces()
	{
		boolean result = true;
		boolean collected = true;
		int sequence_number = 0;
		RawDataRetrieveResult r_result = null;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			// Get the controllerRef
			sequence_number = 0;
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			// Start the retrieval process
			result = startDQTraceRetrieval(m_ControllerPaths[i].getControllerRef(),i);
			// result holds this controller's outcome; a failure on any controller fails the item.
			if ( true == result)
			{
				//If the start retrieval result is fine then continue to retrieve
				// all the chunks of data
				r_result = continueDQRetrieve(m_ControllerPaths[i].getControllerRef(),sequence_number, i);
				// Both the result of the call and the return code in RawDataRetrieveResult 
				//should be ok 
				if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() !=  RET_OK  ))
				{
					result = false;
				}
				// continue to call until you reach the last chunk
				while( ( false == r_result.getInfo().getLastChunk() ) && ( r_result.getReturnCode().getValue() ==  RET_OK  ))
				{
					sequence_number ++;
					// Need to call continue retrieve until you hit the last chunk
					r_result = continueDQRetrieve(m_ControllerPaths[i].getControllerRef(), sequence_number, i);

					if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() != RET_OK  ))
					{
						result = false;
						break;
					}
				}// end while
			}//end if
			collected = collected && result;
		}//end for
		return collected;
	}
	
	
	// Call to collect or start Tray StateCapture retrieval
	private boolean startTrayStateCaptureDataRetrieval(Tray tray,ControllerRef ref,int clientIndex)
	{
		boolean result = true;
		RawDataRetrieveStartResult return_val = new RawDataRetrieveStartResult();
		RawDataRetrieveStartDesc  desc = new RawDataRetrieveStartDesc();
		EnclosureStateCaptureRetrieveStartDetails detail = new EnclosureStateCaptureRetrieveStartDetails();
		
		detail.setTrayRef( tray.getTrayRef());
		
		RawDataRetrieveStartDetails specificDetails = new RawDataRetrieveStartDetails();
		specificDetails.setRawDataTransferType(
				new RawDataTransferType(5));
		specificDetails.setEnclosureStateCapture(detail);
		desc.setControllerRef(ref);
		desc.setDetails(specificDetails);
		result = sendCommand(m_Clients[clientIndex],
							 549,desc,return_val,false) && result;
		// Only the return code of the start result is checked.
		if( ( null == return_val ) || ( return_val.getReturnCode().getValue() != RET_OK ))
		{
			result = false;
		}
		return result;
	}
	
	// Call to collect or continue TrayStateCapture retrieval. This will be called iteratively 
	// to get all the chunks
	private RawDataRetrieveResult continueTrayStateCaptureDataRetrieve(ControllerRef ref, int sequence_No, int clientIndex)
	{
		RawDataRetrieveResult r_result = new RawDataRetrieveResult();
		RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
		desc.setControllerRef(ref);
		desc.setSequenceNumber(sequence_No);
		desc.setType(new RawDataTransferType(5));
		sendCommand(m_Clients[clientIndex],
				550,desc,r_result,false);
		return r_result;
	}
	
	
	// Method to collect the tray state capture data
	private boolean gatherTrayStateCaptureData()
	{
		boolean result = true;
		int sequence_number = 0;
		RawDataRetrieveResult r_result = null;
		Tray[] trays = m_LastBundle.getTray();
		boolean isOwner = true;
		
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			isOwner = false;

			//  Only collect the raw data through controllers that are optimal.
			
			Controller[] controllers = m_LastBundle.getController();
			
			for(int contIndex=0;contIndex<controllers.length;contIndex++)
			{
				if( Arrays.equals(controllers[contIndex].getControllerRef().getRefToken(), 
						m_ControllerPaths[i].getControllerRef().getRefToken()) 
								&& (controllers[contIndex].getStatus().getValue() == 1 ))
				{
					// if the controller is optimal then just issue the calls to that controller.
					isOwner = true;
					break;
				}
			}
			
			if( isOwner )
			{
				// Get the controllerRef
				sequence_number = 0;
				m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
				
				for(Tray tray: trays)
				{
					r_result = null;
					sequence_number = 0;
					// Start the retrieval process
					result = startTrayStateCaptureDataRetrieval(tray,
							m_ControllerPaths[i].getControllerRef(),i);
					if ( true == result)
					{
						m_Writer.setTrayRef(tray.getTrayRef());
						//If the start retrieval result is fine then continue to retrieve
						// all the chunks of data
						r_result = continueTrayStateCaptureDataRetrieve(m_ControllerPaths[i].getControllerRef(),
								sequence_number, i);
						// Both the result of the call and the return code in RawDataRetrieveResult 
						//should be ok 
						if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() !=  RET_OK  ))
						{
							result = false;
						}
						// continue to call until you reach the last chunk
						while( result && ( false == r_result.getInfo().getLastChunk() ))
						{
							sequence_number ++;
							// Need to call continue retrieve until you hit the last chunk
							r_result = continueTrayStateCaptureDataRetrieve(m_ControllerPaths[i].getControllerRef(), 
									sequence_number, i);
		
							if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() != RET_OK  ))
							{
								result = false;
								break;
							}
						}// end while
					}//end if
				}// end for each tray so that we get the tray state capture data.
				// The tray reference is cleared so later writer output is not tagged with the last
				// tray.
				m_Writer.setTrayRef(null);
			}//end if
		}//end for
		return result;
	}
	
	// Method to collect or initiate the IO Statistics Collection.
	private boolean startIOStatisticsRetrieve(ControllerRef ref, int clientIndex)
	{	
		boolean result = true;
		RawDataRetrieveStartDesc  desc = new RawDataRetrieveStartDesc();
		RawDataRetrieveStartResult  r_result = new RawDataRetrieveStartResult();
		RawDataRetrieveStartDetails detail = new RawDataRetrieveStartDetails();
		detail.setRawDataTransferType(new RawDataTransferType(7));
		// Clear is set to true, so the statistics on the controller are reset as they are read.
		detail.getIoStatistics().setClear(true);
		desc.setControllerRef(ref);
		desc.setDetails(detail);
		result = sendCommand(m_Clients[clientIndex],
							 549,desc, r_result, false);
		
		// Only the return code of the start result is checked.
		if( ( null == r_result ) ||  r_result.getReturnCode().getValue() != RET_OK   )
		{
			result = false;
		}
		return result;
	}

	// Method to continue the IO Statistics Collection.
	private RawDataRetrieveResult continueIOStatisticsRetrieve(ControllerRef ref, int sequence_No, int clientIndex)
	{
		RawDataRetrieveResult r_result = new RawDataRetrieveResult();
		RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
		desc.setControllerRef(ref);
		desc.setSequenceNumber(sequence_No);
		desc.setType(new RawDataTransferType(7));
		sendCommand(m_Clients[clientIndex],
				550, desc, r_result, false);
		return r_result;
	}

    // Method to collect the information.
	private boolean collectIOStatistics()
	{
		boolean result = true;
		// controller ref of the specific controller.
		int sequence_number;
		RawDataRetrieveResult r_result = null;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			sequence_number = 0;
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			result = startIOStatisticsRetrieve(m_ControllerPaths[i].getControllerRef(),i);
			if( true == result )
			{
				// Chunks are requested from 0 until one is flagged last. Any non-OK reply stops
				// this controller and marks failure.
				while( true )
				{
					r_result = continueIOStatisticsRetrieve(m_ControllerPaths[i].getControllerRef(), sequence_number,i);
					if ( (r_result == null) ||  (r_result.getReturnCode().getValue() != RET_OK  ))
					{
						result = false;
						break;
					}
					if (r_result.getInfo().getLastChunk())
					{
						break;
					}
					sequence_number ++;
				} // End while
			} // end if
		} //end top level for
		return result;
	}
	
	private boolean gatherFailedRepositoryAnalysis()
	{
		boolean result = true;
		CoWRepositoryAnalysisResultsReturned r_result = null;
	
		CoWRepositoryAnalysisRequest desc = new CoWRepositoryAnalysisRequest();
		r_result = new CoWRepositoryAnalysisResultsReturned();
		desc.setAction(new CoWRepositoryAnalysisAction(1));
	
		result = result && sendCommand(m_PreferredClient,  680, desc, r_result, false);
	
		return result;
	}

	private boolean collectPartialMajorEventLog()
	{
		boolean result = false;
		long asupMelSequenceNumber  = 0;
		MelExtent melInfo = null;
		ASUPRecordDescriptor asupDescriptor = null;
		try
		{
			melInfo = new MelExtent();
			MelExtent newMelRecordsToCollect = new MelExtent();
			result = sendCommand(m_PreferredClient,
					 51,new XDRvoid(),melInfo,false);
			if(result)
			{
				//get the recordDescriptor from the asup records.
				asupDescriptor = getAsupRecordDescriptor();
				long newestAvailableSeqNo = melInfo.getEndingSeqNum();
				long latestCollectedSeqNo = getSequenceNumberFromArray(asupDescriptor.getMELSequenceRecordSlot(),
						ASUPClientRecordType.ASUP_MEL_SEQUENCE);
		
				// Collect from the latest collected record up to the newest available one
				newMelRecordsToCollect.setStartingSeqNum(latestCollectedSeqNo);
				// Entries are read from the stored MEL sequence up to the newest one.
				// collectMelEntries stops one before the ending number. A stored value of 0 reads
				// from 0.
				newMelRecordsToCollect.setEndingSeqNum(newestAvailableSeqNo);
				collectMelEntries(newMelRecordsToCollect);
			}//end if
		}//end try
		catch(Exception e)
		{
			// Exceptions are logged and swallowed. result keeps the outcome of the extent read
			// only.
			Trace.getComponent(66).println(Level.SEVERE, "Unable to collect partial MEL records.");
			e.printStackTrace();
		}
		return result;
	}
	//method that collects the controller's debug data.
	private boolean collectControllerDebugInformation()
	{
		boolean result = true;
		DebugInfoReturned r_result = null;
		int chunk_number = 0;
		int number_of_chunks = 0;
		DebugInfoHandle debugInfoHandle = null;
		boolean communicationSuccess = true;
		boolean DebugDataDone = false;
		
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			chunk_number = 0;
			number_of_chunks = 0;
			debugInfoHandle = null;
			DebugDataDone = false;
			
			//Get chunks of data upto the number of chunks reported by the controller.
			while(( DebugDataDone == false) && (chunk_number <= number_of_chunks)) 
			{
				
				r_result = new DebugInfoReturned();
				if(chunk_number == 0)
				{
					// Start retrieving debug data
					communicationSuccess = getControllerDebugInformation(m_Clients[i], 
                    		m_ControllerPaths[i].getControllerRef(),
                    		null, chunk_number, r_result);
					if(communicationSuccess && (r_result.getReturnCode().getValue() == RET_OK))
					{
						DebugInfo debugInfo = r_result.getDebugInfo();
						// Set the debug handle information 
						debugInfoHandle = debugInfo.getHandle();
						// Read the number of chunks from the retrieved info
						number_of_chunks = debugInfo.getNumberOfChunks();
					}
				}
				else
				{
					communicationSuccess = getControllerDebugInformation(m_Clients[i], 
							m_ControllerPaths[i].getControllerRef(),
							   				debugInfoHandle, chunk_number, r_result);
				}
				if( communicationSuccess )
				{
					// If the remote data call has been successful then check for the return code.
					if( r_result.getReturnCode().getValue() == RET_OK )
					{	
						// A next-chunk value of 0 means advance by one. Any other value is the
						// chunk the controller wants next, so it can jump or repeat.
						if(r_result.getDebugInfo().getNextChunkToRetrieve() == 0)
						{
							chunk_number += 1;
						}
						else
						{
							chunk_number = r_result.getDebugInfo().getNextChunkToRetrieve();
						}
					}
					else if( r_result.getReturnCode().getValue() == 455 )
					{
						// If this error occurs then lets start from the beginning and collect the 
						// data again.
						chunk_number = 0;
					}
					else if( r_result.getReturnCode().getValue() == 454 )
					{
						DebugDataDone = true;
					}
					else if ( r_result.getReturnCode().getValue() != RET_OK )
					{
						DebugDataDone = true;
						result = false;
						// This is an error
						m_LastErrorString = "Internal Error";
					}
				}
				else
				{
					result = false;
					DebugDataDone = true;
				}
			} // End while
		} // end for( int i = 0 ; i < m_ControllerPaths.length; i ++ )
		return result;
	}// end method
	
	
	private boolean getControllerDebugInformation(SYMbolClient client, ControllerRef controllerRef,
					DebugInfoHandle debugInfoHandle, int  chunkNumber,DebugInfoReturned rep)
	{
		DebugInfoExtent request = new DebugInfoExtent();
		request.setController(controllerRef);
	
		if(debugInfoHandle == null)
		{
			// With no handle yet, a one-byte handle is sent to request a new transfer.
			request.getHandle().setValue(new byte[1]);
		}
		else
		{
			request.setHandle(debugInfoHandle);
		}
		request.setChunkNumber(chunkNumber);
	
		boolean result = sendCommand(client, 262, request, rep,false);
	
		return result;
	}// end of method
	
	private boolean collectPiTGroupUtilization()
	{
		boolean result = true;
		PITGroupRefList  pitGroupRefList=null;
		PITGroup[] pitGroupObjects=null;
		PITGroupRef[] pitGroupRefs=null;
		PITGroupRepositoryUtilizationListReturned retRepUtilityObj = null;
		
		
		if(m_LastBundle!=null)
		{
			pitGroupObjects=m_LastBundle.getHighLevelVolBundle().getPitGroup();
		     
			if(pitGroupObjects!=null)
            {   
			       for(PITGroup group:pitGroupObjects) 
			       {
			         pitGroupRefList=new PITGroupRefList();
			         retRepUtilityObj = new PITGroupRepositoryUtilizationListReturned();
			         
			         pitGroupRefs=new PITGroupRef[1];
			         pitGroupRefs[0]=group.getPitGroupRef();
			         
			         pitGroupRefList.setPitGroupRef(pitGroupRefs);
			         
			         // Each PiT group is sent alone. A failure of any group fails the item, and an
			         // empty array returns true.
			         result = sendCommand(m_PreferredClient,
						 617,
						 pitGroupRefList,retRepUtilityObj,false) && result;
			       }
			       
            }
            else
            {
              m_LastErrorString = ", Reason:Not supported.";
              result = false;
            }
		}//end if.
		return result;
	}
	
	private boolean collectPiTViewUtilization()
	{
		boolean result = true;
		PITViewRefList pitViewRefList=null;
		PITView[] pitViewObjects=null;
		PITViewRef pitViewRefs[]=null;
		PITViewRepositoryUtilizationListReturned retRepUtilityObj = null;
			
			
			
		if(m_LastBundle!=null)
		{
			pitViewObjects=m_LastBundle.getHighLevelVolBundle().getPitView();
			if(pitViewObjects!=null)
			{
				for(PITView view:pitViewObjects)
				{
					pitViewRefList= new PITViewRefList();
					retRepUtilityObj = new PITViewRepositoryUtilizationListReturned();
					
					pitViewRefs=new PITViewRef[1];
					pitViewRefs[0]=view.getViewRef();
					pitViewRefList.setPitViewRef(pitViewRefs);
					
					// Each view is sent alone. result holds only the last call's outcome.
					result = sendCommand(m_PreferredClient,
							 618,
							 pitViewRefList,retRepUtilityObj,false);
				}
			}
			else
			{
				m_LastErrorString = ", Reason:Not supported.";
				result = false;
			}			
			
		}
		
		return result;
	}
	
	private boolean collectThinVolumesUtilization()
	{
		boolean result = true;
		ThinVolumeRefList thinVolRefList=null;
		ThinVolume[] thinvolumes=null;
		ThinVolumeRef[] thinVolRefs=null;
		ThinVolumeConsumedCapacityReturned retThinUtilityObj = null;
		
		
		
		if(m_LastBundle!=null)
		{
			thinVolRefList = new ThinVolumeRefList();
			retThinUtilityObj = new ThinVolumeConsumedCapacityReturned();
			thinvolumes = m_LastBundle.getHighLevelVolBundle().getThinVolume();
			if(thinvolumes!=null)
			{
				// With no thin volumes nothing is sent, and the item counts as success.
				if(thinvolumes.length<=0)
					return result;
				
				thinVolRefs=new ThinVolumeRef[thinvolumes.length];
		
				for(int i=0;i<thinvolumes.length;++i)
				{
				 thinVolRefs[i]=thinvolumes[i].getVolumeRef();
				}
		     	        	     
	             thinVolRefList.setThinRef(thinVolRefs);
	     	
			     result = sendCommand(m_PreferredClient,
				 667,
				 thinVolRefList,retThinUtilityObj,false);
			}
			else
			{
				m_LastErrorString = ", Reason:Not supported.";
				result = false;
			}
		}
	
		return result;		
	}
	
	private boolean collectDPLCoreDumpInformation()
	{
		boolean result = true;
		
		if(m_LastBundle!=null)
		{
			int dplCoreDumpTag = m_LastBundle.getSa().getDplCoreDumpData().getDplCoreDumpTag();
			
			// A tag of 0 means there is no core dump to fetch, so the item succeeds without a
			// call.
			if(dplCoreDumpTag!=0)
			{
				DPLCoreDumpInfoReturn dPLCoreDumpInfoReturn = new DPLCoreDumpInfoReturn();
				XDRint coreDumpTag = new XDRint();
				coreDumpTag.setValue(dplCoreDumpTag);
			
			    result = sendCommand(m_PreferredClient,
				 634,coreDumpTag,dPLCoreDumpInfoReturn,true);
			}
		}
		
		return result;
	}
	
	private boolean collectFlashCacheAnalytics()
	{
		boolean result = true;
		FlashCache[] flashCache = null;
		FlashCacheRef flashCacheRef = new FlashCacheRef();
		FlashCacheAnalyticsReturned flashCacheAnalytics = new FlashCacheAnalyticsReturned();
		
	    if(m_LastBundle!=null)
	    {
	    	flashCache = m_LastBundle.getFlashCacheBundle().getFlashCache();
	    	
	    	if(flashCache!=null)
	    	{ 
	    		if(flashCache.length<=0)
	    			return result;
	    		
	    		for(FlashCache te:flashCache)
	    		{
	    		  // One ref and one reply object are reused for every flash cache. Only the last
	    		  // call's outcome is returned.
	    		  flashCacheRef.setRefToken(te.getFlashCacheRef().getRefToken());
	    		  result = sendCommand(m_PreferredClient,
	    				  678,
	    				  flashCacheRef,flashCacheAnalytics,true);
	    		}
	    	}
	    	else
            {
              m_LastErrorString = ", Reason:Not supported.";
              result = false;
            }
	    }
		
		return result;
	}
	
	public boolean collectAsyncMirrorRepositoryUtilization()
	{
		boolean result = true;
		AsyncMirrorGroupMemberRef[] asyncMembers = null;
		AsyncMirrorGroupMemberRefList asyncMemberList = null;
		AsyncMirrorGroupMember[] asyncMembersArray = null;
		AsyncMirrorRepositoryUtilizationListReturned asyncMirrorRepositoryUtilization = null;
		
	    if(m_LastBundle!=null)
	    {
	    	asyncMembersArray = m_LastBundle.getHighLevelVolBundle().getAsyncMirrorGroupMember();
	    	
	    	if(asyncMembersArray!=null)
	    	{
	    		for(AsyncMirrorGroupMember amgm:asyncMembersArray)
	    		{
	    			asyncMembers = new  AsyncMirrorGroupMemberRef[1];
	    			asyncMemberList = new AsyncMirrorGroupMemberRefList();
	    			asyncMirrorRepositoryUtilization = new AsyncMirrorRepositoryUtilizationListReturned();
	    			asyncMembers[0] = amgm.getMemberRef();
	    			asyncMemberList.setMirrorRef(asyncMembers);
	    			
	    			// Each mirror member is sent alone with the password applied. Only the last
	    			// outcome is returned.
	    			result = sendCommand(m_PreferredClient,
	    		     		651,
	    		     		asyncMemberList,asyncMirrorRepositoryUtilization,true);
	    		}
	    	}
	    	else
            {
              m_LastErrorString = ", Reason:Not supported.";
              result = false;
            }
	    }
		
		return result;
	}

	private boolean exeShellCommand(SYMbolClient client,String command)
    { 
        boolean result = true;

        ReturnCodeWithOpaqueData rsp = new ReturnCodeWithOpaqueData();

        XDRstring str = new XDRstring();

        str.setValue(command);

        result = sendCommand(client,
                     84,
                     str,rsp,true);

        return result; 
    }
	
	private SYMbolClient chooseAlternateSYMbolClient(SYMbolClient client)
	{
		SYMbolClient c = client;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			// This picks the client of the last path this client does not run on. With one
			// controller it returns the same client, so the retry hits the same controller.
			if(!client.runsOn(m_ControllerPaths[i]))
				c=m_Clients[i];
		}
		return c;
	}
	/**
	 * Add a listener that is called to provide progress 
	 * information.
	 * 
	 * @param l listener to add.
	 */
	public void addProgressListener(GatherSupportProgressListener l)
	{
		m_ProgressListener.add(l);
	}
	
	/**
	 * Remove a listener from the list of listeners.
	 * 
	 * @param l listener to remove
	 */
	public void removeProgressListener(GatherSupportProgressListener l)
	{
		m_ProgressListener.remove(l);
	}
	
	private void updateProgress(int percentDone,String message)
	{
		Iterator it = null;
		GatherSupportProgressListener listener = null;
		
		// Listeners are called in the order they were added, on the collecting thread, with the
		// array's SAID.
		it = m_ProgressListener.iterator();
		while(it.hasNext())
		{
			listener = (GatherSupportProgressListener)it.next();
			listener.updateProgress(
				m_Said,percentDone,message);
		}
	}
	
	// Writes a locally built reply for the support data reservation to the support data file.
	private boolean reserveForSupportDataCollection() throws RPCError
	{
		ReserveSupportDataReturned reserveReturned = new ReserveSupportDataReturned();
		RPCMsg rpcMsg = new RPCMsg();
		RPCOpaqueAuth auth = new RPCOpaqueAuth();
		XDROutputStream replyStream = new XDROutputStream();
		RPCAcceptedReply acceptedReply = new RPCAcceptedReply();
		
		// This builds by hand an accepted RPC reply with XID 12345, lock key 1 and 180 seconds. It
		// is handed to the writer as if the array had answered.
		reserveReturned.setReturnCode(new ReturnCode(RET_OK));
		reserveReturned.setSupportDataLockKey(DEFAULT_LOCK_KEY);
		reserveReturned.setSupportDataLockTimeRemaining(DEFAULT_LOCK_TIME);
		rpcMsg.setXid(DEFAULT_XID);
		rpcMsg.getBody().getMsgType().setValue(1);
		auth.getType().setValue(0);
		auth.setInfo(new byte[0]);
		acceptedReply.setVerifier(auth);
		acceptedReply.getBody().getVersions().setLow(1);
		acceptedReply.getBody().getVersions().setHigh(1);
		rpcMsg.xdrEncode(replyStream);
		reserveReturned.xdrEncode(replyStream);
		XDRMessageIOV replyMessage = replyStream.getMessage();
		byte[] replyBytes = new byte[replyMessage.getMessageSize()];
		replyMessage.copyData(replyBytes);
		m_Writer.transactionCompleted(null, 579, null, replyBytes);
		return true;
	}
	
	// Writes the release request for the given lock key and a locally built reply to the support data file.
	public boolean releaseSupportDataReservation(int lockKey) throws RPCError
	{
		XDRint lockKeyArg = new XDRint();
		RPCMsg rpcMsg = new RPCMsg();
		RPCOpaqueAuth auth = new RPCOpaqueAuth();
		XDROutputStream replyStream = new XDROutputStream();
		RPCAcceptedReply acceptedReply = new RPCAcceptedReply();
		
		lockKeyArg.setValue(lockKey);
		ReturnCode returnCode = new ReturnCode(RET_OK);
		rpcMsg.setXid(DEFAULT_XID);
		rpcMsg.getBody().getMsgType().setValue(1);
		auth.getType().setValue(0);
		auth.setInfo(new byte[0]);
		acceptedReply.setVerifier(auth);
		acceptedReply.getBody().getVersions().setLow(1);
		acceptedReply.getBody().getVersions().setHigh(1);
		rpcMsg.xdrEncode(replyStream);
		returnCode.xdrEncode(replyStream);
		XDRMessageIOV replyMessage = replyStream.getMessage();
		byte[] replyBytes = new byte[replyMessage.getMessageSize()];
		replyMessage.copyData(replyBytes);
		
		// Only the release call records request bytes: the encoded lock key.
		XDROutputStream requestStream = new XDROutputStream();
		lockKeyArg.xdrEncode(requestStream);
		XDRMessageIOV requestMessage = requestStream.getMessage();
		byte[] requestBytes = new byte[requestMessage.getMessageSize()];
		requestMessage.copyData(requestBytes);
		m_Writer.transactionCompleted(null, 580, requestBytes, replyBytes);
		return true;
	}
	
	// Method to start the drive error monitor log retrieval.
	boolean startDriveErrorMonitorLog(ControllerRef ref, int clientIndex)
	{
		boolean result = true;
		RawDataRetrieveStartDesc  desc = new RawDataRetrieveStartDesc();
		RawDataRetrieveStartResult  r_result = new RawDataRetrieveStartResult();
		RawDataRetrieveStartDetails detail = new RawDataRetrieveStartDetails();
		detail.setRawDataTransferType(new RawDataTransferType(8));
		// All log entries for all drives are requested in one transfer.
		detail.getFdiDemsLog().setAllLogEntries(true);
		detail.getFdiDemsLog().setAllDrives(true);
		desc.setControllerRef(ref);
		desc.setDetails(detail);
		result = sendCommand(m_Clients[clientIndex],
							 549,desc, r_result, false);
		
		if( ( null == r_result ) ||  r_result.getReturnCode().getValue() != RET_OK   )
		{
			result = false;
		}
		return result;
	}
	
	// Method to continue the drive error monitor log retrieval.
	RawDataRetrieveResult continueDriveErrorMonitorLog(ControllerRef ref, int sequence_No, int clientIndex)
	{
		RawDataRetrieveResult r_result = new RawDataRetrieveResult();
		RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
		desc.setControllerRef(ref);
		desc.setSequenceNumber(sequence_No);
		desc.setType(new RawDataTransferType(8));
		sendCommand(m_Clients[clientIndex],
				550, desc, r_result, false);
		return r_result;
	}
	
	// Method to collect the drive error monitor logs
	boolean collectDriveErrorMonitorLog()
	{
		boolean result = true;
		int sequence_number = 0;
		RawDataRetrieveResult r_result = null;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			sequence_number = 0;
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			result = startDriveErrorMonitorLog(m_ControllerPaths[i].getControllerRef(),i);
			if ( true == result)
			{
				r_result = continueDriveErrorMonitorLog(m_ControllerPaths[i].getControllerRef(),sequence_number, i);
				if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() !=  RET_OK  ))
				{
					result = false;
				}
				// continue to call until you reach the last chunk
				while( ( false == r_result.getInfo().getLastChunk() ) && ( r_result.getReturnCode().getValue() ==  RET_OK  ))
				{
					sequence_number ++;
					r_result = continueDriveErrorMonitorLog(m_ControllerPaths[i].getControllerRef(), sequence_number, i);

					if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() != RET_OK  ))
					{
						result = false;
						break;
					}
				}// end while
			}//end if
		}//end for
		return result;
	}
	
	// Reads the sequence number stored in the given management client record slot; 0 if none.
	private long getSequenceNumberFromArray(int slotNumber, ASUPClientRecordType recordType)
	{
		List records = readASUPMgmtClientRecords(slotNumber, slotNumber, recordType);
		long sequenceNumber;
		// Only the first decoded record is used. A missing or undecodable record yields 0.
		if( null != records && !records.isEmpty() )
		{
			sequenceNumber = ((SAASUPSequenceNumberRecord)records.get(0)).getSequenceNumber();
		}
		else
		{
			sequenceNumber = 0;
		}
		return sequenceNumber;
	}
	
	private void setSequenceNumberToArray(int slotNumber, long sequenceNumber, ASUPClientRecordType recordType)
	{
		writeASUPMgmtClientRecord(new SAASUPSequenceNumberRecord(slotNumber, recordType, sequenceNumber));
	}
	
	// Reads the ASUP record descriptor from the array, writing a default one if none exists.
	private ASUPRecordDescriptor getAsupRecordDescriptor()
	{
		int beginSlot = 0;
		int endSlot = 0;
		List records = readASUPMgmtClientRecords(beginSlot, endSlot, ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);
		SAASUPRecordDescriptor descriptor;
		if( null != records && !records.isEmpty() )
		{
			descriptor = (SAASUPRecordDescriptor)records.get(0);
		}
		else
		{
			// When no descriptor is stored, the default instance is both written to slot 0 and
			// returned.
			writeASUPMgmtClientRecord(SAASUPRecordDescriptor.getInstance());
			descriptor = SAASUPRecordDescriptor.getInstance();
		}
		return descriptor;
	}
	
	public List<ASUPRecord> readASUPMgmtClientRecords(int beginSlot, int endSlot, ASUPClientRecordType recordType)
	{
		MgmtClientRecordReadResult readResult = new MgmtClientRecordReadResult();
		List<ASUPRecord> records = new ArrayList<ASUPRecord>();
		if( recordType == ASUPClientRecordType.ASUP_UNKNOWN )
		{
			Trace.getComponent(66).println(Level.WARNING,
					"Unknown record type : Unable to read the records from the array.");
			return records;
		}
		MgmtClientRecordReadDescriptor readDescriptor = new MgmtClientRecordReadDescriptor();
		MgmtClientRecordId beginId = new MgmtClientRecordId();
		// All ASUP records live in management client record group 5. Reads and writes must use the
		// same group.
		beginId.setGroupId(new MCR_GROUP_ID(5));
		beginId.setRecordNum(beginSlot);
		MgmtClientRecordId endId = new MgmtClientRecordId();
		endId.setGroupId(new MCR_GROUP_ID(5));
		endId.setRecordNum(endSlot);
		readDescriptor.setRangeBegin(beginId);
		readDescriptor.setRangeEnd(endId);
		boolean result;
		try
		{
			result = sendCommand(m_PreferredClient, 161, readDescriptor, readResult, false);
		}
		catch(Exception e)
		{
			Trace.getComponent(66).println(Level.WARNING, "Unable to get the management client records for ASUP.");
			return records;
		}
		if( result && readResult.getRetCode().getValue() == RET_OK )
		{
			MgmtClientRecord[] mgmtRecords = readResult.getRecords();
			// An empty read returns an empty list. Callers then fall back to their defaults.
			if( mgmtRecords.length == 0 )
			{
				return records;
			}
			for(MgmtClientRecord mgmtRecord: mgmtRecords)
			{
				byte[] content = mgmtRecord.getContent();
				XDRMessageIOV iov = new XDRMessageIOV();
				iov.addFullBuffer(content);
				// A null record asks for an empty XDR object of the right type to decode into. An
				// unknown type gives null here.
				XDRType xdrRecord = getXDRRecord(recordType, null);
				try
				{
					xdrRecord.xdrDecode(new XDRInputStream(iov));
					ASUPRecord asupRecord = getASUPRecord(recordType, xdrRecord);
					if( null != asupRecord )
					{
						records.add(asupRecord);
					}
				}
				catch(RPCError e)
				{
					Trace.getComponent(127).println(Level.WARNING,
							"RPCError: Unable to decode the XDR message: " + e.getMessage());
				}
			}
		}
		return records;
	}
	
	public void writeASUPMgmtClientRecord(ASUPRecord record)
	{
		if( record.getRecordType() == ASUPClientRecordType.ASUP_UNKNOWN )
		{
			Trace.getComponent(66).println(Level.WARNING,
					"Unknown record type : Unable to write the record to the array.");
			return;
		}
		MgmtClientRecordWriteDescriptor writeDescriptor = new MgmtClientRecordWriteDescriptor();
		MgmtClientRecord mgmtRecord = new MgmtClientRecord();
		MgmtClientRecordId recordId = new MgmtClientRecordId();
		recordId.setGroupId(new MCR_GROUP_ID(5));
		recordId.setRecordNum(record.getSlotNumber());
		mgmtRecord.setId(recordId);
		XDRType xdrRecord = getXDRRecord(record.getRecordType(), record);
		XDROutputStream stream = new XDROutputStream();
		try
		{
			xdrRecord.xdrEncode(stream);
		}
		catch(RPCError e)
		{
			Trace.getComponent(66).println(Level.WARNING, "RPCError: Unable to encode the XDR message.");
			return;
		}
		XDRMessageIOV message = stream.getMessage();
		byte[] content;
		if( message.getMessageSize() > 0 )
		{
			byte[] buffer = message.getContiguousBuffer();
			// The buffer may be larger than the encoded message
			if( buffer.length > message.getMessageSize() )
			{
				content = new byte[message.getMessageSize()];
				System.arraycopy(buffer, 0, content, 0, message.getMessageSize());
			}
			else
			{
				content = buffer;
			}
		}
		else
		{
			content = new byte[0];
		}
		mgmtRecord.setContent(content);
		MgmtClientRecord[] mgmtRecords = new MgmtClientRecord[1];
		mgmtRecords[0] = mgmtRecord;
		writeDescriptor.setRecords(mgmtRecords);
		try
		{
			// Write failures are only logged, so a failed sequence update does not fail the
			// collection.
			sendCommand(m_PreferredClient, 559, writeDescriptor, new ReturnCode(), false);
		}
		catch(Exception e)
		{
			Trace.getComponent(66).println(Level.WARNING,
					"Unable to write the management client records for ASUP group.");
		}
	}
	
	// Returns the XDR form of the given record, or an empty one to decode into if the record is null.
	private XDRType getXDRRecord(ASUPClientRecordType recordType, ASUPRecord record)
	{
		XDRType xdrRecord = null;
		switch(recordType)
		{
			case ASUP_RECORD_DESCRIPTOR:
				if( record == null )
				{
					// A null record yields a fresh instance to decode into. An existing SA record
					// is reused. A plain ASUP record is wrapped.
					xdrRecord = SAASUPRecordDescriptor.getInstance();
					break;
				}
				if( record instanceof SAASUPRecordDescriptor )
				{
					xdrRecord = (SAASUPRecordDescriptor)record;
					break;
				}
				if( record instanceof ASUPRecordDescriptor )
				{
					xdrRecord = new SAASUPRecordDescriptor((ASUPRecordDescriptor)record);
				}
				break;
			case ASUP_MEL_SEQUENCE:
			case ASUP_MESSAGE_SEQUENCE:
				if( record == null )
				{
					xdrRecord = new SAASUPSequenceNumberRecord();
					break;
				}
				if( record instanceof SAASUPSequenceNumberRecord )
				{
					xdrRecord = (SAASUPSequenceNumberRecord)record;
					break;
				}
				if( record instanceof ASUPSequenceNumberRecord )
				{
					xdrRecord = new SAASUPSequenceNumberRecord((ASUPSequenceNumberRecord)record);
				}
				break;
			default:
				break;
		}
		return xdrRecord;
	}
	
	private ASUPRecord getASUPRecord(ASUPClientRecordType recordType, XDRType xdrRecord)
	{
		ASUPRecord record = null;
		switch(recordType)
		{
			case ASUP_RECORD_DESCRIPTOR:
				if( xdrRecord instanceof SAASUPRecordDescriptor )
				{
					record = (SAASUPRecordDescriptor)xdrRecord;
				}
				break;
			case ASUP_MEL_SEQUENCE:
			case ASUP_MESSAGE_SEQUENCE:
				if( xdrRecord instanceof SAASUPSequenceNumberRecord )
				{
					record = (SAASUPSequenceNumberRecord)xdrRecord;
				}
				break;
			default:
				break;
		}
		return record;
	}
	
	// Collects the cumulative statistics of the valid drives and of all volumes.
	private boolean collectCumulativePerformanceStatistics()
	{
		boolean result = true;
		Drive[] drives = m_LastBundle.getDrive();
		ArrayList<Drive> validDrives = new ArrayList<Drive>();
		try
		{
			for(Drive drive: drives)
			{
				if( !drive.getInvalidDriveData() )
				{
					validDrives.add(drive);
				}
			}
			Drive[] driveList = validDrives.toArray(new Drive[validDrives.size()]);
			// Drives flagged with invalid data are left out. If none remain, no drive request is
			// sent.
			if( driveList != null && driveList.length != 0 )
			{
				ObjectReference[] driveRefs = new ObjectReference[driveList.length];
				for(int i=0;i<driveList.length;i++)
				{
					ObjectReference objRef = new ObjectReference();
					objRef.setSymbolRef(driveList[i].getDriveRef());
					objRef.setRefType(new ObjectReferenceType(0));
					driveRefs[i] = objRef;
				}
				result = getStatisticsBundle(driveRefs, 0) && result;
			}
			Volume[] volumes = m_LastBundle.getVolume();
			ThinVolume[] thinVolumes = m_LastBundle.getHighLevelVolBundle().getThinVolume();
			if( (volumes != null && volumes.length != 0) || (thinVolumes != null && thinVolumes.length != 0) )
			{
				int index = 0;
				// Standard and thin volumes go in one request. Both arrays must be non-null here,
				// even if only one is empty.
				ObjectReference[] volumeRefs = new ObjectReference[volumes.length + thinVolumes.length];
				for(Volume volume: volumes)
				{
					ObjectReference objRef = new ObjectReference();
					objRef.setSymbolRef(volume.getVolumeRef());
					objRef.setRefType(new ObjectReferenceType(0));
					volumeRefs[index++] = objRef;
				}
				for(ThinVolume thinVolume: thinVolumes)
				{
					ObjectReference objRef = new ObjectReference();
					objRef.setSymbolRef(thinVolume.getVolumeRef());
					objRef.setRefType(new ObjectReferenceType(0));
					volumeRefs[index++] = objRef;
				}
				// Group type 0 is used for drives and 3 for volumes.
				result = getStatisticsBundle(volumeRefs, 3) && result;
			}
		}
		catch(Exception ex)
		{
			m_LastErrorString = ", Reason:" + ex.getMessage();
			result = false;
			ex.printStackTrace();
		}
		return result;
	}
	
	private boolean getStatisticsBundle(ObjectReference[] objectRefs, int groupType)
	{
		CumulativeStatisticsListDescriptor desc = new CumulativeStatisticsListDescriptor();
		CumulativeStatisticsBundleListReturned statistics = new CumulativeStatisticsBundleListReturned();
		desc.setGroupType(new CounterGroupType(groupType));
		desc.setObjectRef(objectRefs);
		return sendCommand(m_PreferredClient, 674, desc, statistics, false);
	}
	
	// Method to start the drive performance history retrieval.
	boolean startDrivePerformanceRetrieve(ControllerRef ref, int clientIndex)
	{
		boolean result = true;
		RawDataRetrieveStartDesc  desc = new RawDataRetrieveStartDesc();
		RawDataRetrieveStartResult  r_result = new RawDataRetrieveStartResult();
		RawDataRetrieveStartDetails detail = new RawDataRetrieveStartDetails();
		detail.setRawDataTransferType(new RawDataTransferType(9));
		detail.setDrivePerformanceHistory(new DrivePerformanceHistoryRetrieveStartDetails());
		desc.setControllerRef(ref);
		desc.setDetails(detail);
		result = sendCommand(m_Clients[clientIndex],
							 549,desc, r_result, false);
		
		if( ( null == r_result ) ||  r_result.getReturnCode().getValue() != RET_OK   )
		{
			result = false;
		}
		return result;
	}
	
	// Method to continue the drive performance history retrieval.
	RawDataRetrieveResult continueDrivePerformanceRetrieve(ControllerRef ref, int sequence_No, int clientIndex)
	{
		RawDataRetrieveResult r_result = new RawDataRetrieveResult();
		RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
		desc.setControllerRef(ref);
		desc.setSequenceNumber(sequence_No);
		desc.setType(new RawDataTransferType(9));
		sendCommand(m_Clients[clientIndex],
				550, desc, r_result, false);
		return r_result;
	}
	
	// Method to collect the drive performance history data
	private boolean collectDrivePerformanceData()
	{
		boolean result = true;
		int sequence_number = 0;
		RawDataRetrieveResult r_result = null;
		for(int i=0;i<m_ControllerPaths.length;i++)
		{
			sequence_number = 0;
			m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
			result = startDrivePerformanceRetrieve(m_ControllerPaths[i].getControllerRef(),i);
			if ( true == result)
			{
				r_result = continueDrivePerformanceRetrieve(m_ControllerPaths[i].getControllerRef(),sequence_number, i);
				if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() !=  RET_OK  ))
				{
					result = false;
				}
				// continue to call until you reach the last chunk
				while( ( false == r_result.getInfo().getLastChunk() ) && ( r_result.getReturnCode().getValue() ==  RET_OK  ))
				{
					sequence_number ++;
					r_result = continueDrivePerformanceRetrieve(m_ControllerPaths[i].getControllerRef(), sequence_number, i);

					if ( (r_result == null) ||  ( r_result.getReturnCode().getValue() != RET_OK  ))
					{
						result = false;
						break;
					}
				}// end while
			}//end if
		}//end for
		return result;
	}
	
	
    // Captures the controller state with shell commands when the debug information can't be collected.
	private class StateCapture{

	      Vector<String> m_CmdList = new Vector<String>();
	      
	      private final String[] CMD_LIST_1 =
	          {"moduleList,1",
	           "arrayPrintSummary",
	           "ARRAY_PRINT_SUMMARY_DESCRIPTION",
	           "cfgUnitList",
	           "CFG_UNIT_LIST_DESCRIPTION"};
	      private final String[] CMD_LIST_2 =
	          {"ghsList","printBatteryAge",
	        	   "cfgPhyList","spmShowMaps","spmShow","getObjectGraph_MT,1",
	        	   "getObjectGraph_MT,4","getObjectGraph_MT,8","ccmStateAnalyze,8","dqflush",
	        	   "ionShow,99","showEnclosures","showEnclosuresPage81",
	        	   "fcDump","fcAll","hddDump","netCfgShow","dqprint,\"tail=5000\"",
	        	   "dqlist","socShow","showSdStatus"};
    
	      private final String[] SAS_CMD_LIST = 	
	    		  {   "fbiShow", 
	    			  "sasShowChannels", 
	    			  "sasShowDevices", 
	    			  "sasShowCmdBuffers,0", 
	    			  "sasShowCmdBuffers,1", 
	    			  "sasShowHosts", 
	    			  "sasShowEnclosures", 
	    			  "ssmDisableDebugLocking", 
	    			  "ssmShowTree,2", 
	    			  "ssmShowTree,3", 
	    			  "ssmShowEncl,100", 
	    			  "ssmDumpEncl,100", 
	    			  "discreteLineTableShow" 
	    		  }; 
	      
	      StateCapture(){
	         
	      }
	      
	      public boolean collectStateCapture()
	      {
	         boolean ret = false;
	         
	         // The command list is built once per StateCapture. Each fallback creates a new one,
	         // so it reflects the current bundle.
	         if (m_CmdList.size() == 0)
	        	 buildCmdList();
	         
	         for(int i=0;i<m_ControllerPaths.length;i++)
	         {
	            m_Writer.setcontrollerRef(m_ControllerPaths[i].getControllerRef());
	       
	            Enumeration e = m_CmdList.elements();
	            
	            while (e.hasMoreElements())
	            {
	               String cmd = (String)e.nextElement();
	               ret = exeShellCommand(m_Clients[i],cmd);
	            }
	         }
	         
	         // Only the last shell command's result is returned. Earlier failures are not
	         // reported.
	         return ret;
	      }
	      
	      private void buildCmdList()
	      {
	    	int i, size;  
	        int noOfVolumes, hNo;
	        Object val[] = new Object[1];
	      
	    	size = CMD_LIST_1.length;
	        m_CmdList = new Vector<String>(size, 1);
	        	
	        //create vector list for storing cmds
	        for (i = 0; i < size; i++)
	        	m_CmdList.addElement(CMD_LIST_1[i]);
	         
	 	    //add vdShow cmd for each volume 
	        Volume volList[] = m_LastBundle.getVolume();
	        
	        noOfVolumes = volList.length;
	        
	        // Each volume adds a vdShow line and, in the loop below, a cfgUnit line with its
	        // handle.
	        for (i = 0; i < noOfVolumes; i++)
	        {
	        	hNo = volList[i].getVolumeHandle();
	        	val[0] = Integer.toString(hNo); 
	            m_CmdList.addElement("vdShow,"+val[0]);
	        }
	            
	        //add cfgUnit cmd for each volume 
	        Volume volList1[] = m_LastBundle.getVolume();
	        noOfVolumes = volList1.length;
	        for (i = 0; i < noOfVolumes; i++)
	        {
	        	hNo = volList1[i].getVolumeHandle();
	            val[0] = Integer.toString(hNo); 
	            // Handles come from the same bundle as vdShow, so both lists cover the same
	            // volumes.
	            m_CmdList.addElement("cfgUnit,"+val[0]);
	        }
	    
	        //add CMD_LIST_2
	    	size = CMD_LIST_2.length;
	        for (i = 0; i < size; i++)
	     	    m_CmdList.addElement(CMD_LIST_2[i]);
	    	    
	        // Add the SAS cmd list if SAS Interface present
	        if(lookForSASInterface())
	        {
	        	size = SAS_CMD_LIST.length;
	        	for (i = 0; i < size; i++)
	        		m_CmdList.addElement(SAS_CMD_LIST[i]);
	        	
	        }
	        return;
	      }
          private boolean lookForSASInterface()
          {
        	  boolean ret = false;
        	  Controller[] controllers = m_LastBundle.getController();
        	  // Only controller 0's drive interfaces are examined.
        	  IOInterfaceTypeData[] driveInfs = controllers[0].getDriveInterfaces();
        	  
        	  for (int i = 0; i < driveInfs.length; i++)
			  {   
				  if(driveInfs[i].getInterfaceType().getValue()
						     == IOInterfaceType.IO_IF_SAS)
				  {
					  ret = true;
					  break;
				  }	    				
			  }
        	  return ret;
          }
	}	
}
