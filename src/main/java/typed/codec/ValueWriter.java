/*
 * Writes one value of type T to a Writer and reports the SerialDescriptor it is paired with.
 */
package typed.codec;

import fm.SerialDescriptor;

import encoding.Writer;

public interface ValueWriter<T> {
    void write(Writer encoder, T value);
    SerialDescriptor getDescriptor();
}
