package com.evmevik.cyvaren.base.publish;

/**
 * Visible only inside this package.
 */
interface Encode {

    byte[] encode(ContentType contentType);
}
