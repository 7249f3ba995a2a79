/*
 * A media extract source that reads WAV data with one WavMediaExtractor, while the parent class
 * handles circular playback and the extract mode.
 */
package com.evmevik.core.engine.pipeline.source;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.extractor.Extractor;
import com.evmevik.core.engine.media.extractor.WavMediaExtractor;

import java.util.ArrayList;
import java.util.List;

public class WavExtractSource extends AbstractMediaExtractSource {

    public WavExtractSource(@NonNull String name, boolean circular, @NonNull ExtractMode extractMode) {
        super(name, circular, extractMode);
    }

    /**
     * Each call builds a new list with one new WAV extractor.
     */
    @Override
    public List<Extractor> createExtractors() {
        List<Extractor> extractors = new ArrayList<>();
        Extractor extractor = new WavMediaExtractor();
        extractors.add(extractor);
        return extractors;
    }
}
