package zaltevo.sdksupport;

import zaltevo.VersionStamp;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.SDKSupportCoupler;
import zaltevo.shared.SDKSupportCouplerV2;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import org.xml.sax.SAXException;

/**
 * This class is main entry point to <code>SupportBundleTranslator</code> utility
 */
public class SupportBundleTranslator
{	
	public static final String RESOURCE_BUNDLE_BASE_NAME = "zaltevo/sdksupport/TranslatorStrings";
	private static ResourceBundle m_Resource = null;
	
	private static final String PATH_SUPPORTBUNDLECOUPLER = "sdksupport.SupportBundleCoupler";
	private static final String PATH_EMW_VERSIONSTAMP = "zaltevo.dmv.VersionStamp";
	private static final String PATH_PHONEHOME_PACKAGE = "zaltevo.dmv.phonehome";
	private static final String PATH_SDKSERVICEBROKER = "zaltevo.dmv.internal.SDKServiceBroker";
	private static final String PATH_REPOSITORYSERVICE = "zaltevo.services.sa.ASUPCSBContentAttributeService";
	
	public static final String SID_ASUP_CSB_CONTENT_ATTRIBUTE_SERVICE = "ASUPCSBContentAttributeService";
	public static final String SID_ASUP_CSB_REPOSITORY_SERVICE = "ASUPCSBRepositoryService";
	public static final String SID_CREATE_ASUPMSGHEADERGENERATOR_SERVICE = "CreateASUPMsgHeaderGeneratorService";
	
	/**
	 * Each switch is exactly two characters, a dash plus a letter, which is what OPTION_TAG_LENGTH
	 * assumes when updateArgument splits off an attached value.
	 */
	private static final String INPUT_FILE_NAME = "-" + "i";
	private static final String OUTPUT_FILE_NAME = "-" + "o";
	private static final String OPTION_TRACE = "-" + "t";
	private static final String OPTION_VERSION = "-" + "v";
	private static final String OPTION_INDICATOR = "-";
	private static final String OPEN_BRACKET = "(";
	private static final String CLOSE_BRACKET = ")";
	private static final String SPACE = " ";
	private static final String DOT = ".";
	private static final String DOUBLE_QUOTE = "\"";
	private static final String SEMI_COLON = ";";
    private static final String VERSION_NOT_AVAILABLE = "Version Not Available";
    private static final String TRANSLATOR = "Translator";
    private static final String CAPTURE = "Capture";
	private static final String GET_VERSION_METHOD = "getVersion";

	private static final String OUT_FILE_PREFIX = "BundleAndHeader";
	private static final String LEGACY_OUT_FILE_PREFIX="Bundle";
	private static final String LEADING_ZERO = "0";
	
	/**
	 * Two hex digits per byte; byteToString pads a one-digit result with a leading zero.
	 */
	private static final int BYTE_LENGTH = 2;
	private static final int OPTION_TAG_LENGTH = 2;
	/**
	 * Management class versions at or above this number get the SDKSupportCouplerV2 coupler, which
	 * needs the service broker, and a "BundleAndHeader.<subset>" file name. Lower versions get the
	 * plain coupler and the "Bundle" prefix.
	 */
	private static final int GALENA_MGMT_CLASS_VERSION=1086;
	private static final String CSB_SUBSET_COMPLETE = "Complete";
 
	private static final String CSB_COLLECTION_TIME_NOT_AVAILABLE = "0";
	   
	private static final String SAVE_COMMAND = "save storageArray supportData file=";
	private static final String CSB_SUBSET_ID = "csbSubsetId=";
	private static final String CSB_TIME_STAMP = "csbTimeStamp=";
	
	    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT =  Trace.getComponent(66);
		/**
		 * Stays null unless initializeEMWServices ran. It is held as Object because its class is
		 * loaded by name.
		 */
		private Object m_ServiceBroker = null;
	/**
	 * Creates an instance of <code>SupportBundleTranslator</code> utility class.
	 */
	public SupportBundleTranslator()
	{
		
	}
	
    /**
     * The main method parses the arguments and invokes methods to validate them and <br>
     * to translate the capture into SupportBundle.
     * 
     * @param args
     */
    public static void main( String[] args )
    {
        // Flow: parse, validate, handle -v and -t, then translate only when some other switch
        // remains. Any TranslationFailedException ends the process with its error code; a
        // successful run returns normally.
        SupportBundleTranslator sbt = null;
        Map<String, String> arguments = new HashMap<String, String>();
		boolean argsValid = false;
		
		// Loaded first because every message, including the usage text printed in the catch, comes
		// from this bundle.
		m_Resource = ResourceBundle.getBundle( RESOURCE_BUNDLE_BASE_NAME );
		
        try
        {
        	sbt = new SupportBundleTranslator();
        	
        	arguments = sbt.getParsedArguments( args );
        	sbt.validateArguments( arguments );
        	argsValid = true;
        	
        	// processOptionalArguments counts only -v and -t, so translation runs only if some
        	// other switch remains. "-v" alone gives 1 < 1, which is false, so nothing is
        	// translated. "-i cap.xml -t tr.txt" gives 1 < 2, so start runs. Validation has
        	// already ensured that any remaining switch set includes -i.
        	if ( sbt.processOptionalArguments( arguments ) < arguments.size() )
        	{
        		sbt.start( arguments );
        	}
        }
        catch( TranslationFailedException tfe )
        {
        	//print the above error messages onto the command window
			System.out.println();
			System.out.println( tfe.getErrorMessage() );
			
			//
			// Arguments are not valid, we are not writing usage if arguments are valid.
			//
			if ( !argsValid )
			{
				// Usage is printed only when parsing or validation failed; a failure during
				// translation shows just the error message. sbt is already set, because
				// construction comes before any step that can throw.
				sbt.printUsage();
			}
			
			System.exit( tfe.getErrorCode() );
        }
    }


