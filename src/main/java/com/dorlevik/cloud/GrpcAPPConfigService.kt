/*
 * Holds the credentials and default connection type read by emitGetConfig; all four lateinit
 * fields must be set before any request.
 */
package com.dorlevik.cloud

import com.evmevik.cyvaren.base.publish.ConnectionType

class GrpcAPPConfigService : APPConfigService {
    lateinit var appId: String
    lateinit var appSecret: String
    lateinit var appKey: String
    lateinit var connectionType: ConnectionType
}
