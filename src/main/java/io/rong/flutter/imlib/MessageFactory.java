/*
 * Serializes messages and conversations for the Flutter side as JSON strings, through one shared
 * instance. A message keeps its sender id, object name and content; a conversation keeps only the
 * content of its latest message. Content goes through Gson and is stored as a string, so the
 * receiver must parse that value a second time.
 */
package io.rong.flutter.imlib;

import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns messages and conversations into the JSON strings handed to the Dart side; a content is
 * written as its own JSON string under "content".
 */
final class MessageFactory {
    private static final MessageFactory INSTANCE = new MessageFactory();

    /**
     * One Gson instance is reused for every content.
     */
    private final Gson gson = new Gson();

    private MessageFactory() {
    }

    static MessageFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A null message gives null.
     */
    String message2String(Message message) {
        if (message == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("senderUserId", message.getSenderUserId());
            json.put("objectName", message.getObjectName());
            // A null content gives a null value, and JSONObject.put with null removes the key, so
            // the result then has no content field at all.
            json.put("content", content2String(message.getContent()));
        } catch (JSONException e) {
            // Any JSONException makes the whole result null rather than partial JSON.
            return null;
        }
        return json.toString();
    }

    /**
     * A null conversation gives null.
     */
    String conversation2String(Conversation conversation) {
        if (conversation == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("latestMessageContent", content2String(conversation.getLatestMessage()));
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    private String content2String(MessageContent content) {
        return content == null ? null : gson.toJson(content);
    }
}
