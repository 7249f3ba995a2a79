/*
 * Reaches a vendor KTV media SDK purely through reflection: the constructor obtains the SDK's
 * media client, and every later call looks up and invokes methods on it by name. waitForConnection
 * registers this object, through dynamic proxies, as the SDK's connection success and failure
 * listener, then blocks on a condition for up to two seconds. invoke receives those callbacks,
 * sets connected and signals the condition. stopLoopback needs connected to be true, and release
 * frees the client. Reflection failures are caught and become false, a no-op or a printed stack
 * trace.
 */
package app.ktv.oppo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import log.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Oppo KTV helper
 */
public class OppoKtvHelper implements InvocationHandler {
    /**
     * Lazily created by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    public static volatile OppoKtvHelper instance;
    /**
     * Guards connectedCondition: waitForConnection awaits it and the callbacks in invoke signal
     * it, each while holding this lock.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition connectedCondition = lock.newCondition();
    /**
     * Written by the callbacks in invoke and read without the lock by waitForConnection and
     * stopLoopback, hence volatile.
     */
    public volatile boolean connected = false;
    public final Context context;
    /**
     * Stays null if the SDK classes or getMediaClient cannot be reached, and registerListeners
     * then does nothing.
     */
    public Object mediaClient;
    public Class<?> mediaClientClass;
    public final int code1001 = 1001;
    public final int code1002 = 1002;
    public final int code1003 = 1003;
    public final int code1004 = 1004;
    public final int code1005 = 1005;
    public final int code1006 = 1006;
    public final int code1007 = 1007;
    public final int code1008 = 1008;

    /**
     * Only the context passed on the first call is kept; once the instance exists, later contexts
     * are ignored.
     */
    public static OppoKtvHelper getInstance(@NonNull Context context) {
        if (null == instance) {
            synchronized (OppoKtvHelper.class) {
                if (instance == null) {
                    instance = new OppoKtvHelper(context);
                }
            }
        }
        return instance;
    }

    public OppoKtvHelper(@NonNull final Context context) {
        super();
        this.context = context;
        try {
            final Class<?> mediaUnitClass = Class.forName("com.oplus.ocs.mediaunit.MediaUnit");
            final Method getMediaClientMethod = mediaUnitClass.getMethod("getMediaClient", Context.class);
            this.mediaClient = getMediaClientMethod.invoke(mediaUnitClass, context);
            this.mediaClientClass = Class.forName("com.oplus.ocs.mediaunit.MediaUnitClient");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            // The object is still created after any of these failures, with the client fields left
            // as they were, so later calls must cope with a missing client.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * close the KTV audio loopback
     */
    public boolean stopLoopback() {
        if (!isOppoDevice()) {
            return false;
        }
        if (!this.connected) {
            return false;
        }
        try {
            Method stop = this.mediaClientClass.getMethod("abandonAudioLoopback");
            Integer code = (Integer) stop.invoke(this.mediaClient);
            Logger.info("OppoKTVHelper", "close KTV code:" + code);
            // A result of 0 counts as success; any other code, or an exception or error from the
            // lookup or call (a null client class included), gives false.
            return code == 0;
        } catch (Exception e) {
            return false;
        } catch (Error e) {
            return false;
        }
    }

    public final void registerListeners() {
        if (this.mediaClient == null) {
            return;
        }
        try {
            Class<?> listener =
                    Class.forName("com.oplus.ocs.base.common.api.OnConnectionSucceedListener");
            Method addOnConnectionSucceedListener =
                    this.mediaClientClass.getMethod("addOnConnectionSucceedListener", listener);
            // The proxy routes every call on the listener interface to this object's invoke, which
            // tells the two callbacks apart by method name.
            addOnConnectionSucceedListener.invoke(this.mediaClient,
                    Proxy.newProxyInstance(listener.getClassLoader(),
                            new Class[]{listener}, this));
            listener = Class.forName("com.oplus.ocs.base.common.api.OnConnectionFailedListener");
            Method addOnConnectFailedListener =
                    this.mediaClientClass.getMethod("addOnConnectionFailedListener", listener);
            addOnConnectFailedListener.invoke(this.mediaClient,
                    Proxy.newProxyInstance(listener.getClassLoader(),
                            new Class[]{listener}, this));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * check if OS support karaoke
     * @param context android context
     * @return true when support
     */
    public final boolean hasKaraokeFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean karaokeV2 = pm.hasSystemFeature("oppo.karaoke_v2.support");
        boolean karaokeV3 =
                pm.hasSystemFeature("oplus.software.audio.karaoke_v2.support");
        Logger.info("OppoKTVHelper", "oppo.karaoke_v2.support:" + karaokeV2 +
                ", oplus.software.audio.karaoke_v2.support: " + karaokeV3);
        // Either of the two system feature flags is enough; both are logged for diagnosis.
        return karaokeV2 || karaokeV3;
    }

    public final boolean isOppoDevice() {
        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;
        // Matches case-insensitively anywhere in the manufacturer string, then in the brand;
        // Locale.ROOT keeps the lowercasing independent of the device language.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase(Locale.ROOT).contains("oppo")) {
            return true;
        }
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.ROOT).contains("oppo")) {
            return true;
        }
        return false;
    }

