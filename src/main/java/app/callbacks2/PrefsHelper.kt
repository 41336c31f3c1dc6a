/*
 * Writes one boolean preference; apply stores it in memory now and on disk later.
 */
package app.callbacks2

import android.content.SharedPreferences

object PrefsHelper {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
