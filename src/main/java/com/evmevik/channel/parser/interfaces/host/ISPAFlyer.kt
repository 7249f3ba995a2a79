/*
 * Host-supplied attribution source located through AppJoint.service; getFlyer returns it or throws
 * IllegalStateException naming this interface, and any exception during lookup is printed and
 * counted as missing.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPAFlyer : IAttribution {

    companion object {

        @JvmStatic
        fun getFlyer(): ISPAFlyer {

            var flyer: ISPAFlyer? = null
            try {
                flyer = AppJoint.service(ISPAFlyer::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (flyer != null) {
                return flyer
            } else {
                throw IllegalStateException("Need impl ${ISPAFlyer::class.java.simpleName} interface")
            }

        }

    }

}
