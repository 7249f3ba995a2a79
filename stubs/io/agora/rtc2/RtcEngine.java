// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2; its AAR needs native libraries that do not load here): only the members this project calls.
// No network media flows: the engine keeps what it is told (channel, role, muted streams, volumes,
// voice effects, mixing and effect files), reports join, leave, role and mixing changes to its event
// handler as the SDK does, on its own callback thread, and, while joined with an audio frame
// observer, records from the file that the run names in -Dagora.mic (16-bit PCM or WAV, at the
// frame format asked for), handing each frame to onRecordAudioFrame and reporting its volume.
package io.agora.rtc2;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.agora.rtc2.audio.AudioParams;
import io.agora.rtc2.internal.LastmileProbeConfig;

public class RtcEngine {
    private static final int OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static final int CONNECTION_CHANGED_CONNECTING = 0;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    private static final int QUALITY_UNKNOWN = 0;

    private static final int AUDIO_MIXING_STATE_PLAYING = 710;
    private static final int AUDIO_MIXING_STATE_PAUSED = 711;
    private static final int AUDIO_MIXING_STATE_STOPPED = 713;
    private static final int AUDIO_MIXING_STATE_FAILED = 714;
    private static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    private static final int AUDIO_MIXING_REASON_STARTED_BY_USER = 720;
    private static final int AUDIO_MIXING_REASON_STOPPED_BY_USER = 724;
    private static final int AUDIO_MIXING_REASON_PAUSED_BY_USER = 725;
    private static final int AUDIO_MIXING_REASON_RESUMED_BY_USER = 726;

