/*
 * Gathers controllers, volumes, drives and trays as counted arrays, then the high-level volume,
 * flash cache and component bundles and a StorageArray, into one length-prefixed XDR block. Encode
 * writes the four arrays, each as a count followed by its elements, then the four nested objects,
 * in a fixed order that decode follows field by field. Decode reads each section only while bytes
 * remain before the block end, so a shorter block sets a leading subset of fields. Arrays are
 * rebuilt and replaced, while nested objects decode into the instances already held.
 */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Snapshot of the array's objects: controllers, volumes, drives, trays, the high-level
 * volume, flash cache and component bundles and the storage array record, in one length-prefixed block.
 */
public class ObjectBundle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Each array starts empty, so one that is never set encodes as count zero.
     */
    private Controller[] controller = new Controller[0];
    private Volume[] volume = new Volume[0];
    private Drive[] drive = new Drive[0];
    private Tray[] tray = new Tray[0];
    /**
     * Nested objects start as fresh instances because encode calls them directly and decode fills
     * them in place.
     */
    private HighLevelVolBundle highLevelVolBundle = new HighLevelVolBundle();
    private FlashCacheBundle flashCacheBundle = new FlashCacheBundle();
    private ComponentBundle componentBundle = new ComponentBundle();
    private StorageArray sa = new StorageArray();

    public ObjectBundle()
    {
    }

    /**
     * Returns the held array itself, not a copy; the other array getters behave the same way.
     */
    public Controller[] getController()
    {
        return controller;
    }

    public void setController(Controller[] param)
    {
        controller = param;
    }

    public Volume[] getVolume()
    {
        return volume;
    }

    public void setVolume(Volume[] param)
    {
        volume = param;
    }

    public Drive[] getDrive()
    {
        return drive;
    }

    public void setDrive(Drive[] param)
    {
        drive = param;
    }

    public Tray[] getTray()
    {
        return tray;
    }

    public void setTray(Tray[] param)
    {
        tray = param;
    }

    public HighLevelVolBundle getHighLevelVolBundle()
    {
        return highLevelVolBundle;
    }

    public void setHighLevelVolBundle(HighLevelVolBundle param)
    {
        highLevelVolBundle = param;
    }

    public FlashCacheBundle getFlashCacheBundle()
    {
        return flashCacheBundle;
    }

    public void setFlashCacheBundle(FlashCacheBundle param)
    {
        flashCacheBundle = param;
    }

    public ComponentBundle getComponentBundle()
    {
        return componentBundle;
    }

    public void setComponentBundle(ComponentBundle param)
    {
        componentBundle = param;
    }

    public StorageArray getSa()
    {
        return sa;
    }

    public void setSa(StorageArray param)
    {
        sa = param;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // The mark from prepareLength must be passed to setLength after the last field, so every
        // section below lands inside one length-prefixed block.
        int sav = os.prepareLength();

        // Each null array is sent as a count of zero, the same as an empty one.
        int controllerCount = (controller == null ? 0 : controller.length);
        os.putInt(controllerCount);
        for (int i = 0; i < controllerCount; i++)
        {
            controller[i].xdrEncode(os);
        }
        int volumeCount = (volume == null ? 0 : volume.length);
        os.putInt(volumeCount);
        for (int i = 0; i < volumeCount; i++)
        {
            volume[i].xdrEncode(os);
        }
        int driveCount = (drive == null ? 0 : drive.length);
        os.putInt(driveCount);
        for (int i = 0; i < driveCount; i++)
        {
            drive[i].xdrEncode(os);
        }
        int trayCount = (tray == null ? 0 : tray.length);
        os.putInt(trayCount);
        for (int i = 0; i < trayCount; i++)
        {
            tray[i].xdrEncode(os);
        }
        // The four nested objects follow the arrays in this order; changing the order here without
        // changing decode would mix up their bytes.
        highLevelVolBundle.xdrEncode(os);
        flashCacheBundle.xdrEncode(os);
        componentBundle.xdrEncode(os);
        sa.xdrEncode(os);

        os.setLength(sav);
    }

    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // Every section below compares against this one end, so all eight fields share the same
        // block boundary.
        int end = is.getInt() + is.getPosition();

        // A shorter block from an older sender leaves the remaining fields at their defaults.
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            // Each array's count is checked against the bytes remaining in the outer block, not
            // against a per-type size. With 100 bytes left, any count above 100 throws RPCError.
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            Controller[] items = new Controller[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new Controller();
                items[i].xdrDecode(is);
            }
            // Replaced only after all controllers decode, so an error mid-loop keeps the old
            // array; the same holds for the other three arrays.
            controller = items;
        }
        // When a block stops right after the controllers, no bytes are left here, and volumes and
        // every later field keep their values.
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            Volume[] items = new Volume[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new Volume();
                items[i].xdrDecode(is);
            }
            volume = items;
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            Drive[] items = new Drive[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new Drive();
                items[i].xdrDecode(is);
            }
            drive = items;
        }
        if (is.getPosition() < end)
        {
            int count = is.getInt();
            if (count < 0 || count > end - is.getPosition())
            {
                throw new RPCError("XDR_BAD_COUNT");
            }
            Tray[] items = new Tray[count];
            for (int i = 0; i < count; i++)
            {
                items[i] = new Tray();
                items[i].xdrDecode(is);
            }
            tray = items;
        }
        if (is.getPosition() < end)
        {
            // Decoded in place into the existing bundle, unlike the arrays, so references taken
            // from the getter before decoding see the new content.
            highLevelVolBundle.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            flashCacheBundle.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            componentBundle.xdrDecode(is);
        }
        if (is.getPosition() < end)
        {
            // Last section: a block that ends before this point leaves sa unchanged.
            sa.xdrDecode(is);
        }

        // Skips fields a newer sender appended.
        is.skip(end - is.getPosition());
    }
}
