/*
 * Runs the one-time setup of the com.faceunity render library and the loading of its AI models,
 * then reports the outcome through a Callback. initRender starts setup with mProV3B and, when it
 * is present, mLocalV3B; the library answers through FUOperateCallback or FULocalOperateCallback.
 * A code of 200 marks the object initialized and, when mAiTypeModelNames is set, posts
 * LoadAIModelAction to the object's own MediaThread. That action loads the listed models, sets
 * mAuthorized on success and notifies the Callback. A failed single-array setup goes through
 * onError, while a failed two-array setup drops mLocalV3B and retries with mProV3B alone.
 */
package com.evmevik.core.engine.pipeline.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.faceunity.core.callback.LocalOperateCallback;
import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FURenderManager;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceUnityUtil implements _Core_{
    /**
     * Created lazily by getInstance while holding sInstanceLock.
     */
    public static FaceUnityUtil sInstance;
    public static final Object sInstanceLock = new Object();

    /**
     * Guards the step in onSuccess that sets mInitialized and reads mAiTypeModelNames together.
     */
    public final Object mStateLock = new Object();
    /**
     * Set once setup reports code 200; from then on initRender returns at once.
     */
    public final AtomicBoolean mInitialized = new AtomicBoolean(false);
    /**
     * Set only after every AI model has loaded; isAuthorized reads it.
     */
    public final AtomicBoolean mAuthorized = new AtomicBoolean(false);
    /**
     * Thread that runs LoadAIModelAction; it is started in the constructor so posts can be made
     * right away.
     */
    public final MediaThread mLicenseThread;
    /**
     * mProV3B is required by initRender; a non-null mLocalV3B selects the two-array setup and is
     * cleared when that setup fails.
     */
    public byte[] mLocalV3B,mProV3B;
    /**
     * When this is null at a successful setup, no models are loaded and the Callback is never
     * told.
     */
    public Map<FUAITypeEnum, String> mAiTypeModelNames;
    /**
     * Each notifying method copies this into a local once, so its null check and its call use the
     * same object.
     */
    public Callback mCallback;

    public FaceUnityUtil() {
        mLicenseThread = new MediaThread("FaceUnityUtil");
        mLicenseThread.start();
    }

    public static FaceUnityUtil getInstance() {
        // The lock makes concurrent first calls share one instance, so this path starts only one
        // MediaThread.
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new FaceUnityUtil();
            }

            return sInstance;
        }
    }

    public final void onSuccess(int code) {
        // Any other code is ignored here, so a non-200 answer neither initializes the object nor
        // reaches the Callback.
        if (code == 200) {
            Map<FUAITypeEnum, String> aiTypeModelNames;
            // The map is read inside the same locked step that sets mInitialized, and the null
            // check below uses that read.
            synchronized (mStateLock) {
                this.mInitialized.set(true);
                aiTypeModelNames = mAiTypeModelNames;
            }
            if (aiTypeModelNames != null) {
                // Model loading runs later on mLicenseThread, after its default delay, not inside
                // this call.
                mLicenseThread.postWithDefaultDelay(new LoadAIModelAction(this));
            }
        }
    }

    /**
     * UnsatisfiedLinkError is a native-library linking error; AuthAction turns it into a false
     * result.
     */
    public final void initRender(Context context) throws UnsatisfiedLinkError {
        // Returns silently when setup already succeeded or mProV3B is missing, so the Callback
        // hears nothing in those cases.
        if (mInitialized.get()) {
            return;
        }

        if (mProV3B == null) {
            return;
        }

        String version = FURenderKit.f().k();
        if (version.startsWith("8.3.2")) {
            FURenderManager.d("_lk");
        }
        // Without local bytes, only mProV3B goes to e with FUOperateCallback; otherwise both
        // arrays go to f with FULocalOperateCallback, which falls back to the first branch on
        // failure.
        if (mLocalV3B == null) {
            FURenderManager.e(context, mProV3B, new FUOperateCallback(this));
        } else {
            FURenderManager.f(context, mProV3B, mLocalV3B, new FULocalOperateCallback(this, context));
        }
    }

    public final boolean loadAIModels() {
        // Calls FUAIKit.d().h for each non-null model name first, and only then evaluates f for
        // every key, including keys with null names; an empty map returns true. onSuccess posts
        // the action that calls this only after it has seen a non-null map.
        for (FUAITypeEnum aiType : mAiTypeModelNames.keySet()) {
            String modelName = mAiTypeModelNames.get(aiType);
            if (modelName != null) {
                FUAIKit.d().h(modelName, aiType);
            }
        }
        boolean result = true;
        for (FUAITypeEnum aiType : mAiTypeModelNames.keySet()) {
            // &= does not short-circuit, so f runs for every type even after one has returned
            // false.
            result &= FUAIKit.d().f(aiType);
        }
        return result;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public boolean isAuthorized() {
        return mAuthorized.get();
    }

    @MethodLogReporter({
        @Log(code = "faceunity_error", params = "{code: $code, msg: $msg}", pointcut = Log.Pointcut.BEFORE),
    })
    public final void onError(int code, String msg) {
        // msg passes through String.valueOf, so a null message is reported and logged as the text
        // null.
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("faceunity_error")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("code", String.valueOf(code))
                        .putExtra("msg", String.valueOf(msg))
                        .build()
        );
        MLog.error("FaceUnityUtil", "FaceUnity error: code = " + code + ", msg = " + msg);

        Callback callback = mCallback;
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * onSuccess follows a complete model load; onError carries the library's code for a failed
     * single-array setup, or -1 when model loading fails.
     */
    public interface Callback {
        void onSuccess();

        void onError(int error, String errorMessage);

    }

    /**
     * Answers the two-array setup: a failure clears mLocalV3B and calls initRender again, and a
     * success goes to onSuccess.
     */
    public static final class FULocalOperateCallback implements LocalOperateCallback,_Core_ {
        public final Context mContext;
        public final FaceUnityUtil mFaceUnityUtil;

        private FULocalOperateCallback(FaceUnityUtil faceUnityUtil, Context context) {
            mFaceUnityUtil = faceUnityUtil;
            mContext = context;
        }

        public void a(int i, @NonNull String msg) {
            MLog.error("FaceUnityUtil", "FULocalOperateCallback fail, error code = " + i + " msg = " + msg);
            mFaceUnityUtil.mLocalV3B = null;
            // mLocalV3B is now null, so this retry takes the single-array path and cannot come
            // back to this callback.
            mFaceUnityUtil.initRender(mContext);
        }

        @Override
        public void b(int code, @NonNull String msg, @Nullable byte[] data) {
            MLog.error("FaceUnityUtil", "FUOperateCallback  code = " + code + " msg = " + msg);
            // Goes straight to onSuccess, so here too only code 200 counts as success.
            mFaceUnityUtil.onSuccess(code);
        }
    }

    /**
     * Answers the single-array setup: a failure goes to onError for statistics, logging and the
     * Callback, and a success goes to onSuccess.
     */
    public static final class FUOperateCallback implements OperateCallback,_Core_ {
        public final FaceUnityUtil mFaceUnityUtil;

        private FUOperateCallback(FaceUnityUtil faceUnityUtil) {
            this.mFaceUnityUtil = faceUnityUtil;
        }

        public void a(int code, @NonNull String msg) {
            MLog.error("FaceUnityUtil", "FUOperateCallback fail, error code = " + code + " msg = " + msg);
            mFaceUnityUtil.onError(code, msg);
        }

        @Override
        public void b(int code, @NonNull String msg) {
            MLog.error("FaceUnityUtil", "FUOperateCallback success code = " + code + " msg = " + msg);
            mFaceUnityUtil.onSuccess(code);
        }
    }

    public static class LoadAIModelAction implements Action<Boolean>,_Core_ {
        public final FaceUnityUtil mFaceUnityUtil;
        /**
         * False until run finishes; getResult returns it.
         */
        public boolean mResult;

        public LoadAIModelAction(FaceUnityUtil faceUnityUtil) {
            mFaceUnityUtil = faceUnityUtil;
        }

        @Override
        public Boolean getResult() {
            return mResult;
        }

        @Override
        public void run() {
            mResult = mFaceUnityUtil.loadAIModels();

            Callback callback = mFaceUnityUtil.mCallback;
            if (mResult) {
                MLog.e("FaceUnityUtil", "Load AI Model result: true");
                // Set before the Callback runs, so isAuthorized already returns true inside
                // Callback.onSuccess.
                mFaceUnityUtil.mAuthorized.set(true);

                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                MLog.error("FaceUnityUtil", "Load AI Model result: false ");
                if (callback != null) {
                    // This path skips onError, so a model-loading failure is not sent to
                    // StatisticsManager.
                    callback.onError(-1, "load ai model failed");
                }
            }
        }

        @Override
        public String getName() {
            return "LoadAIModelAction";
        }
    }

    /**
     * faceUnityUtil and context have to be assigned before run, which calls initRender and records
     * whether it returned without UnsatisfiedLinkError.
     */
    public static class AuthAction implements Action<Boolean>,_Core_ {
        public FaceUnityUtil faceUnityUtil;
        public Context context;

        public boolean result;

        public AuthAction() {

        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            try {
                faceUnityUtil.initRender(context);
                // true only means initRender returned without that error; the setup result arrives
                // later through the callbacks, or not at all when initRender returned early.
                result = true;
            } catch (UnsatisfiedLinkError e) {
                result = false;
            }
        }

        @Override
        public String getName() {
            return "AuthAction";
        }
    }
}
