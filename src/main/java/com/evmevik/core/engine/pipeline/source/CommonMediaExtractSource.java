/*
 * Media extraction source whose extractor list, built fresh on every createExtractors call, holds
 * a Bento4MediaExtractor followed by an AndroidMediaExtractor; name, seekable flag and extract
 * mode go unchanged to AbstractMediaExtractSource.
 */
package com.evmevik.core.engine.pipeline.source;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.extractor.AndroidMediaExtractor;
import com.evmevik.core.engine.media.extractor.Bento4MediaExtractor;
import com.evmevik.core.engine.media.extractor.Extractor;

import java.util.ArrayList;
import java.util.List;

public class CommonMediaExtractSource extends AbstractMediaExtractSource {
    public CommonMediaExtractSource(@NonNull String name, boolean seekable, @NonNull ExtractMode extractMode) {
        super(name, seekable, extractMode);
    }

    @Override
    public List<Extractor> createExtractors() {
        List<Extractor> extractors = new ArrayList<>();
        extractors.add(new Bento4MediaExtractor());
        extractors.add(new AndroidMediaExtractor());
        return extractors;
    }
}
