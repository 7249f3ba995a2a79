/*
 * Host-supplied attribution source for the Huawei install referrer, fetched with AppJoint.service.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPHuaweiInstallReferrer : IAttribution {

    companion object {

        @JvmStatic
        fun getHuaweiInstallReferrer(): ISPHuaweiInstallReferrer {

            var referrer: ISPHuaweiInstallReferrer? = null
            try {
                referrer = AppJoint.service(ISPHuaweiInstallReferrer::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The getter never returns null: a missing service or a lookup that threw ends in
            // IllegalStateException naming this interface.
            if (referrer != null) {
                return referrer
            } else {
                throw IllegalStateException("Need impl ${ISPHuaweiInstallReferrer::class.java.simpleName} interface")
            }
        }

    }

}
