/*
 * Encodes and decodes the fixed header of an RPC call as four XDR integers followed by two opaque
 * auth items, in the same order both ways. Before encoding, a caller sets the program, version,
 * procedure and credential. The RPC version defaults to 2, and the verifier has no setter.
 */
package zaltevo.versioned.jrpc;

/**
 * Header of an RPC call: RPC version 2, program, version, procedure, credential and verifier.
 * The encoded argument follows it.
 */
public class RPCCallBody implements XDRType
{
    private static final long serialVersionUID = 1L;

    public static final int RPC_VERSION = 2;

    /**
     * Only xdrDecode changes this value, so a header built and encoded here starts with 2. A
     * decoded header keeps whatever the peer sent.
     */
    private int rpcVersion = RPC_VERSION;
    private int program;
    private int version;
    private int procedure;
    private RPCOpaqueAuth credential = new RPCOpaqueAuth();
    /**
     * With no setter, encoding writes this default verifier unless it was filled by an earlier
     * decode.
     */
    private RPCOpaqueAuth verifier = new RPCOpaqueAuth();

    public RPCCallBody()
    {
    }

    public int getProgram()
    {
        return program;
    }

    public void setProgram(int program)
    {
        this.program = program;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public int getProcedure()
    {
        return procedure;
    }

    public void setProcedure(int procedure)
    {
        this.procedure = procedure;
    }

    public RPCOpaqueAuth getCredential()
    {
        return credential;
    }

    public void setCredential(RPCOpaqueAuth credential)
    {
        this.credential = credential;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(rpcVersion);
        out.putInt(program);
        out.putInt(version);
        out.putInt(procedure);
        credential.xdrEncode(out);
        verifier.xdrEncode(out);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        rpcVersion = in.getInt();
        program = in.getInt();
        version = in.getInt();
        procedure = in.getInt();
        credential.xdrDecode(in);
        verifier.xdrDecode(in);
    }
}
