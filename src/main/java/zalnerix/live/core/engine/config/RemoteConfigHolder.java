/*
 * Keeps one process-wide RemoteConfig, which starts as the shared default. setRemoteConfig merges
 * a new config into it through apply only when the new version lies between the min and max
 * support versions, inclusive. Null or out-of-range input is logged as a warning and leaves the
 * held config unchanged.
 */
package zalnerix.live.core.engine.config;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.config.entity.RemoteConfig;

import log.Logger;

public class RemoteConfigHolder {

    private final RemoteConfig mRemoteConfig;

    private RemoteConfigHolder() {
        mRemoteConfig = RemoteConfig.getDefault();
    }

    public static class Holder {
        /**
         * Built when Holder is first initialised, which the first getInstance call triggers, so
         * the default tree is created lazily.
         */
        public static RemoteConfigHolder mInstance = new RemoteConfigHolder();

        private Holder() {}
    }

    public static RemoteConfigHolder getInstance() {
        return Holder.mInstance;
    }

    public void initFromDisk() {
    }

    private boolean isSupportConfigVersion(@NonNull RemoteConfig remoteConfig) {
        RemoteConfig min = RemoteConfig.createWithVersion(getMinSupportVersion());
        RemoteConfig max = RemoteConfig.createWithVersion(getMaxSupportVersion());
        return min.compareVersion(remoteConfig) <= 0 && max.compareVersion(remoteConfig) >= 0;
    }

    @NonNull
    public String getMaxSupportVersion() {
        return "001.000.000.999";
    }

    @NonNull
    public String getMinSupportVersion() {
        return "001.000.000.000";
    }

    @NonNull
    public RemoteConfig getRemoteConfig() {
        return mRemoteConfig;
    }

    public void setRemoteConfig(@NonNull RemoteConfig remoteConfig) {
        if (remoteConfig == null) {
            Logger.warn("remoteConfig", "remote config is null!");
            return;
        }
        if (isSupportConfigVersion(remoteConfig)) {
            mRemoteConfig.apply(remoteConfig);
        } else {
            Logger.warn("remoteConfig", "version not match! current version:" + remoteConfig.getVersion() + ","
                    + "min support version:" + getMinSupportVersion() + ","
                    + "max support version:" + getMaxSupportVersion());
        }
    }

}
