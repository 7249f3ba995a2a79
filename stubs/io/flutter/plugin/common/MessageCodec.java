// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

/** Converts messages for the messenger; the stand-in's messages are plain Java objects. */
public interface MessageCodec<T> {
    Object encodeMessage(T message);

    T decodeMessage(Object message);
}
