package zaltevo.versioned.jrpc;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * ONC RPC client over TCP with record marking. After each reply it tells every listener of the
 * transaction, whatever the reply's status.
 */
public class RPCClientGeneric
{
    /**
     * Milliseconds allowed for the TCP connect.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Milliseconds each blocking read may wait before call reports TIMEOUT. Every stale reply that
     * call drops starts a fresh wait.
     */
    private static final int READ_TIMEOUT = 60000;
    /**
     * Top bit of a record mark; the low 31 bits hold the fragment length.
     */
    private static final int LAST_FRAGMENT = 0x80000000;

    private final int program;
    private final int version;
    private final Vector<RPCClientListener> listeners = new Vector<RPCClientListener>();
    private RPCOpaqueAuth credential = new RPCOpaqueAuth();
    private Socket socket = null;
    private InetAddress destination = null;
    private int port;
    /**
     * Seeded from the clock and truncated to 32 bits; call increments it before each use, and it
     * wraps on int overflow.
     */
    private int xid = (int)System.nanoTime();

    public RPCClientGeneric(int program, int version)
    {
        this.program = program;
        this.version = version;
    }

    public void connect(InetAddress destination, int port) throws IOException
    {
        // Stored before connecting, so reConnect can retry the same destination even after this
        // connect failed.
        this.destination = destination;
        this.port = port;
        Socket s = new Socket();
        s.connect(new InetSocketAddress(destination, port), CONNECT_TIMEOUT);
        s.setSoTimeout(READ_TIMEOUT);
        s.setTcpNoDelay(true);
        // Assigned only once the socket is fully set up; if setup fails, the field keeps its
        // earlier value.
        socket = s;
    }

    /**
     * Closes the connection and opens it again to the same destination.
     */
    public void reConnect() throws IOException
    {
        // close sets socket to null first, so if connect then fails, call reports CONNECTION_LOST.
        close();
        connect(destination, port);
    }

    public void close() throws IOException
    {
        if (socket != null)
        {
            socket.close();
            // A null socket makes call throw CONNECTION_LOST and getLocalAddress return null.
            socket = null;
        }
    }

