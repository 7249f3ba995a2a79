package delivery

/**
 * Passed along with a module install request; FeatureDeliveryManager only carries it.
 */
interface UninstallListener
