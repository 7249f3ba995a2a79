/*
 * Declares the sub-request type for fetching configuration, serializing a GetConfigReq with its
 * own encode.
 */
package com.dorlevik.cloud

import com.evmevik.cyvaren.biz.publish.SubRequest

class APPConfigGetConfigSubRequest : SubRequest<GetConfigReq, GetConfigRsp>() {
    override fun encodeRequest(
        req: GetConfigReq
    ): ByteArray { return req.encode() }
}