	/**
	 * Translates the input capture file into a support bundle.
	 * 
	 * @param args <code>Map</code> of the parsed arguments
	 * @throws TranslationFailedException if any of the conversion steps fail.
	 */
	private void start( Map<String, String> args ) throws TranslationFailedException
	{
		// Steps run in a fixed order: global properties, management class version, collection
		// time, output name, optional services, coupler, then the save command. The services must
		// exist before the coupler is created, because a V2 coupler is given the broker they
		// populate.
		SupportDataReader xmlReader = null;
		String inFile = null;
		String outFile = null;
		String mgmtVersion = null;
		SDKSupportCoupler sdkSupportCoupler = null;
		String collectSubSet = null;
		String csbTimeStamp = null;

		traceArguments( args );
		
		//
		// write a message to inform user that translation started.
		//
		System.out.println( m_Resource.getString( "INIT_MSG" ) );
		
		inFile = args.get( INPUT_FILE_NAME );
		
		//
		//  Support Data Reader
		//
		xmlReader = createSupportDataReader( inFile );
		
		// The reader is created outside the try, so a failed creation leaves no reader to close.
		try
		{
			//
			// Initialize global properties
			//
			setGlobalProperties( xmlReader );
			  
			//
			// management class version
			//
			mgmtVersion = xmlReader.readMgmtVersion();
			// Without a management class version, neither the coupler class nor the file name can
			// be derived, so translation stops here.
			if ( mgmtVersion == null )
			{
				SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_MGMT_CLASS );
				String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_MGMT_CLASS" ), returnCode.getReturnCode(), args.get( INPUT_FILE_NAME ) );
				
				SUPPORTDATA_TRACE_COMPONENT.println( Level.SEVERE, message );
				
				throw new TranslationFailedException( returnCode, message );
			}
			
			csbTimeStamp = xmlReader.readCSBCollectionTime();
			// Missing and empty collection times are treated alike. Both become "0", which then
			// appears in the file name and in the csbTimeStamp= argument.
			if ( ( null == csbTimeStamp ) || csbTimeStamp.equals(""))
			{
					csbTimeStamp = CSB_COLLECTION_TIME_NOT_AVAILABLE;
					SUPPORTDATA_TRACE_COMPONENT.println( Level.WARNING, "Could not read collection time setting the collection time to 0." );
			}
			
			//
			// generate output file name 
			//
			outFile = args.get( OUTPUT_FILE_NAME );
			// An -o given without a value is stored as "", so it falls back to the generated name
			// just like an absent -o.
			if ( outFile == null || outFile.equals("") )			
			{
				outFile = generateOutFileName( xmlReader, mgmtVersion, csbTimeStamp );
			}
			
			collectSubSet = xmlReader.readCSBSubsetType();
			// A subset type in the capture is the only trigger for defining the services. This
			// must come before createSDKSupportCoupler, which hands m_ServiceBroker to a V2
			// coupler. With no subset type, a management class version at or above
			// GALENA_MGMT_CLASS_VERSION is reported as a management class error.
			if( collectSubSet != null )
			{
				initializeEMWServices(); 
			}

			//
			// SDK support Coupler
			//
			sdkSupportCoupler = createSDKSupportCoupler( xmlReader, mgmtVersion, args.get( INPUT_FILE_NAME ) );

			//
			// execute SAVE command through CLI facility 
			//
			if( collectSubSet == null )
			{	
				executeCLICommand( sdkSupportCoupler, outFile );
			}
			else
			{
				executeCLICommand( sdkSupportCoupler, outFile, collectSubSet, csbTimeStamp );
			}
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Translation successful" );
		}
		catch( TranslationFailedException e )
		{
			//
			// Make sure that the input file gets closed.
			//
			xmlReader.close();
			
			throw e;
		}
		
