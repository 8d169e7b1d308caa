package zaltevo.v1086api01.sdksupport;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCouplerV2;
import zaltevo.standin.StandInCoupler;

/**
 * Stand-in for the management host's coupler of management version 1086 (the host program can't
 * be had here), the one the stand-in array at 1086 names. It keeps the service broker, which must
 * hold the support bundle repository service.
 */
public class SupportBundleCoupler extends StandInCoupler implements SDKSupportCouplerV2
{
    private ServiceBroker m_Broker = null;

    public void initialize(SDKBundleDataSource source, ServiceBroker broker) throws DeviceCouplerCreationException
    {
        if (broker.getService("ASUPCSBRepositoryService") == null)
        {
            throw new DeviceCouplerCreationException("No support bundle repository service is defined");
        }
        m_Broker = broker;
        initialize(source);
    }
}
