/*
 * Reads the subset content configuration and checks three things: each subset gets a non-empty
 * item list sorted by ascending priority, the complete subset covers every item ID except five
 * named ones, and the basic subset has fewer items than the complete one.
 */
package zaltevo.sdksupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;

public class ReadCSBContentConfigTest
{
    @Test
    public void everySubsetListsItsItemsInPriorityOrder() throws Exception
    {
        ReadCSBContentConfig config = new ReadCSBContentConfig();
        // The configuration file is read before any lookup, because every lookup below works on
        // what this call loaded.
        config.readCSBSubsetContentConfigFile();
        for (CSBSubset subset : CSBSubset.values())
        {
            ArrayList<CSBSubsetItemInfoImpl> items = config.getCSBSubsetItemInfo(subset);
            assertFalse(subset.toString(), items.isEmpty());
            for (int i = 1; i < items.size(); i++)
            {
                // Equal neighbouring priorities pass, so ties are allowed. The message carries the
                // subset and the whole list, which shows the pair that broke the order.
                assertTrue(subset + " " + items, items.get(i - 1).getPriority() <= items.get(i).getPriority());
            }
        }
        // The complete subset holds one item of every ID but the unknown one and those that this
        // library has no collector for.
        Set<CSBSubsetItemID> complete = new HashSet<CSBSubsetItemID>();
        for (CSBSubsetItemInfoImpl item : config.getCSBSubsetItemInfo(CSBSubset.COMPLETE))
        {
            complete.add(item.getItemID());
        }
        // The IDs are counted through a set, so a repeated ID adds nothing. The count must equal
        // the enum's constant count minus the five excluded IDs checked next.
        assertEquals(CSBSubsetItemID.values().length - 5, complete.size());
        for (CSBSubsetItemID absent : new CSBSubsetItemID[] { CSBSubsetItemID.UNKNOWN_ITEM,
            CSBSubsetItemID.STORAGE_ARRAY_PROFILE, CSBSubsetItemID.ENCLOSURE_EVENT_LOG,
            CSBSubsetItemID.IOC_DUMP_LOGS, CSBSubsetItemID.IOC_DUMP_INFO })
        {
            assertFalse(absent.toString(), complete.contains(absent));
        }
        // The basic subset's list size is compared with the complete subset's count of distinct
        // IDs.
        assertTrue(config.getCSBSubsetItemInfo(CSBSubset.BASIC).size() < complete.size());
    }
}
