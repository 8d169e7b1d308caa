package zaltevo.sdksupport;

import zaltevo.trace.Trace;
import zaltevo.versioned.jrpc.RPCClientGeneric;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.RPCOpaqueAuth;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SAIdentifier;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * RPC client of one array controller.
 */
public class SYMbolClient extends RPCClientGeneric
{
    public static final int SYMBOL_PROGRAM = 0x2F5A4C01;
    public static final int SYMBOL_VERSION = 1;
    /** TCP port of the controllers; the system property zaltevo.symbol.port overrides it. */
    public static final int SYMBOL_PORT = Integer.getInteger("zaltevo.symbol.port", 12463).intValue();
    /** Returns the ControllerRef of the controller that answers the call. */
    public static final int PROC_GET_CONTROLLER_REF = 37;
    /** Flavor of a credential whose body is the array password. */
    public static final int AUTH_PASSWORD = 0x5A4C;

    /** Returns the SA data of the array. */
    static final int SA_DATA = 43;

    private AccessibleControllerPath m_Path = null;

    public SYMbolClient()
    {
        super(SYMBOL_PROGRAM, SYMBOL_VERSION);
    }

    /**
     * Asks each address for its SA data and keeps those whose world-wide name is the one of said.
     * Addresses that do not answer are left out.
     */
    public static AccessibleControllerPath[] discoverControllers(InetAddress[] addresses, SAIdentifier said)
    {
        // Paths keep the order of the addresses given, and addresses answering for another array
        // are skipped without trace.
        List<AccessibleControllerPath> paths = new ArrayList<AccessibleControllerPath>();
        for (InetAddress address : addresses)
        {
            // A new client per address keeps one failing controller from affecting the next.
            SYMbolClient client = new SYMbolClient();
            try
            {
                client.connect(address, SYMBOL_PORT);
                SAData saData = new SAData();
                client.issueCommand(SA_DATA, new XDRvoid(), saData);
                // Arrays.equals compares content, and two null names count as equal.
                if (Arrays.equals(saData.getSaId().getWorldWideName(), said.getWorldWideName()))
                {
                    ControllerRef ref = new ControllerRef();
                    client.issueCommand(PROC_GET_CONTROLLER_REF, new XDRvoid(), ref);
                    paths.add(new AccessibleControllerPath(address, ref));
                }
                client.close();
            }
            catch (IOException e)
            {
                // Only IOException and RPCError are traced and skipped; any other exception ends
                // discovery.
                Trace.println(66, Level.WARNING, "No controller answers at " + address, e);
            }
            catch (RPCError e)
            {
                Trace.println(66, Level.WARNING, "Discovery failed at " + address, e);
            }
        }
        return paths.toArray(new AccessibleControllerPath[paths.size()]);
    }

    public void connect(AccessibleControllerPath path) throws IOException
    {
        // The path is recorded before connecting, so runsOn matches it even if connect throws.
        m_Path = path;
        connect(path.getAddress(), SYMBOL_PORT);
    }

    /**
     * The password goes in the credential of the calls that follow; an empty one sends none.
     */
    public void setClientPassword(String password)
    {
        // A fresh credential replaces the earlier one, so a null or empty password clears any
        // password set before.
        RPCOpaqueAuth credential = new RPCOpaqueAuth();
        if (password != null && password.length() > 0)
        {
            credential.getType().setValue(AUTH_PASSWORD);
            // UTF-8 makes the credential bytes the same whatever the platform's default charset.
            credential.setInfo(password.getBytes(StandardCharsets.UTF_8));
        }
        setCredential(credential);
    }

    public void issueCommand(int procedure, XDRType request, XDRType response) throws RPCError, IOException
    {
        call(procedure, request, response);
    }

    @Override
    public void reConnect()
    {
        try
        {
            // A failed reconnect is only traced, so the caller gets no exception here.
            super.reConnect();
        }
        catch (IOException e)
        {
            Trace.println(66, Level.WARNING, "Reconnect failed", e);
        }
    }

    public boolean runsOn(AccessibleControllerPath path)
    {
        // Only addresses are compared, so paths to one address with different ControllerRefs
        // match. This is false before connect(path).
        return m_Path != null && m_Path.getAddress().equals(path.getAddress());
    }
}
