/*
 * Builds two lookup tables from an XML resource bundled next to the class. One table maps each
 * delivery protocol to subset IDs and their size-limit text; the other maps each subset ID to a
 * priority-sorted list of item descriptors. readCSBSubsetContentConfigFile must run first: it
 * creates both maps, opens the resource, and reads size limits before items. getCSBSubsetItemInfo
 * only reads the item map, which stays null until then. Each item's inSubsets bit mask decides
 * which of five subsets receive a copy of the item, each copy carrying that subset's priority.
 */
package zaltevo.sdksupport;

import zaltevo.shared.CSBSubset;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/************************************************************************
 * Description: Reads the content configuration file					*
 *			from the default resource location.							*
 ************************************************************************/
public class ReadCSBContentConfig
{

  /**
   * A CSBSubsetSizeLimit element's protocol attribute picks the outer map key, and its subsetID
   * and sizeLimit children give the inner entry.
   */
  private static final String CSBSIZELIMIT_ELEMENT = "CSBSubsetSizeLimit";
  private static final String CSBSIZELIMIT_ATTRIBUTE = "protocol";
  private static final String CSBSIZELIMIT_SUBSET_ID_ELEMENT = "subsetID";
  private static final String CSBSIZELIMIT_SIZE_LIMIT_ELEMENT = "sizeLimit";

  /**
   * getDeliveryType compares these without regard to case.
   */
  private static final String DELIVERY_TYPE_HTTP = "http";
  private static final String DELIVERY_TYPE_SMTP = "smtp";

  private static final String CSBSUBSETITEM_ELEMENT = "CSBSubsetItem";
  private static final String CSBSUBSETITEM_ITEMID_ELEMENT = "itemID";
  private static final String CSBSUBSETITEM_FILENAME_ELEMENT = "fileName";
  private static final String CSBSUBSETITEM_DESCRIPTION_ELEMENT = "description";
  private static final String CSBSUBSETITEM_CONTENTTYPE_ELEMENT = "contentType";
  private static final String CSBSUBSETITEM_INSUBSETS_ELEMENT = "inSubsets";
  /**
   * All five priority elements are parsed for every item, even for subsets whose bit is clear. An
   * item missing one of them throws inside the loop, ending item reading at that point.
   */
  private static final String CSBSUBSETITEM_SUBSET1PRIONUM_ELEMENT = "subset1PrioNum";
  private static final String CSBSUBSETITEM_SUBSET2PRIONUM_ELEMENT = "subset2PrioNum";
  private static final String CSBSUBSETITEM_SUBSET3PRIONUM_ELEMENT = "subset3PrioNum";
  private static final String CSBSUBSETITEM_SUBSET4PRIONUM_ELEMENT = "subset4PrioNum";
  private static final String CSBSUBSETITEM_SUBSET5PRIONUM_ELEMENT = "subset5PrioNum";

  /**
   * The name has no leading slash, so Class.getResourceAsStream looks it up relative to this
   * class's package.
   */
  private static final String CSB_SUBSET_CONTENT_FILE = "CSBSubsetContentConfig_generic.xml";

  /**
   * These are the keys of the outer size-limit map; any protocol text other than http or smtp is
   * filed under PROTOCOL_NA.
   */
  public static final int PROTOCOL_HTTP = 1;
  public static final int PROTOCOL_SMTP = 2;

  public static final int PROTOCOL_NA = 3;

  /**
   * Each subset has one bit in inSubsets: 1 BASIC, 2 WEEKLY, 4 EVENT, 8 DAILY, 16 COMPLETE. For
   * example, inSubsets 5 (1|4) puts the item in BASIC and EVENT only.
   */
  private static final int SUBSET_1_BIT_MASK_VALUE = 1;
  private static final int SUBSET_2_BIT_MASK_VALUE = 2;
  private static final int SUBSET_3_BIT_MASK_VALUE = 4;
  private static final int SUBSET_4_BIT_MASK_VALUE = 8;
  private static final int SUBSET_5_BIT_MASK_VALUE = 16;

