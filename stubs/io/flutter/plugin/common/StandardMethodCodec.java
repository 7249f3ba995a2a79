// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

/**
 * Method calls and their reply envelopes. The stand-in passes the MethodCall object through and
 * wraps replies in a small envelope object instead of bytes.
 */
public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private StandardMethodCodec() {}

    public Object encodeMethodCall(MethodCall methodCall) {
        // Returns the call object itself, unlike Flutter, which writes the method name and
        // arguments into a ByteBuffer.
        return methodCall;
    }

    public MethodCall decodeMethodCall(Object message) {
        if (message instanceof MethodCall) {
            return (MethodCall) message;
        }
        throw new IllegalArgumentException("Method call corrupted: " + message);
    }

    public Object encodeSuccessEnvelope(Object result) {
        // Builds an in-memory Envelope, unlike Flutter, which writes success and error replies
        // into a ByteBuffer.
        return new Envelope(false, null, null, result);
    }

    public Object encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return new Envelope(true, errorCode, errorMessage, errorDetails);
    }

    /** Returns the result of a success envelope; an error envelope is thrown as FlutterException. */
    public Object decodeEnvelope(Object envelope) {
        if (!(envelope instanceof Envelope)) {
            throw new IllegalArgumentException("Envelope corrupted: " + envelope);
        }
        Envelope e = (Envelope) envelope;
        if (e.error) {
            throw new FlutterException(e.code, e.message, e.value);
        }
        return e.value;
    }

    private static final class Envelope {
        final boolean error;
        final String code;
        final String message;
        final Object value;

        Envelope(boolean error, String code, String message, Object value) {
            this.error = error;
            this.code = code;
            this.message = message;
            this.value = value;
        }

        @Override
        public String toString() {
            return error ? "error(" + code + ", " + message + ", " + value + ")" : "success(" + value + ")";
        }
    }
}
