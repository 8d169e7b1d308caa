package zaltevo.sdksupport;

import zaltevo.versioned.symbol.ControllerRef;

import java.net.InetAddress;

/**
 * An address at which a controller of the array answers, with that controller's reference.
 */
public class AccessibleControllerPath
{
    private InetAddress m_Address = null;
    private ControllerRef m_ControllerRef = null;

    /**
     * There are no setters, so a path keeps the address and reference it was built with.
     */
    public AccessibleControllerPath(InetAddress address, ControllerRef controllerRef)
    {
        m_Address = address;
        m_ControllerRef = controllerRef;
    }

    public InetAddress getAddress()
    {
        return m_Address;
    }

    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    }
}
