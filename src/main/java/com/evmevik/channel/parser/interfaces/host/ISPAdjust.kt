/*
 * Host-supplied attribution source found with AppJoint.service; getAdjust either returns it or
 * throws IllegalStateException naming this interface, after printing any exception the lookup
 * raised.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPAdjust : IAttribution {

    companion object {

        @JvmStatic
        fun getAdjust(): ISPAdjust {

            var adjust: ISPAdjust? = null
            try {
                adjust = AppJoint.service(ISPAdjust::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (adjust != null) {
                return adjust
            } else {
                throw IllegalStateException("Need impl ${ISPAdjust::class.java.simpleName} interface")
            }

        }

    }

}
