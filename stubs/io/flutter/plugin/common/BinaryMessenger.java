// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

/**
 * Carries messages between native code and Dart, one handler per channel name. The stand-in's
 * codecs pass Java objects through, so a message is the object itself rather than encoded bytes.
 */
public interface BinaryMessenger {
    /** Sends a message to Dart on a channel; the callback, if any, receives Dart's reply. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or, with null, removes) the native handler for messages Dart sends on a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Holds messages for channels without a handler until one is set. */
    void enableBufferingIncomingMessages();

    /** Stops holding messages; held ones that still have no handler are answered empty. */
    void disableBufferingIncomingMessages();

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means the receiver had no handler (not implemented). */
        void reply(Object reply);
    }
}