    public final boolean waitForConnection() {
        if (!isOppoDevice()) {
            return false;
        }
        if (!hasKaraokeFeature(this.context)) {
            return false;
        }
        // Listeners are registered only while not connected; a helper that is already connected
        // returns true at once.
        if (!this.connected) {
            try {
                this.lock.lockInterruptibly();
                try {
                    // Registering while holding the lock means a callback arriving on another
                    // thread blocks in invoke until await has released the lock, so its signal
                    // cannot come before the wait starts.
                    registerListeners();
                    // await releases the lock while it waits and returns false once 2000 ms pass
                    // with no signal.
                    boolean isTimeout =
                            !this.connectedCondition.await(2000L, TimeUnit.MILLISECONDS);
                    if (isTimeout) {
                        Logger.info("OppoKTVHelper", "connect oppo SDK timeout! ");
                    }
                } finally {
                    this.lock.unlock();
                }
            } catch (InterruptedException ignored) {
            }
        }
        // After a timeout or an interrupt, the result is whatever connected holds now, so a late
        // callback can still make a later call return true.
        return this.connected;
    }

    public void release() {
        if (!isOppoDevice()) {
            return;
        }
        // Unlike stopLoopback, release does not check connected; reflection failures, a null
        // client included, are silently ignored.
        try {
            Method release = this.mediaClientClass.getMethod("release");
            release.invoke(this.mediaClient);
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only the two connection callbacks are handled; every other method called on either proxy
        // returns null.
        if (method.getName().equals("onConnectionSucceed")) {
            Logger.info("OppoKTVHelper", "connection Succeed");
            // connected is set before signalling, so a woken waiter, or one that already timed
            // out, reads the new value.
            this.connected = true;
            try {
                this.lock.lockInterruptibly();
                this.connectedCondition.signal();
                this.lock.unlock();
            } catch (InterruptedException ignored) {
            }
            return null;
        } else if (method.getName().equals("onConnectionFailed")) {
            Class<?> ConnectionResultClass =
                    Class.forName("com.oplus.ocs.base.common.ConnectionResult");
            Method getErrorCode = ConnectionResultClass.getMethod("getErrorCode");
            // args[0] is the SDK's connection result; its code and message are read reflectively
            // only for the log.
            Integer errorCode = (Integer) getErrorCode.invoke(args[0]);
            Method getErrorMessage = ConnectionResultClass.getMethod("getErrorMessage");
            String errorMessage = (String) getErrorMessage.invoke(args[0]);
            Logger.info("OppoKTVHelper",
                    "connection failed code:" + errorCode + ",msg:" + errorMessage);
            // Failure clears connected and still signals, so waitForConnection returns false at
            // once instead of waiting out the timeout.
            this.connected = false;
            try {
                this.lock.lockInterruptibly();
                this.connectedCondition.signal();
                this.lock.unlock();
            } catch (InterruptedException ignored) {
            }
            return null;
        }
        return null;
    }
}
