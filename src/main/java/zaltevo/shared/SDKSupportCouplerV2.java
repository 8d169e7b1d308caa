package zaltevo.shared;

import zaltevo.services.sa.ServiceBroker;

/**
 * Coupler for management class versions 1086 and later, which also takes the service broker
 * holding the support bundle services.
 */
public interface SDKSupportCouplerV2 extends SDKSupportCoupler
{
    /**
     * This overload adds the broker; the one-argument initialize is still inherited.
     */
    void initialize(SDKBundleDataSource source, ServiceBroker broker) throws DeviceCouplerCreationException;
}
