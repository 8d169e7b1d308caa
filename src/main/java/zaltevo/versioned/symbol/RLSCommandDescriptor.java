package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Request naming the read-link-status command to run, in a length-prefixed block.
 */
public class RLSCommandDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private RLSCommand command = new RLSCommand();

    public RLSCommandDescriptor()
    {
    }

    public RLSCommand getCommand()
    {
        return command;
    }

    public void setCommand(RLSCommand command)
    {
        this.command = command;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The length prefix lets a receiver skip any fields after the command that it does not
        // know.
        int sav = os.prepareLength();
        command.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            // This decodes into the existing RLSCommand, so one given to setCommand is overwritten
            // in place.
            command.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
