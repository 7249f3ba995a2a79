/*
 * Memberless interface; HuaweiKTVHelper implements it to mark karaoke support.
 */
package com.evmevik.core.engine.media.audio.third_party;

public interface KTVSupport {
}
