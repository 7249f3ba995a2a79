package pay.facade;

/**
 * Result type that KycInputManager.getResult returns; no result is kept.
 */
public interface PayResult {
}
