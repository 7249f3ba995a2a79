/*
 * Builds a coroutine dispatcher on a main-looper Handler whose messages are asynchronous. The way
 * that Handler is created depends on the API level.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

object HandlerDispatcherProvider {

	@Volatile
	private var choreographer: Choreographer? = null

	
	@JvmField
	val mainDispatcher: HandlerDispatcher? = runCatching {
		// Any failure while creating the handler or its HandlerContext leaves mainDispatcher null
		// instead of throwing while the object initializes.
		HandlerContext(createHandler(Looper.getMainLooper(), true))
	}.getOrNull()

	@VisibleForTesting
	@JvmStatic
	fun createHandler(looper: Looper, async: Boolean): Handler {
		if (!async) {
			return Handler(looper)
		}
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			Handler::class.java
				.getDeclaredMethod("createAsync", Looper::class.java)
				.invoke(null, looper) as Handler
		} else try {
			// Before API 28 this tries the hidden three-argument constructor that takes an async
			// flag; if that constructor is absent, a plain synchronous Handler is returned.
			val constructor = Handler::class.java
				.getDeclaredConstructor(
					Looper::class.java,
					Handler.Callback::class.java,
					Boolean::class.javaPrimitiveType
				)
			constructor.newInstance(looper, null, true)
		} catch (e: NoSuchMethodException) {
			Handler(looper)
		}
	}
}
