/*
 * Carries an Android MediaFormat as copyable pipeline data. copyFrom accepts only another instance
 * of this class and takes over its format reference.
 */
package com.evmevik.core.engine.pipeline.base.externalpackage;

import android.media.MediaFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.CopyableExternalData;

public class MediaFormatExternalData implements CopyableExternalData, _Core_ {
    public MediaFormat mediaFormat;

    @Override
    public boolean copyFrom(CopyableExternalData other) {
        // Any other data type throws instead of returning false.
        if (!(other instanceof MediaFormatExternalData)) {
            throw new RuntimeException("copyFrom error");
        }
        MediaFormatExternalData copied = (MediaFormatExternalData) other;
        // Both holders now share one MediaFormat object, so a change made through either one is
        // seen by both.
        mediaFormat = copied.getMediaFormat();
        return true;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
}
