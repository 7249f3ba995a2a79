// Stand-in for the Huawei Audio Kit (not served): only the members this project calls.
package com.huawei.multimedia.audiokit.interfaces;

/** Result of connecting the audio kit or one of its features. */
public interface IAudioKitCallback {
    void onResult(int resultCode);
}
