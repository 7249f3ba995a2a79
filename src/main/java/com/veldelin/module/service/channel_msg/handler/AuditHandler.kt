package com.veldelin.module.service.channel_msg.handler

import callback.AuditListener
import model.AuditResult
import com.evmevik.audit.AuditFacade
import com.o2.main.proto.local.PbLocalAuditReq
import com.o2.main.proto.local.PbLocalAuditType
import com.o2.main.proto.local.PbLocalMsgType
import app.util.LogUtils

class AuditHandler : ChannelMsgHandler {

    private val tag: String = "AuditHandler"

    /**
     * The listener is registered on the shared facade each time a handler is built, so the newest
     * instance replaces earlier ones and results are only logged.
     */
    init {
        // Setup the audit listener
        AuditFacade.setListener(object : AuditListener {
            override fun onAuditResult(auditResult: AuditResult) {
                LogUtils.info(tag, "auditResult=>auditToggle: ${auditResult.auditToggle}, isFirstPub:${auditResult.isFirstPub}, isIntranet :${auditResult.isIntranet}")
            }
        })
    }

    /**
     * Handles audit request messages.
     * @param data Protobuf encoded request data.
     * @param result Callback for response, always invoked with null (no data returned).
     */
    override fun handleMessage(
        data: okio.ByteString,
        result: (ByteArray?) -> Unit
    ) {
        // Return immediately; no response needed for audit requests
        result.invoke(null)
        // Decode request to determine audit type
        val requestModel = PbLocalAuditReq.ADAPTER.decode(data)
        // Any audit type other than the two listed falls through without triggering an audit.
        when (requestModel.type) {
            // Trigger audit with type 1 (anonymous)
            PbLocalAuditType.PbLocalAuditType_REQ_ANONYMOUS ->
                AuditFacade.requestAuditType1()
            // Trigger audit with type 2 (authenticated) 
            PbLocalAuditType.PbLocalAuditType_REQ_AUTHENTICATED->
                AuditFacade.requestAuditType2()
            else -> {}
        }
    }

    /**
     * Identifies this handler as processor for AUDIT message type.
     * @return PbLocalMsgType.PbLocalMsgType_AUDIT enum value.
     */
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_AUDIT
    }
}
