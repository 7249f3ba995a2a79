/*
 * Connects to the Huawei audio kit through reflection and a dynamic-proxy callback, then exposes
 * karaoke controls on top of it. connect() builds the kit and waits on kitReady for the callback
 * to report it. It then checks for and creates the karaoke feature and waits on featureReady.
 * invoke() is that callback: it sets kitConnected and featureConnected under the shared lock, then
 * signals. The setters and enable methods take the same lock, return false unless featureConnected
 * is set, and pass a named parameter enum plus an int to the feature's setParameter.
 */
package com.evmevik.core.engine.media.audio.third_party.huawei;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.third_party.KTVSupport;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 华为 KTV音频管理工具。
 * 检测设备是否支持，获取华为设备的音频管理单例
 * 调整音效模式
 * 调整音效等级
 */
public class HuaweiKTVHelper implements InvocationHandler, KTVSupport, _Core_ {
    /**
     * Single shared helper, published through volatile so the double-checked read in getInstance
     * sees a fully built object.
     */
    public static volatile HuaweiKTVHelper instance;
    public final Context context;
    public Object audioKit;
    public Class<?> audioKitClass;
    public Object karaokeFeature;
    public Class<?> karaokeFeatureClass;
    /**
     * Guards the probe in connect, the callback updates in invoke and every feature call; both
     * conditions below belong to it.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition kitReady = lock.newCondition();
    /**
     * Set by the result-code-0 callback and read by connect after kitReady wakes it; any listed
     * failure code resets it.
     */
    public volatile boolean kitConnected = false;
    public final Condition featureReady = lock.newCondition();
    /**
     * Set only when the result-code-1000 callback finds karaokeFeature assigned; every feature
     * setter checks it before calling the feature.
     */
    public volatile boolean featureConnected = false;
    /**
     * Three-state probe result: null means no probe has finished yet, true or false is the cached
     * answer.
     */
    public Boolean supported = null;

