package transport;

/**
 * Carries the PCM a data source hands on.
 */
public interface Transport {
}
