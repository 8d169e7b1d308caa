package zaltevo.sdksupport;

import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.CSBSubsetItemInfo;

/**
 * CSBSubsetItemInfoImpl is a class implementation of CSBSubsetItemInfo. While the interface
 * is immutable, this class is the non-immutable version that could represent a CSBSubsetItemInfo
 * to be added to the gathered support bundle.
 */
public class CSBSubsetItemInfoImpl implements CSBSubsetItemInfo, Cloneable
{
  /**
   * Default priority for a fresh item; 0xFFFF is 65535, which sorts after any smaller priority
   * read from the config.
   */
  public static final int NOT_APPLICABLE = 0xFFFF;

  /**
   * Sets the file name of the gathered data in the Support Bundle.
   */
  public void setFileName(String fileName)
  {
    m_FileName = fileName;
  }

  public String getFileName()
  {
    return m_FileName;
  }

  /**
   * Sets the enumerated value for the item ID.
   */
  public void setItemID(int id)
  {
    // An id that matches no CSBSubsetItemID leaves the current value unchanged, which is
    // UNKNOWN_ITEM for a new object.
    for (CSBSubsetItemID csbSubsetItemID : CSBSubsetItemID.values())
    {
      if (csbSubsetItemID.getCSBSubsetItemID() == id)
      {
        m_ItemID = csbSubsetItemID;
        break;
      }
    }
  }

  public CSBSubsetItemID getItemID()
  {
    return m_ItemID;
  }

  /**
   * Sets the file type of the gathered data in the Support Bundle.
   */
  public void setContentType(String fileType)
  {
    m_ContentType = fileType;
  }

  public String getContentType()
  {
    return m_ContentType;
  }

  /**
   * Sets the description data for the Support Bundle item.
   */
  public void setDescription(String description)
  {
    m_Description = description;
  }

  public String getDescription()
  {
    return m_Description;
  }

  /**
   * Sets the priority for adding the item into the support bundle.
   */
  public void setPriority(int priority)
  {
    m_Priority = priority;
  }

  public int getPriority()
  {
    return m_Priority;
  }

  /**
   * Shallow copy: fields are Strings, an enum and an int, so a clone can take its own priority
   * without touching the source.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  public String toString()
  {
    String retValue = "";
    retValue += "Item ID: " + m_ItemID.getCSBSubsetItemID();
    if (m_FileName != null)
      retValue += ", Name: " + m_FileName;
    if (m_Description != null)
      retValue += ", Description: " + m_Description;
    retValue += ", Priority: " + m_Priority;
    if (m_ContentType != null)
      retValue += ", Content Type: " + m_ContentType;
    return retValue;
  }

  public int compareTo(CSBSubsetItemInfo other)
  {
    // Ascending by priority; the subtraction assumes priorities stay small enough that the
    // difference cannot overflow an int.
    return m_Priority - other.getPriority();
  }

  /**
   * Items listed here report false and all others report true, including UNKNOWN_ITEM.
   */
  public boolean canGatherItem()
  {
    boolean retVal = true;
    switch (m_ItemID)
    {
    case OBJECT_BUNDLE:
    case STORAGE_ARRAY_CONFIGURATION:
    case FIRMWARE_INVENTORY:
    case CONNECTIONS:
    case FEATURE_BUNDLE:
    case DRIVE_COMMAND_AGING_TIMEOUT:
    case RECOVERY_PROFILE:
    case ASUP_TRANSMISSION_LOGS:
    case EMW_DATA_STORE:
    case PREFERENCE_DATA_STORE:
    case APPLICATION_RUNTIME_INFO:
      retVal = false;
      break;
    }
    return retVal;
  }

  private String m_FileName;
  private CSBSubsetItemID m_ItemID;
  private String m_ContentType;
  private String m_Description;
  private int m_Priority;

  public CSBSubsetItemInfoImpl()
  {
    m_FileName = null;
    m_ItemID = CSBSubsetItemID.UNKNOWN_ITEM;
    m_ContentType = null;
    m_Description = null;
    m_Priority = NOT_APPLICABLE;
  }
}
