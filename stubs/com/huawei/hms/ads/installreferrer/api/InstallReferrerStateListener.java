// Stand-in for the Huawei install referrer API (not served): only the members this project calls.
package com.huawei.hms.ads.installreferrer.api;

/** Connection outcome of an {@link InstallReferrerClient}. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
