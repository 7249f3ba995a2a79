/*
 * Root of the remote configuration tree: a dotted version string plus capture, renderer, processor
 * and feature sub-configs. getDefault fills one shared instance with each subtree's shared
 * default. compareVersion orders configs by version for RemoteConfigHolder's range check.
 */
package zalnerix.live.core.engine.config.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.entity.capture.CaptureConfig;
import zalnerix.live.core.engine.config.entity.feature.FeatureConfig;
import zalnerix.live.core.engine.config.entity.processor.ProcessorConfig;
import zalnerix.live.core.engine.config.entity.renderer.RendererConfig;

@Keep
public class RemoteConfig extends ApplyConfig {

    private static final RemoteConfig mDefault = new RemoteConfig();
    private String mVersion;
    private CaptureConfig mCaptureConfig;
    private RendererConfig mRendererConfig;
    private ProcessorConfig mProcessorConfig;
    private FeatureConfig mFeatureConfig;

    /**
     * Leaves every sub-config null, which is enough for compareVersion because it reads only the
     * version.
     */
    public static RemoteConfig createWithVersion(String version) {
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.mVersion = version;
        return remoteConfig;
    }

    public static RemoteConfig getDefault() {
        // Each call rewrites the fields of the single shared instance, so values applied to it
        // earlier are replaced for every caller that holds it.
        mDefault.mVersion = "000.000.000.000";
        mDefault.mCaptureConfig = CaptureConfig.getDefault();
        mDefault.mRendererConfig = RendererConfig.getDefault();
        mDefault.mProcessorConfig = ProcessorConfig.getDefault();
        mDefault.mFeatureConfig = FeatureConfig.getDefault();
        return mDefault;
    }

    /**
     * 比较版本
     *
     * @param target 目标版本
     * @return 相同为0，小于0则为当前版本较小，大于0则为当前版本较大
     */
    public int compareVersion(@NonNull RemoteConfig target) {
        // An empty own version always ranks lower, even when the target is empty too, so two empty
        // versions never compare equal.
        if (mVersion == null || mVersion.isEmpty()) {
            return -1;
        }

        if (target.getVersion() == null || target.getVersion().isEmpty()) {
            return 1;
        }

        // Segments are compared as integers, so leading zeros don't matter and a missing segment
        // counts as 0: 1.2 equals 1.2.0.
        String[] current = mVersion.split("\\.");
        String[] targetSegments = target.getVersion().split("\\.");

        int maxLength = Math.max(current.length, targetSegments.length);
        for (int i = 0; i < maxLength; i++) {
            int currentSegment = 0;
            if (i < current.length) {
                try {
                    currentSegment = Integer.parseInt(current[i]);
                } catch (NumberFormatException e) {
                    // A non-numeric segment, including the empty one produced by two adjacent
                    // dots, counts as 0.
                    currentSegment = 0;
                }
            }

            int targetSegment = 0;
            if (i < targetSegments.length) {
                try {
                    targetSegment = Integer.parseInt(targetSegments[i]);
                } catch (NumberFormatException e) {
                    targetSegment = 0;
                }
            }

            // Returns the raw difference of the first unequal segments, not just its sign: 1.0.10
            // against 1.0.2 gives 8.
            int result = currentSegment - targetSegment;
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    public String getVersion() {
        return mVersion;
    }

    public CaptureConfig getCaptureConfig() {
        return mCaptureConfig;
    }

    public RendererConfig getRendererConfig() {
        return mRendererConfig;
    }

    public ProcessorConfig getProcessorConfig() {
        return mProcessorConfig;
    }

    public FeatureConfig getFeatureConfig() {
        return mFeatureConfig;
    }
}
