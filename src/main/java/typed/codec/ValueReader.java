/*
 * Reads one value of type T from a Reader2 and reports the SerialDescriptor it is paired with.
 */
package typed.codec;

import fm.SerialDescriptor;

import encoding.Reader2;

public interface ValueReader<T> {
    T read(Reader2 decoder);
    SerialDescriptor getDescriptor();
}
