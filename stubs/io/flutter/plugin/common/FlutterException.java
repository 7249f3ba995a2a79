// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

/** An error reply decoded from an envelope: code, message and details. */
public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
