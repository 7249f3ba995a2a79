/*
 * Records objects that threw while shielding is on, so callers can later ask whether an object has
 * crashed. recordCrash does nothing until enableCrashShield has run; after that it adds the object
 * to a weak set, reports the throwable to the SDK analyzers only when the SDK is initialized, and
 * then passes it to rethrowOnMainThread, which posts nothing while shouldRethrow returns false.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled: Boolean = false
    /**
     * Backed by a WeakHashMap, so an entry drops out once nothing else holds the object and
     * isCrashed then no longer sees it.
     */
    private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enableCrashShield() {
        enabled = true
    }

    @JvmStatic
    fun recordCrash(throwable: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (FacebookSdk.isInitialized()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    @JvmStatic
    @VisibleForTesting
    fun shouldRethrow(): Boolean {
        return false
    }

    @JvmStatic
    @VisibleForTesting
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (shouldRethrow()) {
            Handler(Looper.getMainLooper()).post(
                    Runnable { throw RuntimeException(throwable) })
        }
    }
}
