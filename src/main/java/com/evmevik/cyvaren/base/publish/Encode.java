package com.evmevik.cyvaren.base.publish;

/**
 * Declares no members and is visible only inside this package.
 */
interface Encode {

}
