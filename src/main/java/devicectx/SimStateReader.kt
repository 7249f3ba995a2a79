/*
 * Maps TelephonyManager's SIM state through SimState.fromValue. It falls back to SIM_STATE_UNKNOWN
 * both when the service is absent and when fromValue does not know the platform's number.
 */
package devicectx

import android.content.Context
import android.telephony.TelephonyManager
import com.evmevik.comm.api.platform.activation.SimState

/**
 * The SIM card state as the audit request carries it.
 */
object SimStateReader {

    /**
     * The TelephonyManager SIM state under the same number; unknown without telephony.
     */
    fun getSimState(context: Context): SimState {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return SimState.SIM_STATE_UNKNOWN
        return SimState.fromValue(tm.simState) ?: SimState.SIM_STATE_UNKNOWN
    }
}
