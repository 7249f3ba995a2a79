/*
 * Host-supplied attribution source for the Google Play install referrer, fetched with
 * AppJoint.service.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPGpInstallReferrer : IAttribution {

    companion object {

        @JvmStatic
        fun getGpInstallReferrer(): ISPGpInstallReferrer {

            var referrer: ISPGpInstallReferrer? = null
            try {
                referrer = AppJoint.service(ISPGpInstallReferrer::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Exceptions from the lookup are only printed, so they also reach this null case,
            // which throws IllegalStateException naming the interface.
            if (referrer != null) {
                return referrer
            } else {
                throw IllegalStateException("Need impl ${ISPGpInstallReferrer::class.java.simpleName} interface")
            }

        }

    }

}
