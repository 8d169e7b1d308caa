/*
 * Gives each CSB bundle subset a fixed ID from 1 to 5, which SharedUtilities turns back into a
 * subset or an x-header keyword.
 */
package zaltevo.shared;

public enum CSBSubset{
        BASIC(1),
        WEEKLY(2),
        EVENT(3),
        DAILY(4),
        COMPLETE(5);
        
        private int m_SubsetID;
        
        private CSBSubset(int subsetID) {
            m_SubsetID = subsetID;
        }
        
        public int getSubsetID() {
            return m_SubsetID;
        }
}
