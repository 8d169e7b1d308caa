package zaltevo.sdksupport;

import zaltevo.versioned.symbol.SAIdentifier;

/**
 * Receives progress reports while support data is collected.
 */
public interface GatherSupportProgressListener
{
    /**
     * Reports the progress of a collection.
     *
     * @param said         identifier of the storage array
     * @param percentDone  progress, from 0 to 100
     * @param message      what is being collected
     */
    void updateProgress(SAIdentifier said, int percentDone, String message);
}