    public HuaweiKTVHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Only the first context passed is kept; later calls return the same helper whatever context
     * they pass.
     */
    public static HuaweiKTVHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (HuaweiKTVHelper.class) {
                if (instance == null) {
                    instance = new HuaweiKTVHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears featureConnected but not kitConnected or supported; connect() after release() on a
     * supported device sees featureConnected false and connects again.
     */
    public final void release() {
        // Cleared first so feature calls made afterwards see the feature as gone; release takes no
        // lock itself, and connect calls it while still holding the lock.
        featureConnected = false;
        if (audioKit != null) {
            try {
                // A failing destroy is only printed and the reference is still dropped, so a
                // second release skips this object.
                Method destroy = audioKitClass.getMethod("destroy");
                destroy.invoke(audioKit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.audioKit = null;
        }
        if (karaokeFeature != null) {
            try {
                Method destroy = karaokeFeatureClass.getMethod("destroy");
                destroy.invoke(karaokeFeature);

            } catch (Exception e) {
                e.printStackTrace();
            }
            karaokeFeature = null;
        }

    }

    /**
     * Locale.ROOT keeps the lower-casing independent of the device language, so locale-specific
     * case rules cannot break the match.
     */
    public final boolean isHuaweiDevice() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("huawei") ||
                Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("honor");

    }

    /**
     * Probes once and caches the answer in supported; every later call returns that value, even
     * false after a timeout, unless a supported feature is no longer connected.
     */
    public boolean connect() {
        // Other manufacturers return false without touching supported, so the cache stays null for
        // them.
        if (!isHuaweiDevice()) {
            return false;
        }
        try {
            // An interrupt while waiting for the lock lands in the catch below, which stores false
            // in supported.
            lock.lockInterruptibly();
            if (supported != null && (!supported || featureConnected)) {
                return supported;
            }

            MLog.e("HuaweiKTVHelper", "begin connect HwAudioKit! ");
            audioKitClass = HwAudioKit.class;
            Constructor<?> constructor = audioKitClass.getConstructor(Context.class, IAudioKitCallback.class);
            //动态代理类
            IAudioKitCallback callback = (IAudioKitCallback) Proxy.newProxyInstance(IAudioKitCallback.class.getClassLoader(), new Class[]{IAudioKitCallback.class}, this);
            audioKit = constructor.newInstance(context, callback);
            Method initialize = audioKitClass.getMethod("initialize");
            initialize.invoke(audioKit);
            // await releases the lock while waiting, so a callback on another thread can enter
            // invoke(); it returns false only when no signal came within one second.
            if (!kitReady.await(1000, TimeUnit.MILLISECONDS)) {
                MLog.e("HuaweiKTVHelper", "connect HwAudioKit timeout! ");
                supported = false;
                release();
                return false;
            }
            // A failure code signals kitReady with kitConnected false, which ends up here instead
            // of in the timeout branch.
            if (!kitConnected) {
                MLog.e("HuaweiKTVHelper", "HwAudioKit connect false! ");
                supported = false;
                release();
                return false;
            }
            //查询特性
            HwAudioKit.FeatureType featureType = HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE;
            Method method;

            Enum<?> target = null;
            // Looks up the karaoke constant by its name; if none matches, the feature is treated
            // as unsupported.
            Object[] consts = HwAudioKit.FeatureType.class.getEnumConstants();
            for (Object c : consts) {
                if (((Enum<?>) c).name().equals("HWAUDIO_FEATURE_KARAOKE")) {
                    target = (Enum<?>) c;
                    break;
                }
            }
            if (target == null) {
                supported = false;
                release();
                return false;
            }
            method = audioKitClass.getMethod("isFeatureSupported", HwAudioKit.FeatureType.class);
            boolean support = false;
            if (method != null) {
                // The Boolean result is unboxed; any reflection failure here goes to the catch and
                // stores false.
                support = (Boolean) method.invoke(audioKit, target);
            }
            if (!support) {
                MLog.e("HuaweiKTVHelper", "HwAudioKit feature not support!");
                supported = false;
                release();
                return false;
            }
            MLog.e("HuaweiKTVHelper", "begin connect HwAudioKaraokeFeatureKit! ");
            karaokeFeatureClass = HwAudioKaraokeFeatureKit.class;
            method = audioKitClass.getMethod("createFeature", HwAudioKit.FeatureType.class);
            // The feature is assigned while the lock is still held, so a 1000 callback from
            // another thread can only run once the await below releases the lock, and it then sees
            // karaokeFeature non-null.
            karaokeFeature = method.invoke(audioKit, target);
            if (!featureReady.await(1000, TimeUnit.MILLISECONDS)) {
                MLog.e("HuaweiKTVHelper", "connect HwAudioKaraokeFeatureKit timeout! ");
                supported = false;
                release();
                return false;
            }
            if (!featureConnected) {
                supported = false;
                release();
                return false;
            }
            // A last capability check on the feature object itself; only passing it sets supported
            // to true.
            method = karaokeFeatureClass.getMethod("isKaraokeFeatureSupport");
            if (!(Boolean) method.invoke(karaokeFeature)) {
                supported = false;
                release();
                return false;
            }
            supported = true;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an interrupt, caches false.
            supported = false;
        } finally {
            // The lock is not held if lockInterruptibly threw, so unlock only when this thread
            // owns it.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        // supported is non-null on every path that reaches here, since the try ends by setting
        // true and the catch sets false.
        return supported;
    }


    /**
     * Turns the karaoke feature on and returns true when the feature call yields 0.
     */
    public boolean enableKaraoke() {
        try {
            lock.lockInterruptibly();
            // Each path unlocks by an explicit call before returning, since no finally block
            // releases the lock.
            if (!featureConnected) {
                lock.unlock();
                return false;
            }
            int errCode = 0;
            try {
                Method method = karaokeFeatureClass.getMethod("enableKaraokeFeature", boolean.class);
                errCode = (int) method.invoke(karaokeFeature, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.unlock();
            return errCode == 0;
        } catch (InterruptedException e) {
            // ignore
            return false;
        }
    }

    /**
     * Same lock handling and same enableKaraokeFeature(true) call as enableKaraoke.
     */
    public boolean enableKaraokeFeature() {
        try {
            lock.lockInterruptibly();
            if (!featureConnected) {
                lock.unlock();
                return false;
            }
            int errCode = 0;
            try {
                Method method = karaokeFeatureClass.getMethod("enableKaraokeFeature", boolean.class);
                errCode = (int) method.invoke(karaokeFeature, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.unlock();
            return errCode == 0;
        } catch (InterruptedException e) {
            // ignore
            return false;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only onResult is acted on; the proxy returns null for every call.
        if (method.getName().equals("onResult")) {
            // The first argument is the result code; codes not listed fall to default and change
            // nothing.
            int resultCode = (int) args[0];
            switch (resultCode) {
                case 1000:
                    MLog.e("HuaweiKTVHelper", "KARAOKE_SUCCESS");
                    try {
                        lock.lockInterruptibly();
                        // A 1000 that arrives with no feature object still wakes connect but
                        // leaves featureConnected false, so connect fails on its featureConnected
                        // check.
                        if (karaokeFeature != null) {
                            featureConnected = true;
                        }
                        featureReady.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
                case 0:
                    MLog.e("HuaweiKTVHelper", "AUDIO_KIT_SUCCESS");
                    try {
                        lock.lockInterruptibly();
                        // Sets only the kit flag; connect then goes on to check for and create the
                        // feature.
                        kitConnected = true;
                        kitReady.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
                // 连接失败或断开
                case -2:
                case 2:
                case 4:
                case 5:
                case 6:
                case 1001:
                case 1002:
                case 1003:
                    MLog.e("HuaweiKTVHelper", "result code:" + resultCode);
                    try {
                        lock.lockInterruptibly();
                        // Both flags drop and both conditions are signalled, so a connect waiting
                        // at either stage wakes at once and fails. Feature calls return false from
                        // then on, and since supported is left unchanged, a later connect with
                        // supported true probes again.
                        kitConnected = false;
                        kitReady.signal();

                        featureConnected = false;
                        featureReady.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    public void notifyFeatureReady() {
        try {
            lock.lockInterruptibly();
            // signalAll wakes every waiter on featureReady without changing featureConnected, so a
            // waiting connect still decides by that flag; the lock is released before
            // enableKaraoke takes it again.
            featureReady.signalAll();
            lock.unlock();
        } catch (InterruptedException e) {
            // ignore
        }
        enableKaraoke();

    }

    public boolean setVocalEqualizerMode(int equalizerMode) {
        try {
            lock.lockInterruptibly();
            if (!featureConnected) {
                lock.unlock();
                return false;
            }

            // Clamps the mode into 1..3: for example 0 becomes 1 and 7 becomes 3.
            final int VOCAL_EQUALIZER_BASE = 1;
            final int VOCAL_EQUALIZER_CLEAR = 3;

            if (equalizerMode < VOCAL_EQUALIZER_BASE) {
                equalizerMode = VOCAL_EQUALIZER_BASE;
            }

            if (equalizerMode > VOCAL_EQUALIZER_CLEAR) {
                equalizerMode = VOCAL_EQUALIZER_CLEAR;
            }

            int errCode = 0;
            try {
                Method method = karaokeFeatureClass.getMethod("setParameter", HwAudioKaraokeFeatureKit.ParameName.class, Integer.TYPE);
                Enum<?> type = null;
                // The parameter enum is looked up by its constant name on every call, before
                // setParameter is invoked.
                Object[] enums = HwAudioKaraokeFeatureKit.ParameName.class.getEnumConstants();
                for (Object o : enums) {
                    if (((Enum<?>) o).name().equals("CMD_SET_VOCAL_EQUALIZER_MODE")) {
                        type = (Enum<?>) o;
                        break;
                    }
                }
                errCode = (int) method.invoke(karaokeFeature, type, equalizerMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.unlock();
            // True when setParameter returns 0.
            return errCode == 0;
        } catch (InterruptedException e) {
            // ignore
            return false;
        }
    }

    public boolean setAudioEffectMode(int effectMode) {
        try {
            lock.lockInterruptibly();
            if (!featureConnected) {
                lock.unlock();
                return false;
            }
            // Clamps the mode into 1..4: for example -2 becomes 1 and 9 becomes 4.
            final int AUDIO_EFFECT_MODULE = 1;
            final int AUDIO_EFFECT_PHONE = 4;

            if (effectMode < AUDIO_EFFECT_MODULE) {
                effectMode = AUDIO_EFFECT_MODULE;
            }

            if (effectMode > AUDIO_EFFECT_PHONE) {
                effectMode = AUDIO_EFFECT_PHONE;
            }

            int errCode = 0;
            try {
                Method method = karaokeFeatureClass.getMethod("setParameter", HwAudioKaraokeFeatureKit.ParameName.class, Integer.TYPE);
                Enum<?> type = null;
                Object[] enums = HwAudioKaraokeFeatureKit.ParameName.class.getEnumConstants();
                for (Object o : enums) {
                    if (((Enum<?>) o).name().equals("CMD_SET_AUDIO_EFFECT_MODE_BASE")) {
                        type = (Enum<?>) o;
                        break;
                    }
                }
                errCode = (int) method.invoke(karaokeFeature, type, effectMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.unlock();
            return errCode == 0;
        } catch (InterruptedException e) {
            // ignore
            return false;
        }
    }

    public boolean setVocalVolume(int volume) {
        try {
            lock.lockInterruptibly();
            if (!featureConnected) {
                lock.unlock();
                return false;
            }

            // Clamps the volume into 0..100, so 150 is sent as 100 and -5 as 0.
            if (volume < 0) {
                volume = 0;
            }
            if (volume > 100) {
                volume = 100;
            }

            int errCode = 0;
            try {
                Method method = karaokeFeatureClass.getMethod("setParameter", HwAudioKaraokeFeatureKit.ParameName.class, Integer.TYPE);
                Enum<?> type = null;
                Object[] enums = HwAudioKaraokeFeatureKit.ParameName.class.getEnumConstants();
                for (Object o : enums) {
                    if (((Enum<?>) o).name().equals("CMD_SET_VOCAL_VOLUME_BASE")) {
                        type = (Enum<?>) o;
                        break;
                    }
                }
                errCode = (int) method.invoke(karaokeFeature, type, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.unlock();
            return errCode == 0;
        } catch (InterruptedException e) {
            // ignore
            return false;
        }
    }

    /**
     * Holds no members; invoke() matches result codes as integer literals.
     */
    public static class ResultCode implements _Core_ {
    }

}
