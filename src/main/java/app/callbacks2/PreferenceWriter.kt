/*
 * Forwards putBoolean to PrefsHelper unchanged, so both write preferences the same way.
 */
package app.callbacks2

import android.content.SharedPreferences

/** PrefsHelper under the name the video-gestures row uses. */
object PreferenceWriter {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = PrefsHelper.putBoolean(prefs, key, value)
}
