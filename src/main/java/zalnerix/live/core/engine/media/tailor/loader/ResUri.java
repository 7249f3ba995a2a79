package zalnerix.live.core.engine.media.tailor.loader;

/**
 * Names the kinds of resource source.
 */
public class ResUri {
    public enum Scheme {
        CONTENT, DRAWABLE, ASSETS, FILE
    }
}