  private XMLReader m_XMLReader = null;
  /**
   * Outer key is the protocol number; the inner map goes from subset ID to the size limit exactly
   * as written in the file, not parsed.
   */
  private Map<Integer, Map<Integer, String>> m_CSBSubsetSizeLimitMap = null;
  /**
   * Keyed by subset ID; each list ends up sorted by compareTo, so lower priority numbers come
   * first. Collections.sort is stable, so equal priorities keep file order.
   */
  private Map<Integer, ArrayList<CSBSubsetItemInfoImpl>> m_CSBSubsetItemInfoArrayMap = null;

  /*
   * Read content config file
   */
  public void readCSBSubsetContentConfigFile() throws SAXException, IOException
  {
    // New maps on every call, so a second read replaces earlier results instead of merging into
    // them.
    m_CSBSubsetSizeLimitMap = new HashMap<Integer, Map<Integer, String>>();
    m_CSBSubsetItemInfoArrayMap = new HashMap<Integer, ArrayList<CSBSubsetItemInfoImpl>>();

    //Get config file, currently named:
    //CSBSubsetContentConfig_generic.xml
    InputStream csbSubsetConfigStream = getClass().getResourceAsStream(CSB_SUBSET_CONTENT_FILE);

    // A missing resource throws before any parsing, leaving both maps empty but non-null.
    if (csbSubsetConfigStream == null)
    {
        throw new java.io.FileNotFoundException("Config file " + CSB_SUBSET_CONTENT_FILE
        + " not found.");
    }

    m_XMLReader = new XMLReader(new InputSource(csbSubsetConfigStream));

    //read size limit section of config file
    readCSBSubsetSizeLimits();

    //read item section of config file
    readCSBSubsetItems();
  }

  /*
   * Utility function to pass back the item info list of a subset to caller
   */
  public ArrayList<CSBSubsetItemInfoImpl> getCSBSubsetItemInfo(CSBSubset csbSubset)
  {
    // Returns null for a subset that received no items. The stored list itself is returned, so
    // changes by the caller are seen by later calls.
    return m_CSBSubsetItemInfoArrayMap.get(csbSubset.getSubsetID());
  }

  /*
   * Read CSB subset size limit data for all subsets
   */
  private void readCSBSubsetSizeLimits()
  {
    m_CSBSubsetSizeLimitMap.clear();
    //get list of CSBSubsetSizeLimit nodes
    NodeList subsetSizeLimits = m_XMLReader.getAllElements(CSBSIZELIMIT_ELEMENT);

    int subsetId;
    String sizeLimit;
    //loop through all the subset elements
    for (int index = 0; index < subsetSizeLimits.getLength(); index++)
    {
      // Reset for each element, so a missing or non-numeric subsetID falls back to 0 and a missing
      // sizeLimit to an empty string.
      subsetId = 0;
      sizeLimit = new String();
      Map<Integer, String> subsetSizeLimitMap;
      Node subsetSizeLimit = subsetSizeLimits.item(index);
      if (subsetSizeLimit.hasAttributes())
      {
        // For example, protocol="SMTP" maps to 2 and protocol="ftp" maps to 3.
        Integer deliveryType = getDeliveryType(subsetSizeLimit.getAttributes().getNamedItem(CSBSIZELIMIT_ATTRIBUTE).getNodeValue());
        // Inner maps are created on the first limit seen for a protocol and reused after that.
        subsetSizeLimitMap = m_CSBSubsetSizeLimitMap.get(deliveryType);
        if (subsetSizeLimitMap == null)
        {
          subsetSizeLimitMap = new HashMap<Integer, String>();
          m_CSBSubsetSizeLimitMap.put(deliveryType, subsetSizeLimitMap);
        }
        NodeList subsetSizeLimitChildren = subsetSizeLimit.getChildNodes();
        for (int subsetSizeLimitChildrenIndex = 0; subsetSizeLimitChildrenIndex < subsetSizeLimitChildren.getLength(); subsetSizeLimitChildrenIndex++)
        {
          Node child = subsetSizeLimitChildren.item(subsetSizeLimitChildrenIndex);
          if (child.getNodeName().equals(CSBSIZELIMIT_SUBSET_ID_ELEMENT))
          {
            String temp = child.getFirstChild().getNodeValue();
            if (temp != null)
            {
              try
              {
                subsetId = Integer.valueOf(temp);
              } catch (NumberFormatException nfe)
              {
                //using defaults
              }
            }
          }
          else if (child.getNodeName().equals(CSBSIZELIMIT_SIZE_LIMIT_ELEMENT))
          {
            sizeLimit = child.getFirstChild().getNodeValue();
          }
        }
        // A repeated subsetID under the same protocol overwrites the earlier limit. Elements with
        // no attributes are skipped entirely.
        subsetSizeLimitMap.put(subsetId, sizeLimit);
      }
    }
  }

