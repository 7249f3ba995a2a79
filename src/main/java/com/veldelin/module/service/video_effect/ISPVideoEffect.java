/*
 * Contract for a beauty and effects layer over ITextureProcessor. It is prepared with beauty and
 * filter licences, takes string-keyed parameters and makeup or sticker assets by path, and reports
 * face detection and device level.
 */
package com.veldelin.module.service.video_effect;

import java.util.Map;

public interface ISPVideoEffect extends ITextureProcessor {

    public void enableMakeUp(boolean enable);

    public void updateBeautyParams(Map<String, String> map);

    public void updateFilterParams(Map<String, String> map);

    public void markFaceBeautyChanged();

    public void setMakeup(String path, double intensity, double shade);

    public void setSticker(String path);

    public int checkFaceRecognition();

    public void prepare(String beautyLicence, String filterLicence, PrepareCallback prepareCallback);

    public int getDeviceLevel();

    public boolean hasPrepared();
}
