package videoconfig;

/**
 * Video effect settings; an implementation that sets nothing keeps every effect off.
 */
public interface VideoConfig {
}