  /*
   * Read CSB subset item data for all subsets
   */
  private void readCSBSubsetItems()
  {
    int itemID;
    String fileName = null;
    String description = null;
    String contentType = null;
    int inSubsets;
    int subset1PrioNum;
    int subset2PrioNum;
    int subset3PrioNum;
    int subset4PrioNum;
    int subset5PrioNum;
    try
    {
      m_CSBSubsetItemInfoArrayMap.clear();
      //get list of CSBSubsetItem nodes
      NodeList subsetItems = m_XMLReader.getAllElements(CSBSUBSETITEM_ELEMENT);
      //loop through subset
      for (int index = 0; index < subsetItems.getLength(); index++)
      {
        Element subsetItem = (Element) subsetItems.item(index);
        CSBSubsetItemInfoImpl csbSubsetItemInfo = new CSBSubsetItemInfoImpl();

        // setItemID leaves the constructor default UNKNOWN_ITEM when the number matches no
        // CSBSubsetItemID.
        itemID = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_ITEMID_ELEMENT).item(0).getTextContent());
        csbSubsetItemInfo.setItemID(itemID);

        fileName = subsetItem.getElementsByTagName(CSBSUBSETITEM_FILENAME_ELEMENT).item(0).getTextContent();
        csbSubsetItemInfo.setFileName(fileName);

        description = subsetItem.getElementsByTagName(CSBSUBSETITEM_DESCRIPTION_ELEMENT).item(0).getTextContent();
        csbSubsetItemInfo.setDescription(description);

        contentType = subsetItem.getElementsByTagName(CSBSUBSETITEM_CONTENTTYPE_ELEMENT).item(0).getTextContent();
        csbSubsetItemInfo.setContentType(contentType);

        inSubsets = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_INSUBSETS_ELEMENT).item(0).getTextContent());

        subset1PrioNum = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_SUBSET1PRIONUM_ELEMENT).item(0).getTextContent());
        // The BASIC list holds this original object with the subset 1 priority. Setting the
        // priority before cloning means every clone starts from it and then gets its own value.
        csbSubsetItemInfo.setPriority(subset1PrioNum);
        if ((inSubsets & SUBSET_1_BIT_MASK_VALUE) == SUBSET_1_BIT_MASK_VALUE)
        {
          addCSBSubsetItemInfoToMap(CSBSubset.BASIC, csbSubsetItemInfo);
        }

        subset2PrioNum = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_SUBSET2PRIONUM_ELEMENT).item(0).getTextContent());
        if ((inSubsets & SUBSET_2_BIT_MASK_VALUE) == SUBSET_2_BIT_MASK_VALUE)
        {
          // Cloning gives each subset its own object so its priority can differ. Without it, all
          // lists would share one object and the last priority set would win. The clone is
          // shallow; only the strings and the ID enum are shared.
          CSBSubsetItemInfoImpl tempcsbSubsetItemInfo  = (CSBSubsetItemInfoImpl) csbSubsetItemInfo.clone();
          tempcsbSubsetItemInfo.setPriority(subset2PrioNum);
          addCSBSubsetItemInfoToMap(CSBSubset.WEEKLY, tempcsbSubsetItemInfo);
        }

        subset3PrioNum = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_SUBSET3PRIONUM_ELEMENT).item(0).getTextContent());
        if ((inSubsets & SUBSET_3_BIT_MASK_VALUE) == SUBSET_3_BIT_MASK_VALUE)
        {
          CSBSubsetItemInfoImpl tempcsbSubsetItemInfo  = (CSBSubsetItemInfoImpl) csbSubsetItemInfo.clone();
          tempcsbSubsetItemInfo.setPriority(subset3PrioNum);
          addCSBSubsetItemInfoToMap(CSBSubset.EVENT, tempcsbSubsetItemInfo);
        }

        subset4PrioNum = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_SUBSET4PRIONUM_ELEMENT).item(0).getTextContent());
        if ((inSubsets & SUBSET_4_BIT_MASK_VALUE) == SUBSET_4_BIT_MASK_VALUE)
        {
          CSBSubsetItemInfoImpl tempcsbSubsetItemInfo  = (CSBSubsetItemInfoImpl) csbSubsetItemInfo.clone();
          tempcsbSubsetItemInfo.setPriority(subset4PrioNum);
          addCSBSubsetItemInfoToMap(CSBSubset.DAILY, tempcsbSubsetItemInfo);
        }

        subset5PrioNum = Integer.valueOf(subsetItem.getElementsByTagName(CSBSUBSETITEM_SUBSET5PRIONUM_ELEMENT).item(0).getTextContent());
        if ((inSubsets & SUBSET_5_BIT_MASK_VALUE) == SUBSET_5_BIT_MASK_VALUE)
        {
          CSBSubsetItemInfoImpl tempcsbSubsetItemInfo  = (CSBSubsetItemInfoImpl) csbSubsetItemInfo.clone();
          tempcsbSubsetItemInfo.setPriority(subset5PrioNum);
          addCSBSubsetItemInfoToMap(CSBSubset.COMPLETE, tempcsbSubsetItemInfo);
        }
      }

      //sort items based on priority order
      for (CSBSubset csbSubset : CSBSubset.values())
      {
        // A subset with no items has no list here and is left out.
        if (m_CSBSubsetItemInfoArrayMap.containsKey(csbSubset.getSubsetID()))
          Collections.sort(m_CSBSubsetItemInfoArrayMap.get(csbSubset.getSubsetID()));
      }
    } catch (Exception ex)
    {
      // Any failure while reading items is printed and swallowed, so the caller sees no error. The
      // map then holds the items added before the failure, and they are unsorted if the failure
      // came before the sort step.
      ex.printStackTrace();
      System.out.println("Exception occurred.");
    }
  }

  /*
   * Method to add into the HashMap.
   */
  private void addCSBSubsetItemInfoToMap(CSBSubset csbSubset, CSBSubsetItemInfoImpl csbSubsetItemInfo)
  {
    // Integer keys compare by value, so a new Integer finds entries stored under autoboxed keys.
    List<CSBSubsetItemInfoImpl> tempArrayList = m_CSBSubsetItemInfoArrayMap.get(new Integer(csbSubset.getSubsetID()));
    if (tempArrayList == null)
    {
      //first entry for this subset
      ArrayList<CSBSubsetItemInfoImpl> tempSubsetItemInfoList = new ArrayList<CSBSubsetItemInfoImpl>();
      // The first item for a subset creates its list and registers it in the map.
      tempSubsetItemInfoList.add(csbSubsetItemInfo);
      m_CSBSubsetItemInfoArrayMap.put(new Integer(csbSubset.getSubsetID()), tempSubsetItemInfoList);
    }
    else
    {
      tempArrayList.add(csbSubsetItemInfo);
    }
  }

  /**
   * Case-insensitive match: "HTTP" gives 1, "smtp" gives 2, and anything else gives 3.
   */
  private static int getDeliveryType(String deliveryType)
  {
    int deliveryTypeNum;

    if (deliveryType.equalsIgnoreCase(DELIVERY_TYPE_HTTP))
      deliveryTypeNum = PROTOCOL_HTTP;
    else if (deliveryType.equalsIgnoreCase(DELIVERY_TYPE_SMTP))
      deliveryTypeNum = PROTOCOL_SMTP;
    else
      deliveryTypeNum = PROTOCOL_NA;

    return deliveryTypeNum;
  }
}
