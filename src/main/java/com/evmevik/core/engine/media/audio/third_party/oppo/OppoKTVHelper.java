/*
 * Connects reflectively to the com.oplus.ocs media unit service and uses it to request and abandon
 * audio loopback for karaoke. The constructor obtains the media client. connectAndWait then
 * registers proxied success and failure listeners, with this object as their handler, and blocks
 * on a condition until invoke records the outcome and signals. requestLoopback and abandonLoopback
 * proceed only once connected is true, and they treat a returned code of 0 as success. Failures in
 * the constructor are only printed, leaving mediaClient or mediaClientClass null.
 */
package com.evmevik.core.engine.media.audio.third_party.oppo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.third_party.KTVSupport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class OppoKTVHelper implements InvocationHandler, KTVSupport, _Core_ {
    public static volatile OppoKTVHelper instance;

    /**
     * Same double-checked singleton as elsewhere: the volatile field makes the unlocked read see a
     * complete object, and only the first caller's context is stored.
     */
    public static OppoKTVHelper getInstance(@NonNull Context context) {
        if (instance == null)
            synchronized (OppoKTVHelper.class) {
                if (instance == null) instance = new OppoKTVHelper(context);
            }
        return instance;
    }

    public final Context context;
    public Class<?> mediaClientClass;
    public Object mediaClient;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition connectedCondition = lock.newCondition();
    /**
     * Volatile because the callback in invoke writes it while callers read it outside the lock.
     */
    public volatile boolean connected = false;

    public OppoKTVHelper(@NonNull Context context) {
        this.context = context;
        try {
            Class<?> mediaUnitClass = Class.forName("com.oplus.ocs.mediaunit.MediaUnit");
            Method getMediaClient = mediaUnitClass.getMethod("getMediaClient", Context.class);
            // A null receiver is ignored only for a static method, so passing the Class object
            // here succeeds only if getMediaClient is static.
            mediaClient = getMediaClient.invoke(mediaUnitClass, context);
            mediaClientClass = Class.forName("com.oplus.ocs.mediaunit.MediaUnitClient");
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The manufacturer is checked first; brand decides only when the manufacturer is empty or
     * lacks "oppo".
     */
    public final boolean isOppoDevice() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(manufacturer) &&
                manufacturer.toLowerCase(Locale.ROOT).contains("oppo")) {
            return true;
        } else if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase(Locale.ROOT).contains("oppo");
        }
        return false;
    }

    /**
     * Either the old or the new feature flag is enough; both values are logged.
     */
    public final boolean hasKaraokeFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean hasOldFeature = packageManager.hasSystemFeature("oppo.karaoke_v2.support");
        boolean hasNewFeature = packageManager.hasSystemFeature("oplus.software.audio.karaoke_v2.support");
        MLog.e("OppoKTVHelper", "oppo.karaoke_v2.support:" + hasOldFeature + ", oplus.software.audio.karaoke_v2.support: " + hasNewFeature);
        return hasOldFeature || hasNewFeature;
    }

    public final boolean connectAndWait() {
        if (!isOppoDevice()) return false;
        if (!hasKaraokeFeature(context)) return false;

        // Once connected, no listeners are registered again; each call made while still
        // unconnected registers another pair.
        if (!connected) {
            try {
                // The listeners are registered while this lock is held, and invoke signals under
                // the same lock. A callback that arrives during registration therefore waits until
                // await releases the lock, so its signal cannot land before the wait starts.
                lock.lockInterruptibly();
                try {
                    registerListeners();
                    // On timeout await returns false and only a log line follows; a late success
                    // callback can still set connected afterwards. Interruption is swallowed, and
                    // the current flag is returned either way.
                    if (!connectedCondition.await(2000, TimeUnit.MILLISECONDS))
                        MLog.e("OppoKTVHelper", "connect oppo SDK timeout! ");
                } finally {
                    lock.unlock();
                }
            } catch (InterruptedException ignored) {
            }
        }
        return connected;
    }

    public boolean requestLoopback() {
        if (!isOppoDevice()) return false;
        if (!connected) return false;
        try {
            Method requestAudioLoopback =
                    mediaClientClass.getMethod("requestAudioLoopback");
            Integer ret = (Integer) requestAudioLoopback.invoke(mediaClient);
            MLog.e("OppoKTVHelper", "open KTV code:" + ret);
            // Only a code of 0 counts as success; a null result fails the unboxing, and that
            // failure is caught, giving false.
            if (ret == 0) return true;
        } catch (Exception | Error ignored) {
        }
        return false;
    }

    public boolean abandonLoopback() {
        if (!isOppoDevice()) return false;
        if (!connected) return false;
        try {
            Method abandonAudioLoopback = mediaClientClass
                    .getMethod("abandonAudioLoopback");
            Integer ret = (Integer) abandonAudioLoopback.invoke(mediaClient);
            MLog.e("OppoKTVHelper", "close KTV code:" + ret);
            if (ret == 0) return true;
        } catch (Exception | Error ignored) {
        }
        return false;
    }

    /**
     * Does not check or reset connected.
     */
    public void release() {
        if (!isOppoDevice()) return;
        try {
            Method release = mediaClientClass
                    .getMethod("release");
            release.invoke(mediaClient);
        } catch (Exception | Error ignored) {
        }
    }

    /**
     * Without a media client there is nothing to attach to. Each listener is a dynamic proxy for
     * an SDK interface, and every call on it is routed to invoke below.
     */
    public final void registerListeners() {
        if (mediaClient == null) return;
        try {
            Class<?> connectionSucceedListenerClass = Class.forName("com.oplus.ocs.base.common.api.OnConnectionSucceedListener");
            Method addSucceedListener = mediaClientClass
                    .getMethod("addOnConnectionSucceedListener", connectionSucceedListenerClass);
            Object realConnectingListener = Proxy.newProxyInstance(connectionSucceedListenerClass.getClassLoader(),
                    new Class<?>[]{connectionSucceedListenerClass}, this);
            addSucceedListener.invoke(mediaClient, realConnectingListener);
            Class<?> connectionFailedListenerClass = Class.forName("com.oplus.ocs.base.common.api.OnConnectionFailedListener");
            Method addFailedListener = mediaClientClass
                    .getMethod("addOnConnectionFailedListener", connectionFailedListenerClass);
            Object realFailedListener = Proxy.newProxyInstance(connectionFailedListenerClass.getClassLoader(),
                    new Class<?>[]{connectionFailedListenerClass}, this);
            addFailedListener.invoke(mediaClient, realFailedListener);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    // Receives the callbacks of the proxied connection listeners
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Dispatches on the method name alone; any other method reaching the proxy returns null.
        if (method.getName().equals("onConnectionSucceed")) {
            MLog.e("OppoKTVHelper", "connection Succeed");
            // The flag is set before the lock is taken, so the waiter sees true as soon as the
            // signal wakes it.
            connected = true;
            try {
                lock.lockInterruptibly();
                connectedCondition.signal();
                lock.unlock();
            } catch (InterruptedException ignored) {
            }
        } else if (method.getName().equals("onConnectionFailed")) {
            Class<?> connectionResultClass = Class.forName("com.oplus.ocs.base.common.ConnectionResult");
            Method getErrorCode = connectionResultClass.getMethod("getErrorCode");
            // args[0] is read reflectively as a ConnectionResult, only to log its code and
            // message.
            Integer code = (Integer) getErrorCode.invoke(args[0]);
            Method getErrorMessage = connectionResultClass.getMethod("getErrorMessage");
            String message = (String) getErrorMessage.invoke(args[0]);
            MLog.e("OppoKTVHelper", "connection failed code:" + code + ",msg:" + message);
            // Signalling on failure wakes connectAndWait early, so it returns false without
            // waiting the full 2000 ms.
            connected = false;
            try {
                lock.lockInterruptibly();
                connectedCondition.signal();
                lock.unlock();
            } catch (InterruptedException ignored) {
            }
        }
        return null;
    }
}
