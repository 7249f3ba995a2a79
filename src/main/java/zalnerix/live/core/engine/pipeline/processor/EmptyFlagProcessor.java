/*
 * Adds nothing to AllocatorProcessor and behaves as its superclass.
 */
package zalnerix.live.core.engine.pipeline.processor;

public class EmptyFlagProcessor extends AllocatorProcessor {
}
