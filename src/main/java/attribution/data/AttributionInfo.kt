/*
 * All fields are mutable and stay 0 or null until a read fills them.
 */
package attribution.data

/**
 * One install referrer read: the service's response code, the referrer and the click and install
 * times in milliseconds.
 */
class AttributionInfo {
    var responseCode: Int = 0
    var referrer: String? = null
    var clickTime: Long = 0L
    var installTime: Long = 0L
}
