/*
 * Validates SDK configuration objects before use. Each method throws an unchecked exception at the
 * first failed check and returns normally otherwise. Each per-config method combines the primitive
 * checks at the bottom: null, empty string, existing file, existing directory, positive, even and
 * time order. Several of them run checkRecordConfig first, so those configs must also pass every
 * recording rule.
 */
package com.evmevik.sdk.impl.config;

import android.text.TextUtils;

import com.evmevik.sdk.interfaces.config.MCombineConfig;
import com.evmevik.sdk.interfaces.config.MCooperationRecordConfig;
import com.evmevik.sdk.interfaces.config.MGenericVideoPlayConfig;
import com.evmevik.sdk.interfaces.config.MLiveRecordConfig;
import com.evmevik.sdk.interfaces.config.MLiveVideoConfig;
import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordConfig;
import com.evmevik.sdk.interfaces.config.MPreviewConfig;
import com.evmevik.sdk.interfaces.config.MRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.config.MRecordConfig;
import com.evmevik.sdk.interfaces.config.MSoloRecordConfig;
import com.evmevik.sdk.interfaces.config.MTailorVideoPlayConfig;
import com.evmevik.sdk.interfaces.config.MTranscodeConfig;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

import java.io.File;
import java.util.Objects;

public class ConfigChecker {

    /**
     * The null checks come before checkNotEmpty and checkDirectory because both dereference the
     * string. Frame rate and audio sample rate must be positive and even: 30 and 44100 pass, 25
     * fails checkAlignment and 0 fails checkPositive. Orientation, bit rate and channel count only
     * need to be above zero.
     */
    public static void checkRecordConfig(MRecordConfig config) {
        checkNotNull(config.getContext());
        checkNotNull(config.getSurfaceView());
        checkNotNull(config.getOutputPath());
        checkNotNull(config.getFileName());
        checkNotEmpty(config.getOutputPath());
        checkNotEmpty(config.getFileName());
        checkDirectory(config.getOutputPath());
        checkPositive(config.getFrameRate());
        checkPositive(config.getAudioSampleRate());
        checkPositive(config.getOrientation());
        checkPositive(config.getBitRate());
        checkPositive(config.getAudioChannels());
        checkAlignment(config.getFrameRate());
        checkAlignment(config.getAudioSampleRate());
    }

    public static void checkLiveRecordConfig(MLiveRecordConfig config) {
        checkNotNull(config.getContext());
        checkDirectory(config.getStreamUrl());
        // Record name and backup URL may be null or empty; any other value must be an existing
        // regular file.
        checkOptionalFile(config.getRecordName());
        checkOptionalFile(config.getBackupUrl());
    }

    public static void checkSoloRecordConfig(MSoloRecordConfig config) {
        // Runs every recording check first. Then the track name must be an existing file, while
        // the background path is optional.
        checkRecordConfig(config);
        checkNotNull(config.getTrackName());
        checkFile(config.getTrackName());
        checkOptionalFile(config.getBackgroundPath());
    }

    public static void checkCooperationRecordConfig(MCooperationRecordConfig config) {
        // Unlike checkFullCooperationRecordConfig, this skips the recording checks. The output
        // path must be a non-empty existing directory.
        checkFile(config.getCooperationId());
        checkNotEmpty(config.getOutputPath());
        checkDirectory(config.getOutputPath());
    }

    public static void checkMultipleTrackFileRecordConfig(MMultipleTrackFileRecordConfig config) {
        checkRecordConfig(config);
        checkNotNull(config.getOutputPath2());
        checkFile(config.getOutputPath2());
    }

    public static void checkMultipleTrackFileAnalysisConfig(MMultipleTrackFileRecordAnalysisConfig config) {
        checkFile(config.getOutputPath());
        checkFile(config.getVideoPath());
    }

    public static void checkFullCooperationRecordConfig(MCooperationRecordConfig config) {
        checkRecordConfig(config);
        checkFile(config.getCooperationId());
        checkNotEmpty(config.getOutputPath());
        checkDirectory(config.getOutputPath());
    }

    /**
     * The background path must be a directory, and the output and music paths must be existing
     * files. The subtitle is optional, and both times must pass checkTimeRange.
     */
    public static void checkCombineConfig(MCombineConfig config) {
        checkNotNull(config.getContext());
        checkNotNull(config.getBackgroundPath());
        checkDirectory(config.getBackgroundPath());
        checkFile(config.getOutputPath());
        checkFile(config.getMusicPath());
        checkOptionalFile(config.getSubtitlePath());
        checkTimeRange(config.getStartTime(), config.getEndTime());
    }

