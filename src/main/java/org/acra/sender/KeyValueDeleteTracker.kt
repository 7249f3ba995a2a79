/*
 * Tracks which report IDs have a delete still pending, in a preference store flagged
 * multi-process. Report deletions and file deletions use separate keys, so each can be marked,
 * checked and cleared on its own.
 */
package org.acra.sender

import com.evmevik.common.utils.Preferences

object KeyValueDeleteTracker : Preferences() {
    override val storeId: String = "acra_kv"
    override val isMultiProcess: Boolean = true

    fun markPendingDelete(type: PendingDeleteType, reportId: String) {
        put(pendingDeleteKey(type, reportId), true)
    }

    fun clearPendingDelete(type: PendingDeleteType, reportId: String) {
        remove(pendingDeleteKey(type, reportId))
    }

    /**
     * An ID that was never marked, or has been cleared, reads as false.
     */
    fun isPendingDelete(type: PendingDeleteType, reportId: String): Boolean {
        return getBoolean(pendingDeleteKey(type, reportId), false)
    }

    private fun pendingDeleteKey(type: PendingDeleteType, reportId: String): String {
        return when (type) {
            PendingDeleteType.REPORT -> "report_delete_pending:$reportId"
            PendingDeleteType.FILE -> "file_delete_pending:$reportId"
        }
    }
}
