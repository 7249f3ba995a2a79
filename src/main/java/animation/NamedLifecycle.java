/*
 * Gives each lifecycle subclass a fixed name, set once in the constructor and read through
 * getName.
 */
package animation;

import zalnerix.live.core.engine.media.tailor.base.AbstractLifecycle;

public abstract class NamedLifecycle extends AbstractLifecycle {

    public final String name;

    public NamedLifecycle(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
