package zaltevo.services.sa;

/**
 * Registry of services looked up by id.
 */
public interface ServiceBroker
{
    /**
     * Registers a service under the given id, replacing any earlier one.
     */
    void defineService(String serviceId, Object service);

    /**
     * Returns the service registered under the id, or null.
     */
    Object getService(String serviceId);
}
