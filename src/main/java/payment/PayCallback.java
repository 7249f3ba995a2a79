/*
 * The class is abstract but has no abstract method, so a subclass overrides only the steps it
 * cares about; nothing here enforces the order in which the steps are called.
 */
package payment;

/**
 * Progress of one payment task; every step does nothing unless overridden.
 */
public abstract class PayCallback {

    public void onStart() {
    }

    public void onError(String reason) {
    }

    /**
     * The pay request went out and the channel took it.
     */
    public void onRequestFinish() {
    }

    /**
     * The order was created, so the payment step can start.
     */
    public void onPayOrderFinish() {
    }

    /**
     * The task is over, after a finished request or an error.
     */
    public void onComplete() {
    }
}
