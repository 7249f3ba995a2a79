/*
 * Media extraction source whose createExtractors returns a new single-element list holding only an
 * ExtendedAndroidMediaExtractor, with name, seekable flag and extract mode passed unchanged to
 * AbstractMediaExtractSource.
 */
package com.evmevik.core.engine.pipeline.source;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.extractor.ExtendedAndroidMediaExtractor;
import com.evmevik.core.engine.media.extractor.Extractor;

import java.util.ArrayList;
import java.util.List;

public class ExtendedAndroidMediaExtractSource extends AbstractMediaExtractSource {
    public ExtendedAndroidMediaExtractSource(@NonNull String name, boolean seekable, @NonNull ExtractMode extractMode) {
        super(name, seekable, extractMode);
    }

    @Override
    public List<Extractor> createExtractors() {
        List<Extractor> extractors = new ArrayList<>();
        extractors.add(new ExtendedAndroidMediaExtractor());
        return extractors;
    }
}
