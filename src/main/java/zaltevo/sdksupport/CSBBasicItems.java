/*
 * Maps each basic-bundle item to a fixed number and a display label. The number chosen for a
 * constant is also its index into a private label array, and toString uses that index to pick the
 * label.
 */
package zaltevo.sdksupport;

public enum CSBBasicItems
{
  BASIC_CSB_OBJECT_BUNDLE(0),
  BASIC_CSB_PRODUCT_CAPABILITY(1),
  BASIC_CSB_SYSTEM_ATTRIBUTE_DEFAULTS(2),
  BASIC_CSB_CTRL_TIME(3),
  BASIC_CSB_HOT_SPARE_COVERAGE(4),
  BASIC_CSB_UNLABELLED_HOST_PORT(5),
  BASIC_CSB_DRIVE_CHANNEL_STATS(6),
  BASIC_CSB_CTRL_HOSTIF(7),
  BASIC_CSB_REPOSITORY_UTILIZATION(8),
  BASIC_CSB_PIT_GROUP_REPOSITORY_UTILIZATION(9),
  BASIC_CSB_PIT_VIEW_REPOSITORY_UTILIZATION(10),
  BASIC_CSB_THIN_VOLUME_UTILIZATION(11),
  BASIC_CSB_FLASH_CACHE_ANALYTICS(12),
  BASIC_CSB_MIRROR_REPOSITORY_UTILIZATION(13);

  private int m_BasicCSBItem;

  CSBBasicItems(int subsetID)
  {
     this.m_BasicCSBItem = subsetID;
  }

  public int getBasicCSBItem()
  {
    return m_BasicCSBItem;
  }
  @Override
  public String toString()
  {
      // The label comes from the array position equal to the item number, which here also matches
      // declaration order. For example, BASIC_CSB_CTRL_TIME (3) gives "Controller Time". A new
      // constant needs its label at the same index, or toString throws
      // ArrayIndexOutOfBoundsException.
      return BASIC_CSB_ITEMS[m_BasicCSBItem];
  }

  private static final String[] BASIC_CSB_ITEMS =
  {
    "Object Bundle",
    "Product Capability",
    "System Attribute Defaults",
    "Controller Time",
    "Hot Spare coverage list",
    "Unlabeled host ports",
    "Drive channel statistics",
    "Controller Host Interfaces",
    "Repository utilization",
    "PiT Group Repository Utilization",
    "PiT View Repository Utilization",
    "Thin Volumes Utilization",
    "Flash Cache Analytics",
    "Asynchronous Mirror Repository Utilization"
  };
}
