/*
 * Formats whole seconds elapsed since a millisecond timestamp as zero-padded minutes and seconds,
 * so 125000 ms elapsed gives 02:05.
 */
package app.device

class ElapsedTime {
    companion object {

        fun formatElapsed(startTime: Long): String? {
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            val minute = elapsed / 60
            val second = elapsed % 60
            return (if (minute > 9) minute.toString() + "" else "0$minute") + ":" + if (second > 9) second.toString() + "" else "0$second"
        }
    }
}
