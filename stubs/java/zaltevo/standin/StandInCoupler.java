package zaltevo.standin;

import zaltevo.sdksupport.SDKUtils;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.RPCMsg;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.UnicodeTranslator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the management host's support bundle coupler (the host program can't be had here).
 * Its script engine runs one command, the save command the translator builds:
 * <pre>save storageArray supportData file="name"[ csbSubsetId=subset csbTimeStamp=seconds];</pre>
 * and writes the named bundle (a zip) from what it replays through the data source: a summary,
 * and the recorded result of each call it replays. Any other script is a ScriptExceptionControl.
 */
public class StandInCoupler implements SDKSupportCoupler
{
    private static final Pattern SAVE_COMMAND = Pattern.compile(
        "\\s*save storageArray supportData file=\"([^\"]+)\"(?: csbSubsetId=(\\S+) csbTimeStamp=(\\d+))?;\\s*");
    /** Calls that take no argument, replayed once. */
    private static final int[] ARRAY_CALLS = {43, 40, 513, 673, 117, 141, 79, 153, 51, 42, 165, 143, 184, 403};
    /** Calls that take no argument, replayed for each controller. */
    private static final int[] CONTROLLER_CALLS = {39};

    protected SDKBundleDataSource m_Source = null;

    public void initialize(SDKBundleDataSource source) throws DeviceCouplerCreationException
    {
        m_Source = source;
    }

    public ScriptEngineControl createCLIScriptEngine(final BufferedReader in, final BufferedWriter out)
    {
        return new ScriptEngineControl()
        {
            public void execute(boolean interactive) throws ScriptExceptionControl
            {
                try
                {
                    StringBuilder script = new StringBuilder();
                    for (String line = in.readLine(); line != null; line = in.readLine())
                    {
                        script.append(line).append('\n');
                    }
                    Matcher save = SAVE_COMMAND.matcher(script);
                    if (!save.matches())
                    {
                        throw new ScriptExceptionControl("Unknown command: " + script.toString().trim());
                    }
                    saveSupportData(save.group(1), save.group(2), save.group(3));
                    out.write("Support data saved to " + save.group(1));
                    out.newLine();
                    out.flush();
                }
                catch (IOException e)
                {
                    throw new ScriptExceptionControl(e.toString());
                }
            }
        };
    }

    private void saveSupportData(String fileName, String subset, String timeStamp) throws IOException
    {
        List<byte[]> controllers = new ArrayList<byte[]>();
        for (Iterator it = m_Source.enumerateControllers(); it.hasNext();)
        {
            controllers.add((byte[])it.next());
        }
        String label = m_Source.readStorageArrayLabel();
        String wwn = m_Source.readStorageArrayWWN();
        byte[] saData = m_Source.fetchCommandResult(null, 43, new byte[0]);
        if (saData != null)
        {
            // The array's own SA data names it in captures whose header does not.
            SAData decoded = new SAData();
            try
            {
                XDRMessageIOV message = new XDRMessageIOV();
                message.addFullBuffer(saData);
                XDRInputStream reply = new XDRInputStream(message);
                new RPCMsg().xdrDecode(reply);
                decoded.xdrDecode(reply);
                label = UnicodeTranslator.getString(decoded.getStorageArrayLabel().getValue());
                wwn = SDKUtils.toHexNoSpaces(decoded.getSaId().getWorldWideName());
            }
            catch (RPCError e)
            {
                // the header's values stay
            }
        }

        StringBuilder summary = new StringBuilder();
        summary.append("Storage array: ").append(label).append('\n');
        summary.append("World-wide name: ").append(wwn).append('\n');
        summary.append("Management version: ").append(m_Source.readMgmtVersion()).append('\n');
        summary.append("SDK version: ").append(m_Source.readSDKVersion()).append('\n');
        summary.append("Application version: ")
            .append(GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION)).append('\n');
        if (subset != null)
        {
            summary.append("Subset: ").append(subset).append('\n');
            summary.append("Time stamp: ").append(timeStamp).append('\n');
        }
        for (byte[] controller : controllers)
        {
            summary.append("Controller: ").append(SDKUtils.toHexNoSpaces(controller)).append('\n');
        }

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fileName)))
        {
            zip.putNextEntry(new ZipEntry("summary.txt"));
            zip.write(summary.toString().getBytes(StandardCharsets.UTF_8));
            for (int call : ARRAY_CALLS)
            {
                writeResult(zip, "call-" + call, m_Source.fetchCommandResult(null, call, new byte[0]));
            }
            for (int call : CONTROLLER_CALLS)
            {
                for (byte[] controller : controllers)
                {
                    writeResult(zip, "call-" + call + "-controller-" + SDKUtils.toHexNoSpaces(controller),
                        m_Source.fetchCommandResult(controller, call, new byte[0]));
                }
            }
        }
    }

    private static void writeResult(ZipOutputStream zip, String name, byte[] result) throws IOException
    {
        if (result != null)
        {
            zip.putNextEntry(new ZipEntry(name + ".bin"));
            zip.write(result);
        }
    }
}
