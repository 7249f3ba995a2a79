// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

import java.util.Map;

/** A method call: its name and its arguments (null, a value, or a map of named arguments). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        if (method == null) {
            throw new IllegalArgumentException("method must not be null");
        }
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument from a map of arguments; null when there are no arguments or no such key. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // Flutter's MethodCall also reads a key from JSONObject arguments; here any arguments that
        // are not a map throw.
        throw new ClassCastException("arguments are not a map: " + arguments.getClass().getName());
    }

    @Override
    public String toString() {
        return method + "(" + arguments + ")";
    }
}
