package com.evmevik.core.engine.media.tailor.base;

import com.evmevik.core.engine.media.tailor.Component;
import com.evmevik.core.engine.media.tailor.config.ConfigObject;

/**
 * Abstract base video tailor unit, can be prop, model or motion.
 */
public abstract class AbstractComponent<T extends ConfigObject>
        extends AbstractLifecycle<T>
        implements Component {
    public final String name;

    /**
     * Prefix for child names, e.g. a model's motions are named this name plus "_ScaleMotion_" and
     * an index.
     */
    public AbstractComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
