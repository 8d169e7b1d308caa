package zaltevo.shared;

/**
 * Read-only view of one item of a support bundle subset; items order by priority.
 */
public interface CSBSubsetItemInfo extends Comparable<CSBSubsetItemInfo>
{
    /**
     * Name of the item's file in the support bundle.
     */
    String getFileName();

    /**
     * Items are ordered by priority, not by this ID, so items of equal priority may compare as
     * equal.
     */
    CSBSubsetItemID getItemID();

    /**
     * MIME type of the item's file.
     */
    String getContentType();

    String getDescription();

    /**
     * Position of the item in its subset; a lower number comes first.
     */
    int getPriority();

    /**
     * Tells whether the item is gathered from the array itself.
     */
    boolean canGatherItem();
}
