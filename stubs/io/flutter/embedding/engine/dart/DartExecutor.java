// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The engine's messenger. No Dart runs here: the host (a start command, a test) plays the Dart
 * side. It delivers calls to the native handlers with {@link #invokeFromDart} (and
 * {@link #listenFromDart} / {@link #cancelFromDart} for event channels), and reads what native
 * code sent to Dart with {@link #getSentToDart} / {@link #takeSentToDart} or a
 * {@link SentToDartListener}; a recorded call that awaits an answer is answered with
 * {@link SentToDart#replySuccess} and the like.
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, List<Held>> held = new HashMap<>();
    private final List<SentToDart> sentToDart = new ArrayList<>();
    private boolean buffering;
    private volatile SentToDartListener sentToDartListener;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    // ---- native side (BinaryMessenger) ----

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        // Unlike Flutter's DartExecutor, which passes the message to the engine for Dart, nothing
        // is delivered here. The message is decoded into a SentToDart record that is kept until
        // takeSentToDart, and it is handed to any listener on the sender's thread.
        SentToDart sent = SentToDart.decode(channel, message, callback);
        synchronized (sentToDart) {
            sentToDart.add(sent);
        }
        Log.i(TAG, "to Dart: " + sent);
        SentToDartListener listener = sentToDartListener;
        if (listener != null) {
            listener.onSentToDart(sent);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        List<Held> waiting;
        synchronized (this) {
            if (handler == null) {
                handlers.remove(channel);
                return;
            }
            handlers.put(channel, handler);
            waiting = held.remove(channel);
        }
        if (waiting != null) {
            for (Held h : waiting) {
                deliver(channel, handler, h.message, h.reply);
            }
        }
    }

    @Override
    public void enableBufferingIncomingMessages() {
        synchronized (this) {
            buffering = true;
        }
    }

    @Override
    public void disableBufferingIncomingMessages() {
        List<Held> unanswered = new ArrayList<>();
        synchronized (this) {
            buffering = false;
            for (List<Held> list : held.values()) {
                unanswered.addAll(list);
            }
            held.clear();
        }
        for (Held h : unanswered) {
            h.reply.reply(null);
        }
    }

    // ---- Dart side (played by the host) ----

    /**
     * Delivers a method call from Dart to the handler set for the channel; the handler's answer
     * reaches the callback (which may be null). With no handler the answer is notImplemented, or,
     * while buffering is on, the call waits until a handler is set.
     */
    public void invokeFromDart(String channel, String method, Object arguments, final MethodChannel.Result callback) {
        final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        sendFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), new BinaryReply() {
            @Override
            public void reply(Object reply) {
                if (callback == null) {
                    return;
                }
                if (reply == null) {
                    callback.notImplemented();
                    return;
                }
                Object value;
                try {
                    value = codec.decodeEnvelope(reply);
                } catch (FlutterException e) {
                    callback.error(e.code, e.getMessage(), e.details);
                    return;
                }
                callback.success(value);
            }
        });
    }

    /** Dart starts listening on an event channel; events then arrive in the sent-to-Dart record. */
    public void listenFromDart(String channel, Object arguments, MethodChannel.Result callback) {
        invokeFromDart(channel, "listen", arguments, callback);
    }

    /** Dart stops listening on an event channel. */
    public void cancelFromDart(String channel, Object arguments, MethodChannel.Result callback) {
        invokeFromDart(channel, "cancel", arguments, callback);
    }

    /** A copy of everything native code has sent to Dart so far, oldest first. */
    public List<SentToDart> getSentToDart() {
        synchronized (sentToDart) {
            return new ArrayList<>(sentToDart);
        }
    }

    /** Like getSentToDart, and clears the record. */
    public List<SentToDart> takeSentToDart() {
        synchronized (sentToDart) {
            List<SentToDart> copy = new ArrayList<>(sentToDart);
            sentToDart.clear();
            return copy;
        }
    }

    /** Told of each message as native code sends it to Dart (null to stop). */
    public void setSentToDartListener(SentToDartListener listener) {
        sentToDartListener = listener;
    }

    public interface SentToDartListener {
        void onSentToDart(SentToDart message);
    }

    private void sendFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler;
        BinaryReply once = new OnceReply(channel, reply);
        // The app's engine asks its lazy plugin registry for the plugin of a channel as a message arrives.
        app.plugin.LazyPluginRegistry.getInstance().checkPluginAsync(channel);
        synchronized (this) {
            handler = handlers.get(channel);
            if (handler == null && buffering) {
                List<Held> list = held.get(channel);
                if (list == null) {
                    list = new ArrayList<>();
                    held.put(channel, list);
                }
                list.add(new Held(message, once));
                return;
            }
        }
        if (handler == null) {
            once.reply(null);
            return;
        }
        deliver(channel, handler, message, once);
    }

    /** Handlers run on the main thread, as platform channel handlers do. */
    private void deliver(final String channel, final BinaryMessageHandler handler, final Object message, final BinaryReply reply) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    handler.onMessage(message, reply);
                } catch (Exception e) {
                    Log.e(TAG, "Uncaught exception in message handler of " + channel, e);
                    // As the engine does: an empty answer, unless the handler already answered.
                    if (!((OnceReply) reply).done.get()) reply.reply(null);
                }
            }
        };
        // On the main thread the handler runs at once, before invokeFromDart returns. Flutter's
        // messenger posts each message from Dart to the main looper, so there a handler runs only
        // after the call that delivered it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    private static final class Held {
        final Object message;
        final BinaryReply reply;

        Held(Object message, BinaryReply reply) {
            this.message = message;
            this.reply = reply;
        }
    }

    /** A call from Dart is answered once; a second answer is a fault of the handler. */
    private static final class OnceReply implements BinaryReply {
        private final String channel;
        private final BinaryReply reply;
        private final AtomicBoolean done = new AtomicBoolean(false);

        OnceReply(String channel, BinaryReply reply) {
            this.channel = channel;
            this.reply = reply;
        }

        @Override
        public void reply(Object message) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted on " + channel);
            }
            reply.reply(message);
        }
    }

    /**
     * One message native code sent to Dart. kind is "invoke" (a method call: method, arguments),
     * "event" (an event-channel event: arguments), "error" (an event-channel error), or
     * "endOfStream".
     */
    public static final class SentToDart {
        public final String channel;
        public final String kind;
        public final String method;
        public final Object arguments;
        public final String errorCode;
        public final String errorMessage;
        public final Object errorDetails;
        private final BinaryReply reply;
        private final AtomicBoolean answered = new AtomicBoolean(false);

        private SentToDart(String channel, String kind, String method, Object arguments,
                           String errorCode, String errorMessage, Object errorDetails, BinaryReply reply) {
            this.channel = channel;
            this.kind = kind;
            this.method = method;
            this.arguments = arguments;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
            this.reply = reply;
        }

        static SentToDart decode(String channel, Object message, BinaryReply reply) {
            StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
            if (message instanceof MethodCall) {
                MethodCall call = (MethodCall) message;
                return new SentToDart(channel, "invoke", call.method, call.arguments, null, null, null, reply);
            }
            if (message == null) {
                return new SentToDart(channel, "endOfStream", null, null, null, null, null, reply);
            }
            try {
                return new SentToDart(channel, "event", null, codec.decodeEnvelope(message), null, null, null, reply);
            } catch (FlutterException e) {
                return new SentToDart(channel, "error", null, null, e.code, e.getMessage(), e.details, reply);
            }
        }

        /** True when native code waits for Dart's answer to this message. */
        public boolean awaitsReply() {
            return reply != null && !answered.get();
        }

        public void replySuccess(Object result) {
            answer(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(result));
        }

        public void replyError(String code, String message, Object details) {
            answer(StandardMethodCodec.INSTANCE.encodeErrorEnvelope(code, message, details));
        }

        /** As when Dart has no handler for the method. */
        public void replyNotImplemented() {
            answer(null);
        }

        private void answer(Object envelope) {
            if (reply == null) {
                throw new IllegalStateException("No reply expected for " + this);
            }
            if (answered.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted for " + this);
            }
            reply.reply(envelope);
        }

        @Override
        public String toString() {
            switch (kind) {
                case "invoke":
                    return channel + " invoke " + method + "(" + arguments + ")" + (reply != null ? " [awaits reply]" : "");
                case "error":
                    return channel + " error(" + errorCode + ", " + errorMessage + ", " + errorDetails + ")";
                case "endOfStream":
                    return channel + " endOfStream";
                default:
                    return channel + " event " + arguments;
            }
        }
    }
}