    public static void checkPreviewConfig(MPreviewConfig config) {
        checkNotNull(config.getSourcePath());
        checkNotNull(config.getContext());
        checkFile(config.getSourcePath());
        checkFile(config.getCoverPath());
        // A null or empty subtitle path skips the file check, which is the same rule
        // checkOptionalFile applies.
        if (!TextUtils.isEmpty(config.getSubtitlePath())) {
            checkFile(config.getSubtitlePath());
        }
        checkTimeRange(config.getStartTime(), config.getEndTime());
    }

    public static void checkGenericVideoPlayConfig(MGenericVideoPlayConfig config) {
        checkNotNull(config.getContext());
        // The cache directory is optional; only a non-null value must be an existing directory.
        if (config.getCacheDirectory() != null) {
            checkDirectory(config.getCacheDirectory());
        }
    }

    public static void checkTailorVideoPlayConfig(MTailorVideoPlayConfig config) {
        checkNotNull(config.getExtraParams());
        checkNotNull(config.getSurfaceView());
        checkNotNull(config.getContext());
    }

    public static void checkTranscodeConfig(MTranscodeConfig config) {
        checkNotNull(config.getContext());
        checkNotNull(config.getOutputPath());
        checkDirectory(config.getOutputPath());
        checkFile(config.getInputPath());
        // The value must lie in 1..100: 0 and 101 both throw IllegalArgumentException, while 100
        // passes.
        int quality = config.getTargetHeight();
        if (quality <= 0 || quality > 100) {
            throw new IllegalArgumentException("invalid quality: " + quality);
        }
    }

    public static void checkLiveVideoConfig(MLiveVideoConfig config) {
        checkNotNull(config.getContext());
        checkNotNull(config.getResolution());
        checkPositive(config.getFrameRate());
    }

    public static void checkRecordAnalysisConfig(MRecordAnalysisConfig config) {
        checkFile(config.getAudioPath());
        checkFile(config.getVideoPath());
        checkTimeRange(config.getStartTime(), config.getEndTime());
    }

    public static void checkMultipleTrackFileAnalysisOutput(MMultipleTrackFileRecordAnalysisConfig config) {
        checkFile(config.getAudioPath());
        checkFile(config.getVideoPath());
    }

    public static void checkMultipleTrackFileAnalysisInput(MMultipleTrackFileRecordAnalysisConfig config) {
        checkFile(config.getOutputPath());
        checkFile(config.getVideoPath());
    }

    /**
     * A null path fails in the File constructor with NullPointerException. A path that exists but
     * is a directory fails with "not file".
     */
    public static void checkFile(String file) {
        File f = new File(file);
        if (!f.exists()) {
            throw new RuntimeException(file + " not exists");
        }
        if (!f.isFile()) {
            throw new RuntimeException(file + " not file");
        }
    }

    /**
     * Null or empty input passes without touching the file system; any other value gets the same
     * tests as checkFile.
     */
    public static void checkOptionalFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        File f = new File(file);
        if (!f.exists()) {
            throw new RuntimeException(file + " not exists");
        }
        if (!f.isFile()) {
            throw new RuntimeException(file + " not file");
        }
    }

    /**
     * Failures come from the JDK check, so they are NullPointerException with a fixed message.
     */
    public static void checkNotNull(Object obj) {
        Objects.requireNonNull(obj, "param can not be null");
    }

    /**
     * The caller must rule out null first, because a null param throws NullPointerException from
     * length() without this message. An empty string also yields NullPointerException.
     */
    public static void checkNotEmpty(String param) {
        if (param.length() == 0) {
            throw new NullPointerException("string param can not be empty");
        }
    }

    public static void checkDirectory(String directory) {
        File file = new File(directory);
        if (!file.exists()) {
            throw new RuntimeException(directory + " not exists");
        }
        if (!file.isDirectory()) {
            throw new RuntimeException(directory + " not dir");
        }
    }

    /**
     * Rejects odd values, negatives included: 25 % 2 is 1 and -3 % 2 is -1, both non-zero.
     */
    public static void checkAlignment(int param) {
        if (param % 2 != 0) {
            throw new RuntimeException(param + " is not alignment");
        }
    }

    /**
     * Zero and negatives fail, and the message carries the rejected value.
     */
    public static void checkPositive(int param) {
        if (param <= 0) {
            throw new RuntimeException(param + " is invalid");
        }
    }

    /**
     * Both ends must be non-null. The range is rejected only when isLess reports the end time
     * before the start time, and the message shows both getNanos values.
     */
    public static void checkTimeRange(MNanosecond startTime, MNanosecond endTime) {
        checkNotNull(startTime);
        checkNotNull(endTime);
        if (endTime.getTime().isLess(startTime.getTime())) {
            throw new RuntimeException("time range is invalid startTime = " + startTime.getNanos() + " endTime = " + endTime.getNanos());
        }
    }

}
