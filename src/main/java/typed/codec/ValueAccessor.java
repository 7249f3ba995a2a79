/*
 * Joins the writer and reader contracts for type T, so both share one getDescriptor declaration.
 */
package typed.codec;

import fm.SerialDescriptor;

public interface ValueAccessor<T> extends ValueWriter<T>, ValueReader<T> {
    @Override
    SerialDescriptor getDescriptor();
}