    public void addRPCClientListener(RPCClientListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Sets the credential sent with the calls that follow.
     */
    protected void setCredential(RPCOpaqueAuth credential)
    {
        this.credential = credential;
    }

    public Object getLocalAddress()
    {
        return socket == null ? null : socket.getLocalAddress();
    }

    public Object getDestinationIP()
    {
        return destination;
    }

    /**
     * Calls a procedure and decodes its result. A timeout gives RPCError("TIMEOUT"), a closed
     * connection RPCError("CONNECTION_LOST"), and a reply other than an accepted SUCCESS an
     * RPCError naming its status.
     */
    public void call(int procedure, XDRType argument, XDRType result) throws RPCError, IOException
    {
        if (socket == null)
        {
            throw new RPCError("CONNECTION_LOST");
        }
        // Incremented for every call; the reply loop below waits for this value.
        int callXid = ++xid;
        RPCMsg call = new RPCMsg();
        call.setXid(callXid);
        call.getBody().getMsgType().setValue(RPCMsgType.CALL);
        call.getBody().getCall().setProgram(program);
        call.getBody().getCall().setVersion(version);
        call.getBody().getCall().setProcedure(procedure);
        call.getBody().getCall().setCredential(credential);
        XDROutputStream out = new XDROutputStream();
        call.xdrEncode(out);
        // Size of the header alone; every byte past this offset belongs to the encoded argument.
        int headerSize = out.getMessage().getMessageSize();
        argument.xdrEncode(out);
        XDRMessageIOV callMessage = out.getMessage();

        byte[] reply;
        RPCMsg replyMsg = new RPCMsg();
        XDRInputStream in;
        try
        {
            // The backing buffer can be longer than the message, so the message size bounds the
            // write.
            writeRecord(socket.getOutputStream(), callMessage.getContiguousBuffer(), callMessage.getMessageSize());
            // Replies to earlier calls that timed out are read and dropped.
            do
            {
                reply = readRecord(socket.getInputStream());
                XDRMessageIOV replyMessage = new XDRMessageIOV();
                replyMessage.addFullBuffer(reply);
                in = new XDRInputStream(replyMessage);
                // replyMsg and in are reused. After the loop, in stands just past the matching
                // reply's header, where the result starts.
                replyMsg.xdrDecode(in);
            }
            while (replyMsg.getXid() != callXid);
        }
        catch (SocketTimeoutException e)
        {
            // The call stays unanswered; its late reply is dropped by the xid loop of a later
            // call. Decode errors in a reply are not caught here and propagate.
            throw new RPCError("TIMEOUT");
        }
        catch (EOFException e)
        {
            throw new RPCError("CONNECTION_LOST");
        }

        // Example: a 40-byte header in a 48-byte message gives an 8-byte argument. The copy holds
        // only the argument, not the buffer's slack.
        byte[] argumentBytes = new byte[callMessage.getMessageSize() - headerSize];
        System.arraycopy(callMessage.getContiguousBuffer(), headerSize, argumentBytes, 0, argumentBytes.length);
        // Listeners run before any status check, so they also see denied and failed replies.
        for (RPCClientListener listener : listeners)
        {
            listener.transactionCompleted(this, procedure, argumentBytes, reply);
        }

        RPCReplyBody body = replyMsg.getBody().getReply();
        // Decoding already rejects types other than CALL and REPLY; this check catches a CALL.
        if (replyMsg.getBody().getMsgType().getValue() != RPCMsgType.REPLY)
        {
            throw new RPCError("BAD_MESSAGE_TYPE");
        }
        if (body.getReplyStat() != RPCReplyBody.MSG_ACCEPTED)
        {
            // Every denial other than RPC_MISMATCH is reported as AUTH_ERROR.
            throw new RPCError(body.getRejectStat() == RPCReplyBody.RPC_MISMATCH ? "RPC_MISMATCH" : "AUTH_ERROR");
        }
        int stat = body.getAccepted().getBody().getStat().getValue();
        if (stat != RPCAcceptedStatus.SUCCESS)
        {
            String[] names = {"SUCCESS", "PROG_UNAVAIL", "PROG_MISMATCH", "PROC_UNAVAIL", "GARBAGE_ARGS", "SYSTEM_ERR"};
            // SUCCESS never reaches this branch. Values outside the table, such as 7 or -1, give
            // "ACCEPT_STATUS_7" or "ACCEPT_STATUS_-1".
            throw new RPCError(stat > 0 && stat < names.length ? names[stat] : "ACCEPT_STATUS_" + stat);
        }
        // Reads the result from where the reply header ended.
        result.xdrDecode(in);
    }

    /**
     * Writes one record as a single last fragment.
     */
    public static void writeRecord(OutputStream out, byte[] data, int length) throws IOException
    {
        // The mark and the data go out in one write, so that no small segment waits on an ack.
        byte[] record = new byte[4 + length];
        // Example: 100 bytes give the mark 0x80000064. The length must fit in 31 bits and must not
        // exceed data.length.
        XDROutputStream.writeInt(record, 0, LAST_FRAGMENT | length);
        System.arraycopy(data, 0, record, 4, length);
        out.write(record);
        out.flush();
    }

    /**
     * Reads fragments up to the last one of a record; EOFException if the connection closes.
     */
    public static byte[] readRecord(InputStream in) throws IOException
    {
        // DataInputStream adds no buffering, so the bytes after this record stay in the socket
        // stream for the next read.
        DataInputStream data = new DataInputStream(in);
        XDRMessageIOV record = new XDRMessageIOV();
        int mark;
        do
        {
            // readInt throws EOFException if the stream ends, even partway through a mark.
            mark = data.readInt();
            // Example: mark 0x80000010 is a last fragment of 16 bytes; mark 0x00000010 means more
            // fragments follow.
            byte[] fragment = new byte[mark & ~LAST_FRAGMENT];
            data.readFully(fragment);
            record.addFullBuffer(fragment);
        }
        while ((mark & LAST_FRAGMENT) == 0);
        byte[] result = new byte[record.getMessageSize()];
        record.copyData(result);
        return result;
    }
}
