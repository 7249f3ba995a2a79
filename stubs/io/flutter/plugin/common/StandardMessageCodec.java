// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

/** The standard codec; here values (null, numbers, strings, byte arrays, lists, maps) pass as they are. */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public Object encodeMessage(Object message) {
        // Returns the value unchanged, unlike Flutter, which encodes it into a ByteBuffer.
        return message;
    }

    @Override
    public Object decodeMessage(Object message) {
        return message;
    }
}
