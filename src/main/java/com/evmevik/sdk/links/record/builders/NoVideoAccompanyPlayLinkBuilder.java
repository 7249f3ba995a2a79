/*
 * Accompaniment play link whose source reads only the audio of a file; build copies filePath into
 * that source and then leaves all further wiring to the parent build. The name prefix passed in is
 * shared with the parent, which prefixes the source name, for example pre "Acc" gives "AccSource".
 */
package com.evmevik.sdk.links.record.builders;

import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class NoVideoAccompanyPlayLinkBuilder extends AbstractAccompanyPlayLinkBuilder{



    public final AbstractMediaExtractSource extractSource;

    public NoVideoAccompanyPlayLinkBuilder(String pre) {
        super(pre);

        extractSource = new CommonMediaExtractSource(pre + "Source",
                false, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    }

    public String filePath;


    /**
     * filePath is only copied into the source here, so setFilePath has to be called before build.
     */
    @Override
    public LinkBuiltErrorCode build() {
        extractSource.setFilePath(filePath);
        return super.build();
    }

    @Override
    public AbstractMediaExtractSource getExtractSource() {
        return extractSource;
    }

    public AbstractAccompanyPlayLinkBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

}
