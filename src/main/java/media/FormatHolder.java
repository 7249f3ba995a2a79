/*
 * Mutable holder that passes a MediaFormat between callers through its public field or its
 * accessors.
 */
package media;

import android.media.MediaFormat;

import pipeline.SampleFlags;

public class FormatHolder implements SampleFlags {
    public MediaFormat format;
    
    public FormatHolder() {
    
    }
    
    public MediaFormat getFormat() {
        return format;
    }
    
    public void setFormat(MediaFormat format) {
        this.format = format;
    }

}