		//
		// close the support data reader
		//
		xmlReader.close();
		
	}
	
	/**
	 * Gets instance of <code>SupportDataReader</code> class and sends it back
	 * 
	 * @param inputFileName Input file name
	 * @return <code>SupportDataReader</code> object
	 * @throws TranslationFailedException in case of any parsing / reading errors
	 */
	private SupportDataReader createSupportDataReader( String inputFileName ) throws TranslationFailedException
	{
		SupportDataReader supportDataReader = null;

		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Creating Support Data Reader" );
		
		try
		{
			supportDataReader = new SupportDataReader( inputFileName, m_Resource );
		}
		catch( IOException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_READING );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_READING" ), returnCode.getReturnCode(), inputFileName );
			
			traceAndThrowException( e, returnCode, message );
		}
		catch ( SAXException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_PARSING );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_PARSING" ), returnCode.getReturnCode(), inputFileName );
			
			traceAndThrowException( e, returnCode, message );
		}

		// traceAndThrowException always throws, so a null reader is never returned from a caught
		// failure.
		return supportDataReader;
	}
	
	/**
	 * The version stamp class is loaded by name and needs a public no-argument constructor and a
	 * public getVersion method. Each reflective failure maps to its own return code.
	 */
	private void setGlobalProperties( SupportDataReader xmlReader ) throws TranslationFailedException
	{
		try
		{
			//
			// Create Version Stamp object to get the EMW version
			//
			Class versionStampClass = Class.forName( PATH_EMW_VERSIONSTAMP );
			Object versionStampObject = versionStampClass.newInstance();
			Method versionInfo = versionStampClass.getMethod( GET_VERSION_METHOD );
			Object emwVersion = versionInfo.invoke( versionStampObject );
			
			String captureVersion = xmlReader.readSDKVersion();
			if ((null == captureVersion ) || captureVersion.equals("") )
			{
				captureVersion = VERSION_NOT_AVAILABLE;
			}
			String translatorVersion = VersionStamp.getVersion();
			
			//
			// Get the user defined app version string
			//
			String topLevelAppVersion = emwVersion + SPACE + OPEN_BRACKET + SPACE + TRANSLATOR + SPACE + 
			   translatorVersion + SPACE + SPACE + CAPTURE + SPACE + captureVersion + SPACE + CLOSE_BRACKET + SPACE;
			
			// Example: EMW version "E1", translator "T1" and no capture version give "E1 (
			// Translator T1  Capture Version Not Available ) ", with two spaces before "Capture"
			// and a trailing space.
			GlobalProperties.setGlobalPropertyString( GlobalProperties.TOP_LEVEL_APP_VERSION,
							topLevelAppVersion );
		}
		catch( ClassNotFoundException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_CLASS_NOT_FOUND );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_CLASS_NOT_FOUND" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch (IllegalAccessException e) 
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_ILLEGAL_ACCESS );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_ILLEGAL_ACCESS" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		 } 
		 catch( InstantiationException e )
		 {
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_INSTANTIATION );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_INSTANTIATION" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
	     }
		catch(NoSuchMethodException e)
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_NOSUCH_METHOD );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_NOSUCHMETHOD" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch(InvocationTargetException e)
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_INVOCATION_TARGET );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_INVOCATIONTARGET" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		 
	}
	
	/**
	 * Creates an instance of the SDK Support Coupler class.
	 * 
	 * @param xmlReader - an instance of the SupportDataReader used to access the header data.
	 * @param mgmtVersion - The Management class version
	 * @param inFile - The input file name
	 * @return an instance of the SDK Support Coupler.
	 * @throws TranslationFailedException is failure to create the SDK Support Coupler.
	 */
	private SDKSupportCoupler createSDKSupportCoupler( SupportDataReader xmlReader, String mgmtVersion, String inFile ) throws TranslationFailedException
	{
		String packagePrefix = null;
		SDKSupportCoupler sdkSupportCoupler = null;
		
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Creating SDK coupler" );
		
		try
		{
			//
			// Extract the numeric version between the first dot and "api", and the package 
			// prefix of the Management Class up to its last dot
			//
			String compatPackage = mgmtVersion.toLowerCase();
			int dotLoc = compatPackage.indexOf(DOT);
			int apiLoc = compatPackage.indexOf("api");
			// Reads the number from two characters past the first dot up to "api"; the end index
			// reduces to apiLoc. Example: "pkg.v1086api.Mgmt" is lowercased to
			// "pkg.v1086api.mgmt", giving dotLoc 3 and apiLoc 9, so substring(5, 9) is "1086".
			// OPTION_TAG_LENGTH is reused here as that offset of 2. If the span is not an integer,
			// the unchecked NumberFormatException is not caught here.
			Integer mgmtVersionInt = new Integer(compatPackage.substring(dotLoc+OPTION_TAG_LENGTH,(dotLoc+OPTION_TAG_LENGTH)+(apiLoc-(dotLoc+OPTION_TAG_LENGTH))));
			
			//found out the integer value
			int mgmtVersionInt_new = mgmtVersionInt.intValue();

			// Keeps everything up to and including the last dot of the original-case string. For
			// "pkg.v1086api.Mgmt" that is "pkg.v1086api.", so the class loaded is
			// "pkg.v1086api.sdksupport.SupportBundleCoupler".
			packagePrefix = mgmtVersion.substring( 0, mgmtVersion.lastIndexOf( DOT ) + 1 );
			
			//
			// First step, instantiate the appropriate version of the support bundle coupler.
			//
			Class clazz = Class.forName( packagePrefix + PATH_SUPPORTBUNDLECOUPLER );
			
			//for management class version at or above GALENA_MGMT_CLASS_VERSION, we use new coupler 
			if (mgmtVersionInt_new >= GALENA_MGMT_CLASS_VERSION)
			{
				// In this branch the loaded class must implement SDKSupportCouplerV2, and it is
				// initialized with both the reader and the broker.
				sdkSupportCoupler = (SDKSupportCouplerV2) clazz.newInstance();
				// This is false while m_ServiceBroker is still null, which happens when the
				// capture had no CSB subset type. It is also false when the loaded broker class is
				// not a ServiceBroker.
				if (m_ServiceBroker instanceof ServiceBroker)
				{
					ServiceBroker broker = (ServiceBroker)m_ServiceBroker;
					((SDKSupportCouplerV2)sdkSupportCoupler).initialize( xmlReader, broker );	
				}
				else
				{
					SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_MGMT_CLASS );
					String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_MGMT_CLASS" ), returnCode.getReturnCode(), inFile );
					throw new TranslationFailedException(returnCode, message);
				}
				
			}
			else
			{
				// Older management classes are initialized with the reader only.
				sdkSupportCoupler = (SDKSupportCoupler) clazz.newInstance();
				sdkSupportCoupler.initialize( xmlReader );
			}
		}
		catch( ClassNotFoundException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_CLASS_NOT_FOUND );
			// Unlike the other class-not-found messages, this one also names the package prefix.
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_CLASS_NOT_FOUND" ), returnCode.getReturnCode(), packagePrefix, VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch( IllegalAccessException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_ILLEGAL_ACCESS );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_ILLEGAL_ACCESS" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch( InstantiationException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_INSTANTIATION );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_INSTANTIATION" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch( DeviceCouplerCreationException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_DEVICE_COUPLER );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_DEVICE_COUPLER" ), returnCode.getReturnCode() );
			traceAndThrowException( e, returnCode, message );
		}

		return sdkSupportCoupler;
	}
	
	/**
	 * Generating a CLI scripting engine, build a cliCommand from outFile name <br>
	 * Execute the cliCommand, manage any exception
	 * 
	 * @param sdkSupportCoupler
	 * @param outFile
	 * @throws TranslationFailedException
	 */
	private void executeCLICommand( SDKSupportCoupler sdkSupportCoupler, String outFile ) throws TranslationFailedException
	{
		
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Executing CLI command" );
		try
		{
			// Example with outFile "out.zip": save storageArray supportData file="out.zip"; The
			// engine reads this single command from a string and writes to System.out with
			// autoflush.
			String cmdStr = SAVE_COMMAND + DOUBLE_QUOTE + outFile + DOUBLE_QUOTE + SEMI_COLON;
			ScriptEngineControl scriptEngineControl = sdkSupportCoupler.createCLIScriptEngine(new BufferedReader(new StringReader(cmdStr)),
																							  new BufferedWriter(new PrintWriter(System.out, true)));
			System.out.println( m_Resource.getString( "START_MSG" ) );
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, m_Resource.getString( "START_MSG" ) );
			scriptEngineControl.execute(false);	
			System.out.println( m_Resource.getString( "END_MSG" ) );
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, m_Resource.getString( "END_MSG" ) );
		}
		catch( ScriptExceptionControl ec )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_SCRIPT_EXCEPTION );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_SCRIPT_EXCEPTION" ), returnCode.getReturnCode() );
			traceAndThrowException( ec, returnCode, message );
		}
	}

	/**
	 * Process the CLI command
	 * 
	 * @param sdkSupportCoupler
	 * @param outFile
	 * @param CSBsubsetId
	 * @param CSBtimeStamp
	 * @throws TranslationFailedException
	 */
	private void executeCLICommand( SDKSupportCoupler sdkSupportCoupler, String outFile, String CSBsubsetId, String CSBtimeStamp ) throws TranslationFailedException
	{
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Executing CLI command" );
		try
		{
			// Example with subset "S" and time "0": save storageArray supportData file="out.zip"
			// csbSubsetId=S csbTimeStamp=0;
			String cmdStr = SAVE_COMMAND + DOUBLE_QUOTE + outFile + DOUBLE_QUOTE + SPACE 
								+ CSB_SUBSET_ID + CSBsubsetId + SPACE 
								+ CSB_TIME_STAMP + CSBtimeStamp + SEMI_COLON;
			
			ScriptEngineControl scriptEngineControl = sdkSupportCoupler.createCLIScriptEngine(new BufferedReader(new StringReader(cmdStr)),
																							  new BufferedWriter(new PrintWriter(System.out, true)));
			System.out.println( m_Resource.getString( "START_MSG" ) );
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, m_Resource.getString( "START_MSG" ) );
			scriptEngineControl.execute(false);
			System.out.println( m_Resource.getString( "END_MSG" ) );
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, m_Resource.getString( "END_MSG" ) );
		}
		catch( ScriptExceptionControl ec )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_SCRIPT_EXCEPTION );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_SCRIPT_EXCEPTION" ), returnCode.getReturnCode() );
			traceAndThrowException( ec, returnCode, message );
		}
    
	}

	/**
	 * Go over the arguments given and extract the switches and their values.
	 * A map is constructed and returned to the caller.
	 * 
	 * @param args <code>String</code> array of the arguments passed into the utility
	 * @return A <code>Map</code> containing all the arguments found in the input.
	 */
	private Map<String, String> getParsedArguments( String[] args )
	{
		//
		// Trace the given arguments array
		//
		for( String argsElement : args )
		{
			// These lines are written before -t enables tracing in processOptionalArguments.
			SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "command line arg:" + argsElement );
			
		}
		
		Map<String, String> arguments = new HashMap<String, String>();
		
		//
		// Checking for null or an empty list
		//
		if ( args != null && args.length > 0 )
		{
			int    i;

			for ( i = 0; i < args.length; /* i incremented in updateArgument */ )
			{
				// Any argument starting with "-" is treated as a switch, including "-" on its own.
				// updateArgument decides whether the next argument is consumed as its value.
				if ( args[i].startsWith( OPTION_INDICATOR ) )
				{
					i = updateArgument( args, i, arguments );
				}
				else
				{
					//
					// No switches in this argument but still we are saving this argument as argument name with empty argument value
					//
					arguments.put(args[i], "");
					i++;
				}
			}
		}
		
		return arguments;
	}

	/**
	 * Given the list of arguments and the specific argument and its index, <br>
	 * create a entry in the map. The entry has a key (the switch including the leading <br>
	 * "-") and the value (attached to the switch or the next argument). Those arguments <br>
	 * that do not have values, give an empty string as a value.
	 * 
	 * @param args <code>String</code> arry of all arguments passed to the utility
	 * @param index Index of the argument that needs processing
	 * @param arguments <code>Map</code> object that will get the updated map entry based on this argument
	 * @return Index+2 if the value was the next argument, Index+1 otherwise
	 */
	private int updateArgument( String[] args, int index, Map<String, String> arguments )
	{
		// Returns the index of the next unread argument. A repeated switch replaces the earlier
		// value in the map.
		int    next  = index+1;
		String key   = args[index];
		
		// A value may be attached to the switch. "-ifile.xml" becomes key "-i" with value
		// "file.xml", and "-xyz" becomes key "-x" with value "yz".
		if ( key.length() > OPTION_TAG_LENGTH )
		{
			String value = key.substring(OPTION_TAG_LENGTH);
			key          = key.substring(0, OPTION_TAG_LENGTH);
			
			arguments.put( key, value );
		}
		else
		{
			// The condition args.length - index >= 2 means a following argument exists. {"-i",
			// "a.xml"} at index 0 stores "a.xml" and returns 2. {"-i", "-t", "x"} at index 0
			// stores "" for "-i", because the next argument starts with "-".
			if ( args.length-index >= OPTION_TAG_LENGTH && !args[index+1].startsWith( OPTION_INDICATOR ) )
			{
				arguments.put( key, args[index+1] );

				next++;
			}
			else
			{
				arguments.put( key, "" );
			}
		}
		
		return next;
	}

	/**
	 * Given a map of the switches and their values, validates the arguments.   Make sure that the required argument 
	 * are supplied and dependent switches are supplied correctly. 
	 * 
	 * @param arguments List of switches and their values. 
	 * @throws TranslationFailedException This exception will have all the details of the first 
	 * condition that failed and its error message.
	 */
	private void validateArguments( Map<String, String> arguments ) throws TranslationFailedException
	{
		// Checks run in this order, and only the first failing one is reported. "-v" alone is
		// valid; every other combination needs -i.
		SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_OK );
		String message = null;
		
		//
		// At least one argument is required
		//
		if ( arguments == null || arguments.size() == 0 )
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_NO_ARGUMENTS );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_NO_ARGUMENTS" ), returnCode.getReturnCode() );
		}
		else if ( arguments.size() == 1 &&                 // Only one switch used  and 
				  ( !arguments.containsKey(INPUT_FILE_NAME) && // out of either -v or -i should be used. If both are anyway not used, then
				   !arguments.containsKey(OPTION_VERSION) ) ) //
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_MISSING_REQUIRED_PARAMETERS );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_MISSING_REQUIRED_PARAMETERS" ), returnCode.getReturnCode() );
		}
		else if ( arguments.size() == 1 && arguments.containsKey(OPTION_VERSION) )
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_OK );
		}
		else if ( arguments.containsKey(INPUT_FILE_NAME)==false )
		{
			// For other than -v mandatory parameter is -i, if its not supplied then
			//
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_INPUTFILE_NOT_SPECIFIED );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_INPUTFILE_NOT_SPECIFIED" ), returnCode.getReturnCode() );
		}
		else if ( arguments.containsKey(OPTION_TRACE) && ( arguments.get(OPTION_TRACE) == null || arguments.get(OPTION_TRACE).length() == 0 ) )
		{
			// -t is supplied but without a value
			//
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_TRACEFILE_NOT_SPECIFIED );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_TRACEFILE_NOT_SPECIFIED" ), returnCode.getReturnCode() );
		}
		else
		{
			// -i is present and -t, if present, has a value
			//
			
			// We would not accept any switches other than these four, so check if these are the only switches used
			checkForIllegalArguments( arguments );
			
			// Now, make sure that the input file is points to a valid file on the disk
			//
			validateInputFile( arguments.get(INPUT_FILE_NAME) );
			
			// If -t (trace file) is specified then validate it
			//
			if ( arguments.containsKey(OPTION_TRACE) )
			{
				// Only the trace file goes through validateOutputFile; the -o value is not checked
				// here.
				validateOutputFile( arguments.get(OPTION_TRACE) );
			}
		}
		
		verifyAndThrowException( returnCode, message );
	}
	
	/**
	 * Checks if any switches other than '-i', '-o', '-v' or '-t' has been used
	 * 
	 * @param arguments
	 */
	private void checkForIllegalArguments( Map<String, String> arguments ) throws TranslationFailedException
	{
		SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_OK );
		String message = null;
		
		// With several unknown switches, which one is reported depends on HashMap iteration order.
		for ( String key : arguments.keySet() )
		{
			if ( !key.equals(INPUT_FILE_NAME) &&
				 !key.equals(OUTPUT_FILE_NAME) &&
				 !key.equals(OPTION_TRACE) &&
				 !key.equals(OPTION_VERSION) )
			{
				returnCode.setReturnCode( SupportReturnCode.RETURNCODE_INVALID_SWTICH );
				message = MessageFormat.format( m_Resource.getString( "RETURNCODE_INVALID_SWTICH" ), returnCode.getReturnCode(), key );
				
				throw new TranslationFailedException( returnCode, message );
			}
		}
	}
	
	/**
	 * Checks if the given file is valid, its present in disk, and is readable
	 * 
	 * @param inputFileName
	 */
	private void validateInputFile( String inputFileName ) throws TranslationFailedException
	{
		SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_OK );
		String message = null;
		
		File inputFile = new File( inputFileName );
		
		//
		// Check if the input file exists and and is a file
		//
		validateFileExistence( inputFile );
		
		//
		// Make sure that input file is readable
		//
		if ( !inputFile.canRead() )
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_FILE_NOT_READABLE );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_FILE_NOT_READABLE" ), returnCode.getReturnCode(), inputFileName );
		}
		
		verifyAndThrowException( returnCode, message );
	}
	
	/**
	 * Validates if the output file points to a path that exists on disk. If the output file is already 
	 * a disk file then it must be writable.
	 * 
	 * @param outputFileName The name of the output file.
	 */
	private void validateOutputFile( String outputFileName ) throws TranslationFailedException
	{
		SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_OK );
		String message = null;
		
		File outputFile = new File( outputFileName );
		
		//
		// Check that the output file is not a directory
		//
		if ( outputFileName.endsWith(File.separator) || outputFile.isDirectory() )
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_OUTPUTFILE_NOT_A_FILE_NAME );
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_OUTPUTFILE_NOT_A_FILE_NAME" ), returnCode.getReturnCode(), outputFileName, File.separator );
		}
		else
		{
			// If output file exists, it must be writable
			//
			if ( outputFile.exists() && !outputFile.canWrite() )
			{
				returnCode.setReturnCode( SupportReturnCode.RETURNCODE_FILE_NOT_WRITABLE );
				message = MessageFormat.format( m_Resource.getString( "RETURNCODE_FILE_NOT_WRITABLE" ), returnCode.getReturnCode(), outputFileName );
			}
			else
			{
				// validate if the directory exists where the file intends to get created
				//
				if ( outputFile.getParent() != null )
				{
				    File parent = new File( outputFile.getParent() );
				    if ( !parent.exists() )
				    {
				    	returnCode.setReturnCode( SupportReturnCode.RETURNCODE_DIRECTORY_DOES_NOT_EXIST );
				    	message = MessageFormat.format( m_Resource.getString( "RETURNCODE_DIRECTORY_DOES_NOT_EXIST" ), returnCode.getReturnCode(), outputFile.getParent() );
				    }
				}
			}
		}
		
		verifyAndThrowException( returnCode, message );
	}
	
	/**
	 * Checks if that the the file pointed by the given File handle exists and it is a 
	 * regular file - as opposed to a directory. Creates and throws appropriate exceptions 
	 * based on the failure.
	 * 
	 * @param file File handle to be verified
	 */
	private void validateFileExistence( File file ) throws TranslationFailedException
	{
		SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_OK );
		String message = null;
		
		if ( !file.exists() )
		{
			returnCode.setReturnCode( SupportReturnCode.RETURNCODE_FILE_NOT_EXIST );
			// Messages name only the last path component, not the full path.
			message = MessageFormat.format( m_Resource.getString( "RETURNCODE_FILE_NOT_EXIST" ), returnCode.getReturnCode(), file.getName() );
		}
		else
		{
			if ( !file.isFile() )
			{
				returnCode.setReturnCode( SupportReturnCode.RETURNCODE_NOT_A_FILE );
				message = MessageFormat.format( m_Resource.getString( "RETURNCODE_NOT_A_FILE" ), returnCode.getReturnCode(), file.getName() );
			}
		}
		
		verifyAndThrowException( returnCode, message );
	}
	
	/**
	 * Validates the return code and throws <code>TranslationFailedException</code> containing 
	 * the given return code and error message unless the return code is 0.
	 * 
	 * @param returnCode
	 * @param errorMessage
	 */
	private void verifyAndThrowException( SupportReturnCode returnCode, String errorMessage ) throws TranslationFailedException
	{
		// Callers leave the message null while the code stays OK, since the message is used only
		// when throwing.
		if ( returnCode.getReturnCode() != SupportReturnCode.RETURNCODE_OK )
		{
			throw new TranslationFailedException( returnCode, errorMessage );
		}
	}

	/**
	 * Validates and handles additional optional arguments.
	 * 
	 * @param arguments The command line switches and values
	 * @return Number of arguments processed.
	 * @throws TranslationFailedException 
	 */
	private int processOptionalArguments( Map<String, String> arguments ) throws TranslationFailedException
	{
		// Returns how many of -v and -t were present, from 0 to 2; main compares this with the
		// total argument count.
		int processed = 0;
		
		//
		// Handle the version display (-v) if present
		//
		if ( arguments.containsKey( OPTION_VERSION ) )
		{
			System.out.println( MessageFormat.format( m_Resource.getString( "ABOUT_TEXT" ), VersionStamp.getVersion() ) );
			processed++;
		}
		
		//
		// Handle the trace (-t) if present
		//
		if ( arguments.containsKey( OPTION_TRACE ) )
		{
			// These component ids are passed to Trace as given; 66 is also the id of
			// SUPPORTDATA_TRACE_COMPONENT. The -t value is the trace file name, which
			// validateArguments has already required to be non-empty.
			int traceBitMap[] = new int[] {0, 1, 4, 66, 79};
			try
			{
				Trace.getTrace().enableComponents( traceBitMap, arguments.get( OPTION_TRACE ) );
			} 
			catch( IOException failedException ) 
			{
				SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_FAILED_TO_ENABLE_TRACE );
				traceAndThrowException( failedException, returnCode, MessageFormat.format( m_Resource.getString( "RETURNCODE_FAILED_TO_ENABLE_TRACE" ), returnCode.getReturnCode() ) );
			}
			
			processed++;
		}
		
		return processed;
	}


    /**
     * Creates a trace dump, throws a <code>TranslationFailedException<code>
     * 
     * @param exception The associated exception.
     * @param returnCode The return code associated with the exception.
     * @param errorMessage The Error message associated with the exception.
     * @throws TranslationFailedException
     */
    private void traceAndThrowException( Exception exception, SupportReturnCode returnCode, String errorMessage ) throws TranslationFailedException
    {
    	// Always throws; callers rely on this to skip the rest of their code after a failure.
    	SUPPORTDATA_TRACE_COMPONENT.printStackTrace( Level.SEVERE, exception );
    	SUPPORTDATA_TRACE_COMPONENT.println( Level.SEVERE, errorMessage );
    	
		throw new TranslationFailedException( returnCode, errorMessage );
    }
    
	/**
	 * Lists all command line arguments to the trace system.
	 * 
	 * @param arguments Map of command line arguments and their values.
	 */
	private void traceArguments( Map<String, String> arguments )
	{
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Input file name:" + arguments.get(INPUT_FILE_NAME) );
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Output file name:" + arguments.get(OUTPUT_FILE_NAME) );
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Trace file name:" + arguments.get(OPTION_TRACE) );
		SUPPORTDATA_TRACE_COMPONENT.println( Level.FINE, "Version option:" + arguments.get(OPTION_VERSION) );
	}
	
     /**
     * Displays the usage message
     */
    private void printUsage()
    {
        System.out.println( m_Resource.getString( "USAGE_MESSAGE" ) );
    }

    /**
     * creates the output file name
     * 
     * @param xmlReader
     * @param mgmtVersion
     * @param csbTimeStamp
     * @return the supportdata file name
     */
    String generateOutFileName(SupportDataReader xmlReader, String mgmtVersion, String csbTimeStamp)
    {
    	// Builds the name as [OUT_FILE_PATH]prefix.WWN.label.timestamp. With WWN "600A", label
    	// "arr1" and time "0": version 1086 and subset "Complete" give
    	// "BundleAndHeader.Complete.600A.arr1.0", while a version below 1086 gives
    	// "Bundle.600A.arr1.0".
    	String filename = null;
    	String squareBundle = "5";
    	String storageArrayWWN = xmlReader.readStorageArrayWWN();
    	String storageArrayLabel = xmlReader.readStorageArrayLabel();
		String csbSubsetType = xmlReader.readCSBSubsetType();
		
		// A missing subset type defaults to "Complete" only for the file name. start uses the
		// subset as read, so a null there still selects the shorter save command.
		if ( ( null == csbSubsetType ) || csbSubsetType.equals("")  )
		{
			// setting default csb subset type to the complete bundle 
			csbSubsetType = CSB_SUBSET_COMPLETE; 
			SUPPORTDATA_TRACE_COMPONENT.println( Level.WARNING, "Could not read CSB collection type setting the collection time to " + " " + squareBundle + "." );
		}    
    	
		//extract the management class version
    	String compatPackage = mgmtVersion.toLowerCase();
    	int dotLoc = compatPackage.indexOf(DOT);
		int apiLoc = compatPackage.indexOf("api");
		// This is the same version extraction as in createSDKSupportCoupler: "pkg.v1086api.mgmt"
		// yields 1086.
		Integer mgmtVersionInt = new Integer(compatPackage.substring(dotLoc+OPTION_TAG_LENGTH,(dotLoc+OPTION_TAG_LENGTH)+(apiLoc-(dotLoc+OPTION_TAG_LENGTH))));
		//found out the integer value
		int mgmtVersionInt_new = mgmtVersionInt.intValue();
		
    	String tmpPath = SupportBundleConstants.OUT_FILE_PATH;
    	File check = new File(tmpPath);
    	// The path is prepended only if it exists, and it is concatenated as-is with no separator
    	// added.
    	if(check.exists())
    	{
			filename = tmpPath;
    	}
    	else
    	{
    		filename = new String();
    	}
		
		/*for Galena, we use the new file name = BundleAndHeader.CSBSubSet.WWID.Label.csbTimeStamp*/
		if (mgmtVersionInt_new < GALENA_MGMT_CLASS_VERSION)
		{
			filename = filename+LEGACY_OUT_FILE_PREFIX;
		}
		else
		{
			String tempFileName = OUT_FILE_PREFIX; 
			tempFileName = tempFileName + DOT;
			tempFileName = tempFileName + csbSubsetType;
			
			filename = filename + tempFileName;
		}
		
		filename = filename + DOT;
		filename = filename + storageArrayWWN;
		filename = filename + DOT;
		filename = filename + storageArrayLabel;
		filename = filename + DOT;
		filename = filename + csbTimeStamp;
    	return filename;
    }
    
    /**
     * Each byte becomes two uppercase hex digits. The 0xFF mask stops sign extension, so
     * (byte)0xFF gives "FF" rather than "FFFFFFFF", and 0x0A is padded to "0A"; {0x0A, (byte)0xFF}
     * gives "0AFF".
     */
    private static String byteToString( byte[] bStr ) 
	{
        StringBuffer returnVal = new StringBuffer("");
        
        for (int i=0; i < bStr.length; i++) 
        {
            String hex = Integer.toHexString(bStr[i] & 0x00FF);
            // add leading zeros if necessary
            if (hex.length() < BYTE_LENGTH) 
            {
                returnVal.append("0");
            }
            returnVal.append(hex.toUpperCase());
        }
        
        return returnVal.toString();
	}    
    
    
    /**
	 * Create the ServiceBroker. Register the services needed by the EMWSDKSupportCoupler 
	 */
	private void initializeEMWServices() throws TranslationFailedException
	{
		
		try
		{
				//
				// Hard code the ServiceBroker usage.
				//
				
				Class serviceBrokerClass = Class.forName(PATH_SDKSERVICEBROKER);
				// Needs a public no-argument constructor. This replaces any broker held before.
				m_ServiceBroker = serviceBrokerClass.newInstance();

				Method mtd_DefineService = serviceBrokerClass.getMethod("defineService", new Class[]{String.class, Object.class});
				// Service classes are named "zaltevo.dmv.phonehome.EMW" plus the service id, for
				// example zaltevo.dmv.phonehome.EMWASUPCSBRepositoryService.
				String Path_ContentAttributeService = PATH_PHONEHOME_PACKAGE + "." + "EMW" + SID_ASUP_CSB_CONTENT_ATTRIBUTE_SERVICE;
				String Path_RepositoryService = PATH_PHONEHOME_PACKAGE + "." + "EMW" + SID_ASUP_CSB_REPOSITORY_SERVICE;
				String Path_AsupMsgHeaderService = PATH_PHONEHOME_PACKAGE + "." + "EMW" + "ASUPMsgHeaderGeneratorService";

				Class contentAttributeService = Class.forName(Path_ContentAttributeService);
				Class repositoryService = Class.forName(Path_RepositoryService);
				Class asupMsgHeaderService = Class.forName(Path_AsupMsgHeaderService);

				Object contentAttributeService_object = contentAttributeService.newInstance();
				Object asupMsgHeaderService_object = asupMsgHeaderService.newInstance();
			
				mtd_DefineService.invoke(m_ServiceBroker,  SID_ASUP_CSB_CONTENT_ATTRIBUTE_SERVICE, contentAttributeService_object);

				// The repository constructor takes the content attribute service, typed by the
				// class at PATH_REPOSITORYSERVICE, plus a boolean. The same content attribute
				// instance is both registered and passed in, so the two services share it.
				Class contentAttributeServiceInterface = Class.forName(PATH_REPOSITORYSERVICE);
				Constructor constructor = repositoryService.getConstructor(new Class[]{contentAttributeServiceInterface,boolean.class});
				Object repositoryService_object = constructor.newInstance(new Object[]{contentAttributeService_object,new Boolean(true)});	
				mtd_DefineService.invoke(m_ServiceBroker,  SID_ASUP_CSB_REPOSITORY_SERVICE, repositoryService_object);

				mtd_DefineService.invoke(m_ServiceBroker,  SID_CREATE_ASUPMSGHEADERGENERATOR_SERVICE, asupMsgHeaderService_object);

		}
		catch( ClassNotFoundException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_CLASS_NOT_FOUND );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_CLASS_NOT_FOUND" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch( IllegalAccessException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_ILLEGAL_ACCESS );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_ILLEGAL_ACCESS" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		} 
		catch( InstantiationException e )
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_INSTANTIATION );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_INSTANTIATION" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch(NoSuchMethodException e)
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_NOSUCH_METHOD );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_NOSUCHMETHOD" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		catch(InvocationTargetException e)
		{
			SupportReturnCode returnCode = new SupportReturnCode( SupportReturnCode.RETURNCODE_ERROR_INVOCATION_TARGET );
			String message = MessageFormat.format( m_Resource.getString( "RETURNCODE_ERROR_INVOCATIONTARGET" ), returnCode.getReturnCode(), VersionStamp.getVersion() );
			traceAndThrowException( e, returnCode, message );
		}
		
		
	}
}
