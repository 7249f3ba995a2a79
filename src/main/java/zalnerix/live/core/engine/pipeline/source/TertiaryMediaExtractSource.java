/*
 * Concrete subclass of AbstractMediaExtractSource with an empty body, so everything is inherited.
 */
package zalnerix.live.core.engine.pipeline.source;

public class TertiaryMediaExtractSource extends AbstractMediaExtractSource {
}
