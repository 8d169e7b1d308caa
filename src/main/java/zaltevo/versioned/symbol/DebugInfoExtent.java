/*
 * Names the controller, the capture handle and the chunk number of a debug information chunk to
 * fetch. They are encoded in that order in one length-framed block and decoded the same way, each
 * guarded by the block end.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Request for one chunk of controller debug information: controller, capture handle and chunk number.
 */
public class DebugInfoExtent implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Both nested objects start as fresh defaults so encode has something to write before any
     * setter is called.
     */
    private ControllerRef controller = new ControllerRef();
    private DebugInfoHandle handle = new DebugInfoHandle();
    private int chunkNumber;

    public DebugInfoExtent()
    {
    }

    public ControllerRef getController()
    {
        return controller;
    }

    public void setController(ControllerRef controller)
    {
        this.controller = controller;
    }

    public DebugInfoHandle getHandle()
    {
        return handle;
    }

    public void setHandle(DebugInfoHandle handle)
    {
        this.handle = handle;
    }

    public int getChunkNumber()
    {
        return chunkNumber;
    }

    public void setChunkNumber(int chunkNumber)
    {
        this.chunkNumber = chunkNumber;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        int sav = os.prepareLength();
        // Controller and handle each encode and decode by their own rules. Their order here must
        // match xdrDecode for the chunk number to land in the right place.
        controller.xdrEncode(os);
        handle.xdrEncode(os);
        os.putInt(chunkNumber);
        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        int end = is.getInt() + is.getPosition();
        // Fields missing from a short block keep their values; unknown trailing bytes are skipped.
        if (is.getPosition() < end)
        {
            controller.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            handle.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // If the block ends right after the handle, chunkNumber keeps its prior value.
            chunkNumber = is.getInt();
        }
        is.skip(end - is.getPosition());
    }
}
