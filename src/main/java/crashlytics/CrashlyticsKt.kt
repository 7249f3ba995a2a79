/*
 * Adds a Firebase extension that returns the default Crashlytics instance.
 */
package crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Firebase.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
