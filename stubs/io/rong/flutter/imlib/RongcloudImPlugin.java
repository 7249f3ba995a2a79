// Stand-in for the Flutter plugin rongcloud_im_plugin (pub package, Android part; outside code, not served): its
// channel's init, connect, disconnect and text sendMessage on the IM client; received messages are encoded by the
// project's MessageEncoder.
package io.rong.flutter.imlib;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plugin class: the "rongcloud_im_plugin" channel's init, connect, disconnect and sendMessage go to the IM client, and each received message goes back to Dart as
 * receiveMessageCallBack{message, left, offline, hasPackage}, encoded by MessageEncoder off the main thread.
 */
public class RongcloudImPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private static final String TEXT = "RC:TxtMsg";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MessageEncoder encoder = new MessageEncoder();
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "rongcloud_im_plugin");
        channel.setMethodCallHandler(this);
        RongIMClient.getInstance().setOnReceiveMessageListener((message, left, offline) ->
                encoder.encodeReceivedMessage(message, left, false, offline, new MessageEncoder.Callback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        mainHandler.post(() -> channel.invokeMethod("receiveMessageCallBack", data));
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                }));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        RongIMClient.getInstance().setOnReceiveMessageListener(null);
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "init":
                RongIMClient.getInstance().init((String) call.arguments);
                result.success(null);
                break;
            case "connect":
                RongIMClient.getInstance().connect((String) call.arguments, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", 0);
                        map.put("userId", userId);
                        result.success(map);
                    }

                    @Override
                    public void onError(int code) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", code);
                        result.success(map);
                    }
                });
                break;
            case "disconnect":
                RongIMClient.getInstance().disconnect();
                result.success(null);
                break;
            case "sendMessage":
                sendMessage(call, result);
                break;
            default:
                // Any method other than these four answers notImplemented, unlike the published
                // plugin, which handles many more calls.
                result.notImplemented();
        }
    }

    /** Text messages ({"content": text}); the answer is {code, message} with the sent message as Dart reads it. */
    private void sendMessage(MethodCall call, MethodChannel.Result result) {
        String objectName = call.argument("objectName");
        MessageContent content;
        try {
            content = TEXT.equals(objectName) ? new TextMessage(new JSONObject((String) call.argument("content")).optString("content")) : null;
        } catch (JSONException e) {
            content = null;
        }
        Map<String, Object> map = new HashMap<>();
        if (content == null) {
            map.put("code", -1);
            result.success(map);
            return;
        }
        Message message = RongIMClient.getInstance().sendMessage(call.argument("targetId"), objectName, content);
        if (message == null) {
            map.put("code", RongIMClient.ERROR_NOT_CONNECTED);
            result.success(map);
            return;
        }
        map.put("code", 0);
        map.put("message", MessageFactory.getInstance().message2String(message));
        result.success(map);
    }
}
