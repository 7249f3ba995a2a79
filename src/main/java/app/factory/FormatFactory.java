/*
 * Factory contract: createSink builds one Sink from a format and a depth. Sink adds no members to
 * ComposeFrame and only names the type the factory makes.
 */
package app.factory;

import androidx.annotation.NonNull;

import frame.ComposeFrame;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

/**
 * Makes the samples an allocator hands out, for the format it was configured with.
 */
public interface FormatFactory {
    /**
     * A sample made by a factory; its last release gives it back to the factory.
     */
    interface Sink extends ComposeFrame {
    }

    Sink createSink(@NonNull MMediaFormat format, int depth);
}
