package config;

/**
 * Where pre-recorded audio goes.
 */
public interface AudioSink {
}
