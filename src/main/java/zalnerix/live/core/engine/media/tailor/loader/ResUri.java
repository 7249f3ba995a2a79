package zalnerix.live.core.engine.media.tailor.loader;

/**
 * Names the kinds of resource source, and one resource: its source kind and its name there (a file
 * path, an asset name).
 */
public class ResUri {
    public enum Scheme {
        CONTENT, DRAWABLE, ASSETS, FILE
    }

    private final Scheme scheme;
    private final String name;

    public ResUri(Scheme scheme, String name) {
        this.scheme = scheme;
        this.name = name;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public String getName() {
        return name;
    }
}
