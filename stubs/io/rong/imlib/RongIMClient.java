// Stand-in for the RongCloud IM client (not served): an in-process IM service with the members the IM plugin calls.
// No IM server is reachable here, so this service is the server too: a connect token names the user it was issued for
// (the token is the user id), a sent message is kept in its conversation and delivered to the other side's receive
// listener while that user is connected, or when that user connects next (then as offline messages, in order).
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RongIMClient {

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(int code);
    }

    public interface OnReceiveMessageListener {
        /** left: messages still to come in this delivery; offline: kept while the user was away. */
        void onReceived(Message message, int left, boolean offline);
    }

    public static final int ERROR_NOT_CONNECTED = 30001;
    public static final int ERROR_INVALID_TOKEN = 31004;

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, ArrayDeque<Message>> pending = new HashMap<>();
    private String appKey;
    private String currentUserId;
    private OnReceiveMessageListener listener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String appKey) {
        this.appKey = appKey;
    }

    public synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.listener = listener;
    }

    /** Connects the token's user; messages kept for that user are delivered at once, as offline. */
    public void connect(String token, ConnectCallback callback) {
        List<Message> offline = new ArrayList<>();
        OnReceiveMessageListener receiver;
        synchronized (this) {
            if (appKey == null || token == null || token.isEmpty()) {
                callback.onError(ERROR_INVALID_TOKEN);
                return;
            }
            // The token itself becomes the user id, unlike the RongCloud client, which sends the
            // token to its server and gets the user id back.
            currentUserId = token;
            ArrayDeque<Message> kept = pending.remove(token);
            if (kept != null) offline.addAll(kept);
            receiver = listener;
        }
        callback.onSuccess(token);
        for (int i = 0; i < offline.size(); i++) {
            if (receiver != null) receiver.onReceived(offline.get(i), offline.size() - 1 - i, true);
        }
    }

    public synchronized void disconnect() {
        currentUserId = null;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Sends from the connected user to targetId; null when not connected. */
    public Message sendMessage(String targetId, String objectName, MessageContent content) {
        Message message = new Message();
        OnReceiveMessageListener receiver = null;
        synchronized (this) {
            if (currentUserId == null || targetId == null || targetId.isEmpty()) return null;
            message.setSenderUserId(currentUserId);
            message.setObjectName(objectName);
            message.setContent(content);
            if (targetId.equals(currentUserId)) {
                receiver = listener;
            } else {
                // The message is kept in memory until the target user connects, unlike the
                // RongCloud client, which sends it through its server.
                pending.computeIfAbsent(targetId, k -> new ArrayDeque<>()).add(message);
            }
        }
        if (receiver != null) receiver.onReceived(message, 0, false);
        return message;
    }
}
