/*
 * Encodes a switch-on-chip command code and the target local controller reference, in that order,
 * inside one length-prefixed block, and decodes them in the same order.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Request naming a switch-on-a-chip command and the local controller it applies to.
 */
public class SocCommandDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private SocCommand command = new SocCommand();
    private ControllerRef localController = new ControllerRef();

    public SocCommandDescriptor()
    {
    }

    public SocCommand getCommand()
    {
        return command;
    }

    public void setCommand(SocCommand command)
    {
        this.command = command;
    }

    public ControllerRef getLocalController()
    {
        return localController;
    }

    public void setLocalController(ControllerRef localController)
    {
        this.localController = localController;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // The command is a bare int, so it takes four bytes before the controller reference
        // starts.
        command.xdrEncode(os);
        localController.xdrEncode(os);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // end is fixed after the length word is read, as the first position past the block.
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            command.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // A block of length 4 holds just the command, so the controller reference keeps its
            // earlier contents.
            localController.xdrDecode(is);
        }
        is.skip(end - is.getPosition());
    }
}
