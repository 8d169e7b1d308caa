package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

/**
 * Position of a component as a type, tray, relative position and a fixed set of five parent
 * locations, with a length-prefixed encoding that lets a shorter record be read field by field.
 */
public class ComponentRelativeLocation implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;

    private EventComponentType componentType = new EventComponentType();

    private int trayId;

    private int relativePosition;

    private int parentSize;

    /**
     * Starts null; xdrEncode sends an empty location for each of the five entries that it lacks,
     * and parentSize is sent alongside it without being checked against the array length.
     */
    private ParentRelativeLocation parent[];


    /**
     * Constructor
     *
     */
    public ComponentRelativeLocation() {
    }

    /**
     * Constructor
     *
     * @param original - reference structure
     */
    public ComponentRelativeLocation(ComponentRelativeLocation original) {

        componentType = original.componentType;
        trayId = original.trayId;
        relativePosition = original.relativePosition;
        parentSize = original.parentSize;
        parent = original.parent;
    }

    /**
     * Gets the componentType
     * @return the componentType
     */
    public EventComponentType getComponentType() {
        return componentType;
    }

    /**
     * Sets the componentType
     * @param componentType the componentType to set
     */
    public void setComponentType(EventComponentType componentType) {
        this.componentType = componentType;
    }

    /**
     * Gets the trayId
     * @return the trayId
     */
    public int getTrayId() {
        return trayId;
    }

    /**
     * Sets the trayId
     * @param trayId the trayId to set
     */
    public void setTrayId(int trayId) {
        this.trayId = trayId;
    }

    /**
     * Gets the relativePosition
     * @return the relativePosition
     */
    public int getRelativePosition() {
        return relativePosition;
    }

    /**
     * Sets the relativePosition
     * @param relativePosition the relativePosition to set
     */
    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    /**
     * Gets the parentSize
     * @return the parentSize
     */
    public int getParentSize() {
        return parentSize;
    }

    /**
     * Sets the parentSize
     * @param parentSize the parentSize to set
     */
    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }

    /**
     * Gets the parent
     * @return the parent
     */
    public ParentRelativeLocation[] getParent() {
        return parent;
    }

    /**
     * Sets the parent
     * @param parent the parent to set
     */
    public void setParent(ParentRelativeLocation[] parent) {
        this.parent = parent;
    }

    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int pos = out.prepareLength();
        componentType.xdrEncode(out);
        out.putInt(trayId);
        out.putInt(relativePosition);
        out.putInt(parentSize);
        // The parent array always has five entries on the wire
        for (int position = 0; position < 5; position++) {
            ParentRelativeLocation entry = (parent != null && position < parent.length) ? parent[position] : null;
            (entry != null ? entry : new ParentRelativeLocation()).xdrEncode(out);
        }
        out.setLength(pos);
    }

    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int pos = in.getInt() + in.getPosition();
        // Each field is read only while bytes remain before the record end, so a shorter record
        // from an older sender leaves the remaining fields at their previous values.
        if (in.getPosition() < pos) {
            componentType.xdrDecode(in);
        }
        if (in.getPosition() < pos) {
            trayId = in.getInt();
        }
        if (in.getPosition() < pos) {
            relativePosition = in.getInt();
        }
        if (in.getPosition() < pos) {
            parentSize = in.getInt();
        }
        if (in.getPosition() < pos) {
            // A fresh five-entry array replaces any earlier one only when parent data is present;
            // otherwise the old array, or null, stays.
            parent = new ParentRelativeLocation[5];
            for (int position = 0; position < 5; position++) {
                parent[position] = new ParentRelativeLocation();
                parent[position].xdrDecode(in);
            }
        }
        // Moves to the record end even when the fields above stopped early or left bytes unread.
        in.skip(pos - in.getPosition());
    }

}
