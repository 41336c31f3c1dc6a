/*
 * Formats timestamps with the device's locale date and time settings, and byte counts with
 * 1024-based units.
 */
package app.helpers

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.log10
import kotlin.math.pow

/** The app's date, time and size formatting. */
object Formatters {
    /** The date of [timestamp] (ms) in the user's date format. */
    @JvmStatic
    fun formatDate(timestamp: Long, context: Context): String = DateFormat.getDateFormat(context).format(Date(timestamp))

    /** The time of day of [timestamp] (ms) in the user's 12/24 hour format. */
    @JvmStatic
    fun formatTime(timestamp: Long, context: Context): String = DateFormat.getTimeFormat(context).format(Date(timestamp))

    /** A byte count as "1.2 MB". */
    @JvmStatic
    fun formatSize(size: Long): String {
        // Zero and negative sizes return early, which also keeps log10 away from zero and negative
        // input.
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // The group is the whole power of 1024 below the size, capped at TB. 1536 gives about
        // 1.06, so group 1 and "1.5 kB"; 1023 gives group 0 and "1,023 B" in a locale that uses
        // commas.
        val group = minOf((log10(size.toDouble()) / log10(1024.0)).toInt(), units.lastIndex)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }
}
