// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
// There is no signalling server behind it: the client keeps its login and channel state, answers
// every request through its callbacks the way the SDK does (on its own callback thread), and
// writes a line per request to the log file set with setLogFile. Nothing is delivered to peers.
package io.agora.rtm;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.agora.rtm.jni.JOIN_CHANNEL_ERR;
import io.agora.rtm.jni.LOGIN_ERR_CODE;

public class RtmClient {
    static final int ERR_FAILURE = 1;

    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;

    private final Context context;
    private final String appId;
    /**
     * Only connection-state changes ever reach this listener here; onMessageReceived,
     * onTokenExpired, onTokenPrivilegeWillExpire and onPeersOnlineStatusChanged never fire, while
     * the SDK calls them as the server reports peer messages, token expiry and peer status.
     */
    private final RtmClientListener listener;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-client-callback");
        t.setDaemon(true);
        return t;
    });

    private String logFile;
    private String userId;
    private String token;
    private boolean loggedIn;
    private final Set<String> joinedChannels = new HashSet<>();

    private RtmClient(Context context, String appId, RtmClientListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RtmClient needs a context and an app id");
        }
        return new RtmClient(context, appId, listener);
    }

    public synchronized int setLogFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return -2;
        logFile = filePath;
        return 0;
    }

    void post(Runnable runnable) {
        callbackThread.execute(runnable);
    }

    void log(String line) {
        final String path;
        synchronized (this) {
            path = logFile;
        }
        if (path == null) return;
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(path, true)) {
            writer.write(stamp + " " + line + "\n");
        } catch (IOException ignored) {
            // A log file that cannot be written is skipped, as the SDK's own logging never fails a call.
        }
    }

    private static <T> void fail(ResultCallback<T> callback, int code, String description) {
        if (callback != null) callback.onFailure(new ErrorInfo(code, description));
    }

    public synchronized void login(String token, String userId, ResultCallback<Void> callback) {
        if (loggedIn) {
            post(() -> fail(callback, LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN.swigValue(), "already logged in"));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            post(() -> fail(callback, LOGIN_ERR_CODE.LOGIN_ERR_INVALID_ARGUMENT.swigValue(), "empty user id"));
            return;
        }
        this.userId = userId;
        this.token = token;
        // The token is stored but never checked, so any token, even null, logs in here; in the SDK
        // the server can reject the token and fail the login.
        this.loggedIn = true;
        post(() -> {
            log("login uid=" + userId);
            if (listener != null) listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
            if (callback != null) callback.onSuccess(null);
            if (listener != null) listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        });
    }

    public synchronized void logout(ResultCallback<Void> callback) {
        if (!loggedIn) {
            post(() -> fail(callback, ERR_FAILURE, "not logged in"));
            return;
        }
        loggedIn = false;
        joinedChannels.clear();
        final String uid = userId;
        userId = null;
        token = null;
        post(() -> {
            log("logout uid=" + uid);
            if (callback != null) callback.onSuccess(null);
            if (listener != null) listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        });
    }

    public synchronized void renewToken(String token, ResultCallback<Void> callback) {
        if (!loggedIn || TextUtils.isEmpty(token)) {
            post(() -> fail(callback, ERR_FAILURE, loggedIn ? "empty token" : "not logged in"));
            return;
        }
        this.token = token;
        post(() -> {
            if (callback != null) callback.onSuccess(null);
        });
    }

    /**
     * Only an empty id is refused here; the SDK also returns null for ids that break its length
     * and character rules.
     */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (TextUtils.isEmpty(channelId)) return null;
        return new RtmChannel(this, channelId, channelListener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    // Channel bookkeeping, used by RtmChannel.

    synchronized void join(RtmChannel channel, ResultCallback<Void> callback) {
        final String id = channel.getId();
        if (!loggedIn) {
            post(() -> fail(callback, JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN.swigValue(), "not logged in"));
            return;
        }
        if (!joinedChannels.add(id)) {
            post(() -> fail(callback, JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_ALREADY_JOINED.swigValue(), "already joined"));
            return;
        }
        post(() -> {
            log("join channel=" + id);
            if (callback != null) callback.onSuccess(null);
        });
    }

    synchronized void leave(RtmChannel channel, ResultCallback<Void> callback) {
        final String id = channel.getId();
        if (!joinedChannels.remove(id)) {
            post(() -> fail(callback, ERR_FAILURE, "not in channel"));
            return;
        }
        post(() -> {
            log("leave channel=" + id);
            if (callback != null) callback.onSuccess(null);
        });
    }

    synchronized void send(RtmChannel channel, RtmMessage message, ResultCallback<Void> callback) {
        final String id = channel.getId();
        if (message == null || !joinedChannels.contains(id)) {
            post(() -> fail(callback, ERR_FAILURE, message == null ? "no message" : "not in channel"));
            return;
        }
        post(() -> {
            if (callback != null) callback.onSuccess(null);
        });
    }
}
