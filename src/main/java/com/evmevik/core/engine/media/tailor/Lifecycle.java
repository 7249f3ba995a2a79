package com.evmevik.core.engine.media.tailor;

import com.evmevik.core.engine.media.tailor.config.ConfigObject;

/**
 * Interface of an object with a thread-safe lifecycle.
 */
public interface Lifecycle<T extends ConfigObject> {
}
