/*
 * Supplies the base audio chain builder with an extract source made elsewhere, so one source can
 * be shared between this audio chain and other nodes, such as a video decoder.
 */
package com.evmevik.sdk.links.record.builders;

import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;

public class HaveVideoAccompanyPlayLinkBuilder extends AbstractAccompanyPlayLinkBuilder {

    public AbstractMediaExtractSource extractSource;

    public HaveVideoAccompanyPlayLinkBuilder(String namePrefix) {
        super(namePrefix);
    }

    /**
     * Returns the base type, so setters chained after this call see only base-class setters.
     */
    public AbstractAccompanyPlayLinkBuilder setExtractSource(AbstractMediaExtractSource extractSource) {
        this.extractSource = extractSource;
        return this;
    }

    @Override
    public AbstractMediaExtractSource getExtractSource() {
        return extractSource;
    }
}
