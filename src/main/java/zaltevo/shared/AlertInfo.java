package zaltevo.shared;

/**
 * Alert details carried by an alert indication event.
 */
public interface AlertInfo
{
}
