package log

import android.util.Log

object LogPrinter {
  // Levels: 1 verbose, 2 debug, 3 info, 4 warn, 5 error; anything else prints as debug.
  fun print(level: Int, tag: String?, message: String, throwable: Throwable? = null) {
    // Levels 1 to 5 map to verbose through error; any other value logs as debug.
    when (level) {
      1 -> Log.v(tag, message)
      2 -> Log.d(tag, message)
      3 -> Log.i(tag, message)
      4 -> Log.w(tag, message)
      5 -> Log.e(tag, message)
      else -> Log.d(tag, message)
    }
    // The stack trace goes to standard error, not through Log.
    throwable?.printStackTrace()
  }
}
