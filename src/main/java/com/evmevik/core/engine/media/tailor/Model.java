/*
 * Components that yield a ModelCut for a given time and loop frame count.
 */
package com.evmevik.core.engine.media.tailor;

import com.evmevik.core.engine.media.tailor.component.ModelCut;
import com.evmevik.core.engine.pipeline.util.Time;

public interface Model extends Component {
    ModelCut cutAt(Time time, int loopFrames);
}
