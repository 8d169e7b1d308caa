package zaltevo.dmv.internal;

import zaltevo.services.sa.ServiceBroker;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the management host's service broker (the host program can't be had here): the
 * services the translator defines, kept by id.
 */
public class SDKServiceBroker implements ServiceBroker
{
    private final Map<String, Object> m_Services = new HashMap<String, Object>();

    public void defineService(String serviceId, Object service)
    {
        m_Services.put(serviceId, service);
    }

    public Object getService(String serviceId)
    {
        return m_Services.get(serviceId);
    }
}
