/*
 * Gives every TRTC audio-frame callback an empty default, so an implementation overrides only the
 * frames it needs and every other frame is ignored. DefaultImpls mirrors each default as a static
 * method that takes the listener as its first argument and does nothing. Because the interface
 * declares no abstract method of its own, a class that implements it compiles even when it
 * overrides nothing.
 */
package com.veldelin.module.service.tencent.listener;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AudioFrameListener extends TRTCCloudListener.TRTCAudioFrameListener {
    @Override
    default void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {}

    @Override
    default void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {}

    @Override
    default void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId) {}

    @Override
    default void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {}

    @Override
    default void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {}

    @Override
    default void onVoiceEarMonitorAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {}

    /**
     * Each static method matches one default above and ignores all its arguments, including null
     * ones, so calling it has the same no-op effect.
     */
    final class DefaultImpls {
        public static void onCapturedAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame) {}

        public static void onLocalProcessedAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame) {}

        public static void onMixedAllAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame) {}

        public static void onMixedPlayAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame) {}

        public static void onRemoteUserAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame, @Nullable String userId) {}

        public static void onVoiceEarMonitorAudioFrame(@NotNull AudioFrameListener listener,
                @Nullable TRTCCloudDef.TRTCAudioFrame frame) {}
    }
}
