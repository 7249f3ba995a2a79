/*
 * Turns chat messages and conversations into strings through MessageFactory, running each job on
 * an executor and reporting through Callback on that executor's thread. Before encoding, messages
 * whose content is image, sight, GIF, location, a reference to an image, or text with null content
 * are deep-copied through a Parcel. The copy then gets the sender id, base64 data and upload flag
 * set again from the original. The encoder works on the copy, and the caller's object is not
 * passed to MessageFactory. postAfterEncoding lets a caller queue main-thread work behind encodes
 * already submitted.
 */
package io.rong.flutter.imlib;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class MessageEncoder {
    public interface Callback<T> {
        void onSuccess(T result);
        void onError(Exception e);
    }

    /**
     * All encoding runs here; with the default single-thread executor, tasks run one at a time in
     * submission order.
     */
    private final Executor executor;

    public MessageEncoder() {
        this(Executors.newSingleThreadExecutor(r -> new Thread(r, "rong-message-encode")));
    }

    public MessageEncoder(Executor executor) {
        this.executor = executor;
    }

    public void encodeMessage(Message message, Callback<String> callback) {
        execute(() -> MessageFactory.getInstance().message2String(copyForNormalization(message)), callback);
    }

    public void encodeMessages(List<Message> messages, Callback<List<String>> callback) {
        // The list is copied on the caller's thread, so later changes to the caller's list do not
        // reach the queued task, though the Message objects are shared. A null list yields
        // onSuccess(null).
        List<Message> snapshots = messages == null ? null : new ArrayList<>(messages);
        execute(() -> {
            if (snapshots == null) return null;
            List<String> results = new ArrayList<>(snapshots.size());
            for (Message item : snapshots) {
                results.add(MessageFactory.getInstance().message2String(copyForNormalization(item)));
            }
            return results;
        }, callback);
    }

    public void encodeConversations(List<Conversation> conversations, Callback<List<String>> callback) {
        List<Conversation> snapshots = conversations == null ? null : new ArrayList<>(conversations);
        execute(() -> {
            if (snapshots == null) return null;
            List<String> results = new ArrayList<>(snapshots.size());
            for (Conversation conversation : snapshots) {
                Conversation safeConversation = conversation;
                // Only conversations whose latest message needs it are copied; others, including
                // null entries, reach conversation2String unchanged.
                if (safeConversation != null && needsContentCopy(safeConversation.getLatestMessage())) {
                    safeConversation = copyParcelable(safeConversation, Conversation.CREATOR);
                    // Reads from the uncopied conversation's latest message, because the copy only
                    // holds the values rebuilt from the Parcel.
                    restoreTransientContent(conversation.getLatestMessage(), safeConversation.getLatestMessage());
                }
                results.add(MessageFactory.getInstance().conversation2String(safeConversation));
            }
            return results;
        }, callback);
    }

    public void encodeRecalledMessage(Message source, RecallNotificationMessage content, Callback<String> callback) {
        execute(() -> {
            // The copy keeps the caller's message content and object name untouched. A null source
            // makes the next line throw inside the task, which reaches onError.
            Message message = copyParcelable(source, Message.CREATOR);
            message.setSenderUserId(source.getSenderUserId());
            message.setContent(content);
            message.setObjectName("RC:RcNtf");
            return MessageFactory.getInstance().message2String(message);
        }, callback);
    }

    /**
     * The result map holds the encoded string under "message" plus the boxed left count, offline
     * flag and hasPackage flag.
     */
    public void encodeReceivedMessage(Message message, int left, boolean hasPackage, boolean offline, Callback<Map<String, Object>> callback) {
        execute(() -> {
            Message safeMessage = copyForNormalization(message);
            Map<String, Object> data = new HashMap<>();
            data.put("message", MessageFactory.getInstance().message2String(safeMessage));
            data.put("left", left);
            data.put("offline", offline);
            data.put("hasPackage", hasPackage);
            return data;
        }, callback);
    }

    public void postAfterEncoding(Handler mainHandler, Runnable action) {
        // The action is queued on the executor, so with the default single thread it is posted to
        // the main handler only after every earlier encode has run its callback.
        executor.execute(() -> mainHandler.post(action));
    }

    /**
     * Returns the same instance when the content needs no copy, and null for null input.
     */
    public static Message copyForNormalization(Message message) {
        if (message == null) return null;
        MessageContent original = message.getContent();
        if (!needsContentCopy(original)) return message;

        Message copied = copyParcelable(message, Message.CREATOR);
        copied.setSenderUserId(message.getSenderUserId());
        restoreTransientContent(original, copied.getContent());
        return copied;
    }

    private static boolean needsContentCopy(MessageContent content) {
        return content instanceof ImageMessage
                || content instanceof SightMessage
                || content instanceof GIFMessage
                || content instanceof LocationMessage
                || (content instanceof ReferenceMessage
                    && ((ReferenceMessage) content).getReferenceContent() instanceof ImageMessage)
                || (content instanceof TextMessage && ((TextMessage) content).getContent() == null);
    }

    /**
     * Only image and sight content, directly or inside a reference, get fields set back; GIF,
     * location and text copies keep what the Parcel rebuilt. The casts rely on the copy having the
     * same content class as the original.
     */
    private static void restoreTransientContent(MessageContent original, MessageContent copied) {
        if (original instanceof ImageMessage) {
            ((ImageMessage) copied).setBase64(((ImageMessage) original).getBase64());
            ((ImageMessage) copied).setUpLoadExp(((ImageMessage) original).isUpLoadExp());
        } else if (original instanceof SightMessage) {
            ((SightMessage) copied).setBase64(((SightMessage) original).getBase64());
        } else if (original instanceof ReferenceMessage) {
            restoreTransientContent(
                    ((ReferenceMessage) original).getReferenceContent(),
                    ((ReferenceMessage) copied).getReferenceContent());
        }
    }

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, and recycles
     * the Parcel even if reading throws.
     */
    private static <T extends Parcelable> T copyParcelable(T value, Parcelable.Creator<T> creator) {
        if (value == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Only exceptions from the encoder go to onError. onSuccess is called outside the try, so an
     * exception thrown by the callback itself is not turned into onError.
     */
    private <T> void execute(Callable<T> encoder, Callback<T> callback) {
        executor.execute(() -> {
            T result;
            try {
                result = encoder.call();
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(result);
        });
    }
}
