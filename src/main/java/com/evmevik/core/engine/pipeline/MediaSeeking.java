/*
 * Seeking contract: flush takes no arguments, and seeking to a Time returns an AtomicAction
 * sub-action whose result is a Boolean.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.util.Time;

public interface MediaSeeking {
    void flush();

    AtomicAction.SubAction<Boolean> seek(Time time);
}
