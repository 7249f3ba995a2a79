package com.evmevik.nettier.publish;

/**
 * The compress algorithm
 */
public enum CompressType {

    /**
     * Compress with gzip
     */
    GZIP
}
