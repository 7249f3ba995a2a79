package zalnerix.live.core.engine.media.tailor.loader;

/**
 * Loads the resources a scene's layers name.
 */
public interface ResourceLoader {
}
