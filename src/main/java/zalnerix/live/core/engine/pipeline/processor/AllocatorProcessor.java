/*
 * Adds no members, so subclasses inherit the shared-allocator base's two-pin layout unchanged.
 */
package zalnerix.live.core.engine.pipeline.processor;

public abstract class AllocatorProcessor extends AbstractProcessorWithSharedAllocator {

}
