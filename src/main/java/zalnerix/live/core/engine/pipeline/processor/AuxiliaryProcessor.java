/*
 * Combines the allocator processor base with AudioEffect and adds no members.
 */
package zalnerix.live.core.engine.pipeline.processor;

import app.filter.AudioEffect;

public class AuxiliaryProcessor extends AllocatorProcessor implements AudioEffect {
}
