/*
 * Unchecked exception that parsePublicKey throws when the decoded key is not a SEQUENCE of two
 * INTEGERs.
 */
package com.evmevik.cyvaren.biz.crypto

class InvalidPublicKeyException(msg:String):RuntimeException(msg){

}
