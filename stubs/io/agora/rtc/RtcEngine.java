// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
// No media flows: the engine keeps the settings it is given, tracks channel membership and role,
// and reports join, leave and role changes to its event handler the way the SDK does, on its own
// callback thread.
package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Every setter here only stores its value and returns 0 or an error code, and nothing reaches a
 * network, camera or speaker, so no remote user, frame or stats report ever appears, whereas the
 * SDK raises onUserJoined, onRtcStats, onNetworkQuality and the video callbacks from a live
 * channel.
 */
public class RtcEngine {
    private static final int OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static final int CLIENT_ROLE_BROADCASTER = 1;
    private static final int CLIENT_ROLE_AUDIENCE = 2;

    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_CONNECTING = 0;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    private static final int QUALITY_UNKNOWN = 0;

    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine-callback");
        t.setDaemon(true);
        return t;
    });
    private final Random random = new Random();

    // Settings, as last set.
    private final Map<String, Object> parameters = new HashMap<>();
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private int clientRole = CLIENT_ROLE_AUDIENCE;
    private int audienceLatencyLevel;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private int recordingSignalVolume = 100;
    private boolean speakerphoneEnabled;
    private boolean defaultRouteToSpeakerphone;
    private boolean inEarMonitoringEnabled;
    private int inEarMonitoringVolume = 100;
    private int volumeIndicationInterval;
    private int volumeIndicationSmooth;
    private boolean volumeIndicationVad;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private IVideoSource videoSource;
    private IAudioFrameObserver audioFrameObserver;
    private int[] recordingFrameParameters;
    private ChannelMediaRelayConfiguration relayConfiguration;
    private boolean lastmileTestEnabled;

    // Audio mixing and effects.
    private String mixingFilePath;
    private boolean mixingPaused;
    private int mixingVolume = 100;
    private final Set<Integer> playingEffects = new HashSet<>();
    /**
     * onAudioEffectFinished is never posted, so a sound id stays in playingEffects until
     * stopEffect or stopAllEffects, while the SDK reports when an effect ends on its own.
     */
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                              double gain, boolean publish, int startPos) {
            if (TextUtils.isEmpty(filePath)) return ERR_INVALID_ARGUMENT;
            synchronized (RtcEngine.this) {
                playingEffects.add(soundId);
            }
            return OK;
        }

        @Override
        public int stopEffect(int soundId) {
            synchronized (RtcEngine.this) {
                playingEffects.remove(soundId);
            }
            return OK;
        }

        @Override
        public int stopAllEffects() {
            synchronized (RtcEngine.this) {
                playingEffects.clear();
            }
            return OK;
        }
    };

    // Channel state.
    private String channelId;
    private String token;
    private int localUid;
    private long joinTimeMs;

    private RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext;
        this.appId = config.mAppId;
        this.handler = config.mEventHandler;
    }

    /** Only one engine exists per process; later calls return it. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (instance != null) return instance;
        if (config == null || config.mContext == null || TextUtils.isEmpty(config.mAppId)) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        instance = new RtcEngine(config);
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    private void post(Runnable callback) {
        if (handler != null) callbackThread.execute(callback);
    }

    // ---- Channel ----

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) return ERR_INVALID_ARGUMENT;
        if (channelId != null) return ERR_JOIN_CHANNEL_REJECTED;
        this.channelId = channelName;
        this.token = token;
        this.localUid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        this.joinTimeMs = System.currentTimeMillis();
        final String channel = channelName;
        final int uid = localUid;
        final long start = joinTimeMs;
        // The three callbacks follow at once in this order with no server contacted, while the SDK
        // sends them only after the join reaches its servers.
        post(() -> {
            handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_CONNECTING);
            handler.onJoinChannelSuccess(channel, uid, (int) (System.currentTimeMillis() - start));
            handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        return OK;
    }

    public synchronized int leaveChannel() {
        if (channelId == null) return OK;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        // Only the duration is measured: users stays 1 and the CPU and memory figures stay 0,
        // where the SDK fills them with measured values.
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinTimeMs) / 1000);
        stats.users = 1;
        channelId = null;
        token = null;
        remoteCanvases.clear();
        mutedRemoteAudio.clear();
        mutedRemoteVideo.clear();
        relayConfiguration = null;
        post(() -> {
            handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL);
            handler.onLeaveChannel(stats);
        });
        return OK;
    }

    public synchronized int renewToken(String token) {
        if (TextUtils.isEmpty(token)) return ERR_INVALID_ARGUMENT;
        if (channelId == null) return ERR_NOT_READY;
        this.token = token;
        return OK;
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return OK;
    }

    public synchronized int setClientRole(int role, ClientRoleOptions options) {
        if (role != CLIENT_ROLE_BROADCASTER && role != CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        final int oldRole = clientRole;
        clientRole = role;
        if (options != null) audienceLatencyLevel = options.audienceLatencyLevel;
        if (channelId != null && oldRole != role) {
            post(() -> handler.onClientRoleChanged(oldRole, role));
        }
        return OK;
    }

    public synchronized int setParameters(String parameters) {
        if (parameters == null) return ERR_INVALID_ARGUMENT;
        try {
            JSONObject json = new JSONObject(parameters);
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                this.parameters.put(key, json.get(key));
            }
        } catch (JSONException e) {
            return ERR_INVALID_ARGUMENT;
        }
        return OK;
    }

    // ---- Audio ----

    public synchronized int enableAudio() {
        audioEnabled = true;
        return OK;
    }

    public synchronized int disableAudio() {
        audioEnabled = false;
        return OK;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return OK;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        recordingSignalVolume = volume;
        return OK;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return OK;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return OK;
    }

    /**
     * Only stored: onAudioVolumeIndication is never posted, whereas the SDK reports at each
     * interval once it is above 0.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        volumeIndicationSmooth = smooth;
        volumeIndicationVad = reportVad;
        return OK;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return OK;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultRouteToSpeakerphone = defaultToSpeaker;
        return OK;
    }

    public synchronized int enableInEarMonitoring(boolean enabled) {
        inEarMonitoringEnabled = enabled;
        return OK;
    }

    public synchronized int setInEarMonitoringVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        inEarMonitoringVolume = volume;
        return OK;
    }

    public synchronized int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (channel != 1 && channel != 2) return ERR_INVALID_ARGUMENT;
        recordingFrameParameters = new int[]{sampleRate, channel, mode, samplesPerCall};
        return OK;
    }

    /** A null observer detaches the current one. */
    public synchronized int registerAudioFrameObserver(IAudioFrameObserver observer) {
        // The observer is kept but never called, since no audio runs here, while the SDK hands it
        // each audio frame.
        audioFrameObserver = observer;
        return OK;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /**
     * No file is opened and onAudioMixingStateChanged is never posted for start, pause, resume or
     * stop, whereas the SDK reports each of these there.
     */
    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        if (TextUtils.isEmpty(filePath)) return ERR_INVALID_ARGUMENT;
        mixingFilePath = filePath;
        mixingPaused = false;
        return OK;
    }

    public synchronized int stopAudioMixing() {
        mixingFilePath = null;
        mixingPaused = false;
        return OK;
    }

    public synchronized int pauseAudioMixing() {
        if (mixingFilePath == null) return ERR_NOT_READY;
        mixingPaused = true;
        return OK;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingFilePath == null) return ERR_NOT_READY;
        mixingPaused = false;
        return OK;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        mixingVolume = volume;
        return OK;
    }

    // ---- Video ----

    public synchronized int enableVideo() {
        videoEnabled = true;
        return OK;
    }

    public synchronized int disableVideo() {
        videoEnabled = false;
        return OK;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return OK;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return OK;
    }

    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid);
        return OK;
    }

    public synchronized int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        return OK;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        // The canvas is only kept and nothing is drawn into its view, unlike the SDK, which
        // renders the local preview there.
        localCanvas = canvas;
        return OK;
    }

    /** A canvas without a view unbinds that user's view. */
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return ERR_INVALID_ARGUMENT;
        if (canvas.view == null) remoteCanvases.remove(canvas.uid); else remoteCanvases.put(canvas.uid, canvas);
        return OK;
    }

    public synchronized boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null || config.dimensions == null
                || config.dimensions.width <= 0 || config.dimensions.height <= 0) {
            return ERR_INVALID_ARGUMENT;
        }
        videoEncoderConfiguration = config;
        return OK;
    }

    // ---- Relay and network test ----

    public synchronized int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (config == null || config.getSrcChannelMediaInfo() == null) return ERR_INVALID_ARGUMENT;
        // No relay starts and onChannelMediaRelayStateChanged is never posted, whereas the SDK
        // reports the relay's progress there.
        relayConfiguration = config;
        return OK;
    }

    public synchronized int stopChannelMediaRelay() {
        relayConfiguration = null;
        return OK;
    }

    /** No network is probed here, so the single report says the quality is unknown. */
    public synchronized int enableLastmileTest() {
        lastmileTestEnabled = true;
        post(() -> handler.onLastmileQuality(QUALITY_UNKNOWN));
        return OK;
    }

    public synchronized int disableLastmileTest() {
        lastmileTestEnabled = false;
        return OK;
    }
}