    /** The error onError reports when recording cannot start or read (ERR_ADM_START_RECORDING). */
    private static final int ERR_ADM_START_RECORDING = 1012;
    /** The recorded audio frame type: 16-bit PCM. */
    private static final int FRAME_TYPE_PCM16 = 0;
    /** The system property naming the file the microphone records from. */
    public static final String MIC_PROPERTY = "agora.mic";

    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private volatile IRtcEngineEventHandler handler;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc2-engine-callback");
        t.setDaemon(true);
        return t;
    });
    private final Random random = new Random();

    // Settings, as last set.
    private final Map<String, Object> parameters = new HashMap<>();
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
    private boolean audioEnabled = true;
    private boolean allRemoteAudioMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private int recordingSignalVolume = 100;
    private boolean speakerphoneEnabled;
    private boolean defaultRouteToSpeakerphone;
    private boolean inEarMonitoringEnabled;
    private int inEarMonitoringIncludeAudioFilters;
    private int inEarMonitoringVolume = 100;
    private int volumeIndicationInterval;
    private int volumeIndicationSmooth;
    private boolean volumeIndicationReportVad;
    private double localVoicePitch = 1.0;
    private final Map<Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY, Integer> localVoiceEqualization =
            new EnumMap<>(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.class);
    private final Map<Constants.AUDIO_REVERB_TYPE, Integer> localVoiceReverb = new EnumMap<>(Constants.AUDIO_REVERB_TYPE.class);
    private IAudioFrameObserver audioFrameObserver;
    private AudioParams recordingFrameParameters;
    private LastmileProbeConfig lastmileProbeConfig;

    // Audio mixing and effects.
    private String mixingFilePath;
    private boolean mixingPaused;
    private int mixingVolume = 100;
    private final Map<Integer, String> playingEffects = new HashMap<>();
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                              double gain, boolean publish, int startPos) {
            if (TextUtils.isEmpty(filePath) || pitch < 0.5 || pitch > 2.0 || pan < -1.0 || pan > 1.0
                    || gain < 0.0 || gain > 100.0) {
                return ERR_INVALID_ARGUMENT;
            }
            synchronized (RtcEngine.this) {
                // No effect is played and onAudioEffectFinished is never called, unlike the SDK,
                // which calls it when an effect ends; an entry stays until stopEffect,
                // stopAllEffects or leaveChannel removes it.
                playingEffects.put(soundId, filePath);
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
    private ChannelMediaOptions mediaOptions;
    private final Map<Integer, DataStreamConfig> dataStreams = new HashMap<>();
    private long txBytes;

    // Recording from the run's microphone file.
    private Thread recorder;

    private RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext;
        this.appId = config.mAppId;
        this.handler = config.mEventHandler;
    }

    /**
     * One engine exists per process: a later call returns it, with the later config's event
     * handler (the SDK re-initialises the engine it has).
     */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || TextUtils.isEmpty(config.mAppId)) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        if (instance == null) {
            instance = new RtcEngine(config);
        } else {
            instance.handler = config.mEventHandler;
        }
        return instance;
    }

    private void post(Runnable callback) {
        if (handler != null) callbackThread.execute(callback);
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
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

    // ---- Channel ----

    public synchronized int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        if (TextUtils.isEmpty(channelName)) return ERR_INVALID_ARGUMENT;
        if (channelId != null) return ERR_JOIN_CHANNEL_REJECTED;
        this.channelId = channelName;
        this.token = token;
        this.mediaOptions = options;
        this.localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        this.joinTimeMs = System.currentTimeMillis();
        this.txBytes = 0;
        final String channel = channelName;
        final int joinedUid = localUid;
        final long start = joinTimeMs;
        post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_CONNECTING);
            handler.onJoinChannelSuccess(channel, joinedUid, (int) (System.currentTimeMillis() - start));
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        startRecording();
        return OK;
    }

    public synchronized int leaveChannel() {
        if (channelId == null) return OK;
        stopRecording();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinTimeMs) / 1000);
        stats.txBytes = (int) txBytes;
        stats.users = 1;
        channelId = null;
        token = null;
        mutedRemoteAudio.clear();
        dataStreams.clear();
        mixingFilePath = null;
        playingEffects.clear();
        post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL);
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
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        final int oldRole = clientRole;
        clientRole = role;
        if (options != null) audienceLatencyLevel = options.audienceLatencyLevel;
        if (channelId != null && oldRole != role) {
            post(() -> handler.onClientRoleChanged(oldRole, role, options));
        }
        return OK;
    }

    /** Messages go to the other users of the channel; with none here, they are only counted as sent. */
    public synchronized int createDataStream(DataStreamConfig config) {
        if (channelId == null) return ERR_NOT_READY;
        // Ids count up from 1 with no cap here, unlike the SDK, which lets a user create at most
        // five data streams and fails past that.
        int streamId = dataStreams.size() + 1;
        dataStreams.put(streamId, config);
        return streamId;
    }

    public synchronized int sendStreamMessage(int streamId, byte[] message) {
        if (channelId == null) return ERR_NOT_READY;
        if (!dataStreams.containsKey(streamId) || message == null || message.length > 1024) return ERR_INVALID_ARGUMENT;
        txBytes += message.length;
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

    public synchronized int setAudioProfile(int profile) {
        audioProfile = profile;
        return OK;
    }

    public synchronized int setAudioScenario(int scenario) {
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

    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        // The smoothing factor is stored but never used: reportVolume reports each interval's raw
        // peak, unlike the SDK, which smooths the reported volume.
        volumeIndicationSmooth = smooth;
        volumeIndicationReportVad = reportVad;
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

    public synchronized int enableInEarMonitoring(boolean enabled, int includeAudioFilters) {
        inEarMonitoringEnabled = enabled;
        inEarMonitoringIncludeAudioFilters = includeAudioFilters;
        return OK;
    }

    public synchronized int setInEarMonitoringVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        inEarMonitoringVolume = volume;
        return OK;
    }

    public synchronized int setLocalVoicePitch(double pitch) {
        if (pitch < 0.5 || pitch > 2.0) return ERR_INVALID_ARGUMENT;
        localVoicePitch = pitch;
        return OK;
    }

    public synchronized int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY band, int gain) {
        if (band == null || gain < -15 || gain > 15) return ERR_INVALID_ARGUMENT;
        localVoiceEqualization.put(band, gain);
        return OK;
    }

    public synchronized int setLocalVoiceReverb(Constants.AUDIO_REVERB_TYPE type, int value) {
        if (type == null || value < type.min || value > type.max) return ERR_INVALID_ARGUMENT;
        localVoiceReverb.put(type, value);
        return OK;
    }

    public synchronized int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (sampleRate <= 0 || (channel != 1 && channel != 2) || samplesPerCall <= 0) return ERR_INVALID_ARGUMENT;
        // The mode is kept but never applied: record always measures the frame as the observer
        // leaves it, unlike the SDK, where a read-only observer's changes are ignored.
        recordingFrameParameters = new AudioParams(sampleRate, channel, mode, samplesPerCall);
        return OK;
    }

    /** A null observer detaches the current one, and recorded frames stop reaching it. */
    public synchronized int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        if (observer == null) stopRecording(); else startRecording();
        return OK;
    }

    // ---- Audio mixing ----

    /** A local file that is not there fails as the SDK reports it, through onAudioMixingStateChanged. */
    public synchronized int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        if (TextUtils.isEmpty(filePath) || cycle == 0 || cycle < -1 || startPos < 0) return ERR_INVALID_ARGUMENT;
        if (!filePath.contains("://") && !new File(filePath).isFile()) {
            post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_FAILED, AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return OK;
        }
        // The file is never read: its audio is not mixed into the recorded frames, and
        // mixingVolume is not applied. The SDK mixes the file into the published audio. The state
        // also stays playing until stopAudioMixing or leaveChannel, unlike the SDK, which reports
        // a stop once all loops finish.
        mixingFilePath = filePath;
        mixingPaused = false;
        post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_STARTED_BY_USER));
        return OK;
    }

    public synchronized int stopAudioMixing() {
        if (mixingFilePath == null) return OK;
        mixingFilePath = null;
        mixingPaused = false;
        post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_STOPPED, AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return OK;
    }

    public synchronized int pauseAudioMixing() {
        if (mixingFilePath == null) return ERR_NOT_READY;
        mixingPaused = true;
        post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PAUSED, AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return OK;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingFilePath == null) return ERR_NOT_READY;
        mixingPaused = false;
        post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_RESUMED_BY_USER));
        return OK;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        mixingVolume = volume;
        return OK;
    }

    // ---- Network test ----

    /** No network is probed here, so the single report says the quality is unknown. */
    public synchronized int startLastmileProbeTest(LastmileProbeConfig config) {
        if (config == null) return ERR_INVALID_ARGUMENT;
        lastmileProbeConfig = config;
        post(() -> handler.onLastmileQuality(QUALITY_UNKNOWN));
        return OK;
    }

    public synchronized int stopLastmileProbeTest() {
        lastmileProbeConfig = null;
        return OK;
    }

    // ---- Recording from the run's microphone file ----

    /** Starts recording when joined with an observer and a microphone file; no-op otherwise. */
    private void startRecording() {
        String mic = System.getProperty(MIC_PROPERTY);
        if (recorder != null || channelId == null || audioFrameObserver == null || TextUtils.isEmpty(mic)) return;
        File file = new File(mic);
        if (!file.isFile()) {
            post(() -> handler.onError(ERR_ADM_START_RECORDING));
            return;
        }
        AudioParams params = recordingFrameParameters != null ? recordingFrameParameters : audioFrameObserver.getRecordAudioParams();
        final String channel = channelId;
        recorder = new Thread(() -> record(file, params, channel), "rtc2-engine-mic");
        recorder.setDaemon(true);
        recorder.start();
    }

    private void stopRecording() {
        if (recorder == null) return;
        recorder.interrupt();
        recorder = null;
    }

    /**
     * Reads the file a frame at a time, in real time, until it ends or recording stops: each frame
     * goes to the observer (which may write into it, and what it leaves is what is sent), and every
     * volume-indication interval the frames' level is reported as the local speaker's (uid 0).
     */
    private void record(File file, AudioParams params, String channel) {
        final Thread self = Thread.currentThread();
        final int bytesPerFrame = params.samplesPerCall * params.channel * 2;
        final long frameNanos = 1_000_000_000L * params.samplesPerCall / params.sampleRate;
        byte[] pcm = new byte[bytesPerFrame];
        long next = System.nanoTime();
        long lastIndication = System.currentTimeMillis();
        int peak = 0;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            skipWavHeader(in);
            while (true) {
                try {
                    in.readFully(pcm);
                } catch (EOFException end) {
                    return;
                }
                IAudioFrameObserver observer;
                int signalVolume;
                synchronized (this) {
                    if (recorder != self) return;
                    observer = audioFrameObserver;
                    signalVolume = recordingSignalVolume;
                }
                ByteBuffer frame = ByteBuffer.allocateDirect(bytesPerFrame).order(ByteOrder.nativeOrder());
                for (int i = 0; i < bytesPerFrame; i += 2) {
                    int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) * signalVolume / 100;
                    frame.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
                }
                observer.onRecordAudioFrame(channel, FRAME_TYPE_PCM16, params.samplesPerCall, 2, params.channel,
                        params.sampleRate, frame, System.currentTimeMillis(), 0);
                for (int i = 0; i < bytesPerFrame; i += 2) {
                    peak = Math.max(peak, Math.abs((int) frame.getShort(i)));
                }
                synchronized (this) {
                    txBytes += bytesPerFrame;
                }
                int interval = volumeIndicationInterval;
                long now = System.currentTimeMillis();
                if (interval > 0 && now - lastIndication >= interval) {
                    lastIndication = now;
                    reportVolume(peak);
                    peak = 0;
                }
                next += frameNanos;
                long wait = next - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            }
        } catch (InterruptedException stopped) {
            // recording stopped: leave or observer removed
        } catch (IOException e) {
            post(() -> handler.onError(ERR_ADM_START_RECORDING));
        }
    }

    /** The SDK's volume is 0..255; the peak of the interval's frames scales to it. */
    private void reportVolume(int peak) {
        final IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        local.volume = Math.min(255, peak * 255 / Short.MAX_VALUE);
        local.vad = volumeIndicationReportVad && local.volume > 0 ? 1 : 0;
        post(() -> handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume));
    }

    /** A WAV file's header is skipped up to its data; a file without one is read as raw PCM. */
    private static void skipWavHeader(DataInputStream in) throws IOException {
        in.mark(12);
        byte[] riff = new byte[12];
        in.readFully(riff);
        if (!new String(riff, 0, 4, "US-ASCII").equals("RIFF") || !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
            in.reset();
            return;
        }
        byte[] id = new byte[4];
        while (true) {
            in.readFully(id);
            int size = Integer.reverseBytes(in.readInt());
            if (new String(id, "US-ASCII").equals("data")) return;
            skipFully(in, size + (size & 1));
        }
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) throw new EOFException();
            n -= skipped;
        }
    }
}
