package config;

/**
 * Settings of a video process manager; only the context, so a lambda supplying it will do.
 */
public interface VideoConfig extends ProcessConfig {
}
