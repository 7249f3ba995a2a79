/*
 * Host-supplied attribution source for the DSP path, fetched with AppJoint.service.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.appjoint.AppJoint

interface ISPDspAttribution : IAttribution {

    companion object {

        @JvmStatic
        fun getDspAttribution(): ISPDspAttribution {

            var attribution: ISPDspAttribution? = null
            try {
                attribution = AppJoint.service(ISPDspAttribution::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // A lookup that threw leaves attribution null, so it lands here too and ends in
            // IllegalStateException naming this interface.
            if (attribution != null) {
                return attribution
            } else {
                throw IllegalStateException("Need impl ${ISPDspAttribution::class.java.simpleName} interface")
            }

        }

    }

}
