/*
 * Holds one process-wide AuditManager created by init. Every other call forwards to it and is
 * silently dropped until init has run.
 */
package com.evmevik.audit

import callback.AuditListener

object AuditFacade {
    private var instance: AuditManager? = null

    fun init(config: AuditConfig) {
        instance = AuditManager().also {
            it.setConfig(config)
        }
    }

    fun setListener(listener: AuditListener) {
        instance?.setListener(listener)
    }

    fun requestAuditType1() {
        instance?.requestAuditType1()
    }

    fun requestAuditType2() {
        instance?.requestAuditType2()
    }
}
