package config;

/**
 * The app-wide settings a ContextHolder hands out with the context; callers read no member yet.
 */
public interface AppSettings {
}
