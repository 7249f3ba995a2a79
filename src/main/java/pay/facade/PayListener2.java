package pay.facade;

/**
 * Listener type that KycInputManager.getListener returns; no implementation is kept.
 */
public interface PayListener2 {
}
