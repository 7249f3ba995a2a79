/*
 * Host-supplied attribution source located through AppJoint.service; getKochava returns it or
 * throws IllegalStateException naming this interface, with any exception from the lookup printed
 * first.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPKochava : IAttribution {

    companion object {

        @JvmStatic
        fun getKochava(): ISPKochava {

            var kochava: ISPKochava? = null
            try {
                kochava = AppJoint.service(ISPKochava::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (kochava != null) {
                return kochava
            } else {
                throw IllegalStateException("Need impl ${ISPKochava::class.java.simpleName} interface")
            }

        }

    }

}
