package provider;

/**
 * Provides something to the media engine; EmptyProvider is the empty default.
 */
public interface Provider {
}
