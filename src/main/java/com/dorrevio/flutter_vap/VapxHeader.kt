/*
 * Parsed header values; each region is a payload-relative [offset, length] pair.
 */
package com.dorrevio.flutter_vap

class VapxHeader(
    val version: Int,
    val flags: Int,
    val keyId: Int,
    val nonce: ByteArray,
    val headerSize: Int,
    val regions: List<LongArray>
)
