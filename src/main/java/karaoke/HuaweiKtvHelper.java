/*
 * Connects to the HwAudioKit SDK entirely through reflection and exposes karaoke controls on top
 * of it. connect() runs the handshake while holding the lock. It builds HwAudioKit with this
 * object as a dynamic proxy for its callback interface, initializes it, and waits up to 1000 ms on
 * connectCondition for invoke() to report the result. It then checks karaoke support, creates the
 * karaoke feature kit and waits up to 1000 ms more on featureCondition. The outcome is cached in
 * supported, and failures release the SDK objects. The three feature calls act only after the
 * callback has set featureReady.
 */
package karaoke;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class HuaweiKtvHelper implements InvocationHandler {

    /*
    * 同步锁
    * */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * connect() awaits this while holding the lock; await releases the lock so that invoke() on
     * the callback thread can take it, set connectSuccess and signal.
     */
    public final Condition connectCondition = lock.newCondition();
    public volatile boolean connectSuccess = false;
    public final Condition featureCondition = lock.newCondition();
    /**
     * Set true only by a KARAOKE_SUCCESS callback that arrives while featureInstance exists;
     * cleared by release() and by the failure codes, and checked by every feature call before it
     * touches the SDK.
     */
    public volatile boolean featureReady = false;

    public final Context context;
    public static volatile HuaweiKtvHelper instance;

    /**
     * Null until the handshake in connect() has run; afterwards it holds the cached result, so
     * later connect() calls return it without reconnecting.
     */
    public Boolean supported;

    public Class<?> audioKitClass;
    public Object audioKitInstance;

    public Class<?> featureClass;
    public Object featureInstance;

    public HuaweiKtvHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field; only the context passed on the first call is
     * kept, and contexts passed later are ignored.
     */
    public static HuaweiKtvHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (HuaweiKtvHelper.class) {
                if (instance == null) {
                    instance = new HuaweiKtvHelper(context);
                }
            }
        }
        return instance;
    }

    /*
    * 开启K歌特性
    * false:未就绪/调用失败
    * */
    public boolean enableKaraoke() {
        // Returns false if the feature is not ready or the wait for the lock is interrupted;
        // otherwise it calls enableKaraokeFeature(true), where a result code of 0 counts as
        // success.
        try {
            lock.lockInterruptibly();
            if (!this.featureReady) {
                // There is no finally block here, so each exit path must unlock explicitly.
                lock.unlock();
                return false;
            }
            int errorCode = 0;
            try {
                Method method = this.featureClass.getMethod("enableKaraokeFeature",boolean.class);
                errorCode = (int)method.invoke(this.featureInstance,true);
            }catch (Exception e){
                e.printStackTrace();
            }
            lock.unlock();
            return errorCode == 0;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Clears featureReady first so the feature calls stop; each SDK object present is destroyed, a
     * failure is only printed and the reference is nulled anyway. supported is left as is, so
     * connect() does not retry afterwards.
     */
    public final void release() {
        this.featureReady = false;
        if (this.audioKitInstance != null) {
            try {
                Method method = this.audioKitClass.getMethod("destroy");
                method.invoke(this.audioKitInstance);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.audioKitInstance = null;
        }
        if (this.featureInstance != null) {
            try {
                Method method = this.featureClass.getMethod("destroy");
                method.invoke(this.featureInstance);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.featureInstance = null;
        }
    }

    public final boolean isHuaweiDevice() {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the substring
        // match does not vary with the user's language.
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("huawei") ||
                Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("honor");
    }

    public boolean connect() {
        // On other manufacturers it returns false at once and leaves supported untouched.
        if(!isHuaweiDevice()){
            return false;
        }
        try {
            lock.lockInterruptibly();
            // Only the first call performs the handshake; any path that sets supported fixes the
            // answer for later calls.
            if (this.supported == null) {
                Logger.info("HuaweiKTVHelper","begin connect HwAudioKit! ");
                // 尝试反射调用 HwAudioKit SDK
                audioKitClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKit");
                Constructor<?> constructor = audioKitClass.getConstructor(Context.class, Class.forName("com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback"));
                // The proxy routes every IAudioKitCallback call to invoke() below; it is passed to
                // the constructor so the kit can report the connect result.
                audioKitInstance = constructor.newInstance(context, Proxy.newProxyInstance(Class.forName("com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback").getClassLoader(), new Class<?>[]{Class.forName("com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback")}, this));
                Method initialize = audioKitClass.getMethod("initialize");
                initialize.invoke(audioKitInstance);
                // The lock is held since before initialize(), so a callback that arrives early
                // blocks on the lock until await releases it, and the signal is not lost; await
                // returns false only on timeout.
                if (!this.connectCondition.await(1000, TimeUnit.MILLISECONDS)) {
                    Logger.info("HuaweiKTVHelper","connect HwAudioKit timeout! ");
                    this.supported = false;
                    release();
                } else if (!this.connectSuccess) {
                    Logger.info("HuaweiKTVHelper","HwAudioKit connect false! ");
                    this.supported = false;
                    release();
                } else {
                    // The enum type exists only through reflection, so the constant is found by
                    // comparing names; if no constant matches, support is recorded as false.
                    Class<?> featureTypeClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKit$FeatureType");
                    Enum<?> karaokeFeature = null;
                    for (Enum<?> f : (Enum<?>[]) featureTypeClass.getEnumConstants()) {
                        if ("HWAUDIO_FEATURE_KARAOKE".equals(f.name())) {
                            karaokeFeature = f;
                            break;
                        }
                    }
                    if (karaokeFeature == null) {
                        this.supported = false;
                        release();
                        return false;
                    }
                    Method method = audioKitClass.getMethod("isFeatureSupported", featureTypeClass);
                    if (method == null || !(Boolean) method.invoke(audioKitInstance, karaokeFeature)) {
                        Logger.info("HuaweiKTVHelper","HwAudioKit feature not support!");
                        this.supported = false;
                        release();
                        return false;
                    }
                    Logger.info("HuaweiKTVHelper","begin connect HwAudioKaraokeFeatureKit! ");
                    this.featureClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit");
                    Method createKaraokeFeature = audioKitClass.getMethod("createFeature", featureTypeClass);
                    // featureInstance is assigned while the lock is still held, so a
                    // KARAOKE_SUCCESS callback cannot take the lock before the assignment and
                    // always sees the field set when it decides featureReady.
                    featureInstance = createKaraokeFeature.invoke(audioKitInstance,karaokeFeature);
                    if (!this.featureCondition.await(1000, TimeUnit.MILLISECONDS)) {
                        Logger.info("HuaweiKTVHelper","connect HwAudioKaraokeFeatureKit timeout! ");
                        this.supported = false;
                        release();
                        return false;
                    }
                    if (!this.featureReady) {
                        this.supported = false;
                        release();
                        return false;
                    }
                    // The feature kit is asked for support again; only when this check also passes
                    // is supported set to true.
                    method = this.featureClass.getMethod("isKaraokeFeatureSupport");
                    if (!(Boolean) method.invoke(this.featureInstance)) {
                        this.supported = false;
                        release();
                        return false;
                    }
                    this.supported = true;
                }
            }
            // 判断手机是否支持功能并返回
            return this.supported;
        } catch (Exception e) {
            // Any reflection failure, such as a class that cannot be loaded, ends here and is
            // cached as unsupported.
            e.printStackTrace();
            this.supported = false;
        } finally {
            // lockInterruptibly can throw before the lock is taken, so unlocking is guarded to
            // avoid an IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        return false;
    }

    // 唤醒等待特性连接的线程，然后开启K歌特性
    public void signalWaiters(){
        // Wakes every thread waiting for the feature, then calls enableKaraoke, which takes the
        // lock itself and only acts if featureReady is already set.
        try {
            lock.lockInterruptibly();
            this.featureCondition.signalAll();
            lock.unlock();
        } catch (InterruptedException e) {
            // ignore
        }
        enableKaraoke();
    }

    /* 调音设置，取值限定在 1~3
    * */
    public boolean setVocalEqualizer(int i) {
        try {
            lock.lockInterruptibly();
            if (!this.featureReady) {
                lock.unlock();
                return false;
            }
            int level = i;
            // The level is clamped to 1..3: for example, 0 becomes 1, 7 becomes 3 and 2 is
            // unchanged.
            if(level < 1){
                level = 1;
            }
            if(level > 3){
                level = 3;
            }
            int errorCode = 0;
            try {
                // The parameter enum is found by reflection, and the command constant is matched
                // by name.
                Class<?> nameEnumClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit$ParameName");
                Method method = this.featureClass.getMethod("setParameter", nameEnumClass, int.class);
                Enum<?> cmdSetVocalEqualizerMode = null;

                for (Enum<?> f : (Enum<?>[]) nameEnumClass.getEnumConstants()) {
                    if ("CMD_SET_VOCAL_EQUALIZER_MODE".equals(f.name())) {
                        cmdSetVocalEqualizerMode = f;
                        break;
                    }
                }
                // The SDK returns an int result code, and 0 is treated as success.
                errorCode = (int)method.invoke(this.featureInstance,cmdSetVocalEqualizerMode,level);
            }catch (Exception e){
                e.printStackTrace();
            }
            lock.unlock();
            return errorCode == 0;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /*
    外放音效模式，取值限定在 1~4
    */
    public boolean setAudioEffectMode(int i) {
        try {
            lock.lockInterruptibly();
            if (!this.featureReady) {
                lock.unlock();
                return false;
            }
            int mode = i;
            // The mode is clamped to 1..4: for example, -5 becomes 1, 9 becomes 4 and 3 is
            // unchanged.
            if(mode < 1){
                mode = 1;
            }
            if(mode > 4){
                mode = 4;
            }
            int errorCode = 0;
            try {
                Class<?> nameEnumClass = Class.forName("com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit$ParameName");
                Method method = this.featureClass.getMethod("setParameter", nameEnumClass,int.class);
                Enum<?> cmdSetAudioEffectMode = null;

                for (Enum<?> f : (Enum<?>[]) nameEnumClass.getEnumConstants()) {
                    if ("CMD_SET_AUDIO_EFFECT_MODE_BASE".equals(f.name())) {
                        cmdSetAudioEffectMode = f;
                        break;
                    }
                }
                errorCode = (int)method.invoke(this.featureInstance,cmdSetAudioEffectMode,mode);
            }catch (Exception e){
                e.printStackTrace();
            }
            lock.unlock();
            return errorCode == 0;
        } catch (InterruptedException e) {
            return false;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable{
        // Only onResult is handled; every other method called through the proxy gets null back.
        if ("onResult".equals(method.getName())) {
            // The first argument is the SDK's result code, unboxed from Integer.
            int resultCode = (int) args[0];
            switch (resultCode) {
                // A result of 0 completes the connect step and wakes the single waiter in
                // connect().
                case 0: // AUDIO_KIT_SUCCESS
                    Logger.info("HuaweiKTVHelper","AUDIO_KIT_SUCCESS");
                    try {
                        lock.lockInterruptibly();
                        this.connectSuccess = true;
                        this.connectCondition.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
                case 1000: // KARAOKE_SUCCESS
                    Logger.info("HuaweiKTVHelper","KARAOKE_SUCCESS");
                    try {
                        lock.lockInterruptibly();
                        // The check on featureInstance keeps a callback that arrives after
                        // release() from marking the feature as ready.
                        if (this.featureInstance != null) {
                            this.featureReady = true;
                        }
                        this.featureCondition.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
                // These codes clear both flags and wake both waiters, so connect() records a
                // failure at once instead of waiting out the timeout; codes not listed here are
                // ignored.
                case -2:
                case 2:
                case 4:
                case 5:
                case 6:
                case 1001 :
                case 1002 :
                case 1003 :
                    Logger.info("HuaweiKTVHelper","result code:"+resultCode);
                    try {
                        lock.lockInterruptibly();
                        this.connectSuccess = false;
                        this.connectCondition.signal();
                        this.featureReady = false;
                        this.featureCondition.signal();
                        lock.unlock();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    break;
            }
        }
        return null;
    }
}
