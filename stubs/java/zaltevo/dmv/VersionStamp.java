package zaltevo.dmv;

/**
 * Stand-in for the management host's version stamp (the host program can't be had here). The
 * translator loads it by name and puts its version first in the top-level application version.
 */
public class VersionStamp
{
    public VersionStamp()
    {
    }

    public String getVersion()
    {
        return "Stand-in management host 1.0";
    }
}
