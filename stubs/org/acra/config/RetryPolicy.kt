// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.config

import org.acra.sender.FileSender
import org.acra.sender.FileSenderException

/**
 * Decides whether a send in which some senders failed is tried again.
 */
interface RetryPolicy {
    fun shouldRetry(senders: List<FileSender>, failedSenders: List<SenderOutcome>): Boolean

    class SenderOutcome(val sender: FileSender, val error: FileSenderException)
}

/**
 * Tries again only when every sender failed.
 */
class DefaultRetryPolicy : RetryPolicy {
    override fun shouldRetry(senders: List<FileSender>, failedSenders: List<RetryPolicy.SenderOutcome>): Boolean =
        senders.isNotEmpty() && senders.size == failedSenders.size
}
