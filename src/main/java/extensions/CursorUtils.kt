/*
 * Reads a string column by name, throwing IllegalArgumentException when the column is missing.
 */
package extensions

import android.database.Cursor

object CursorUtils {
    @JvmStatic
    fun getStringValue(cursor: Cursor, column: String): String = cursor.getString(cursor.getColumnIndexOrThrow(column))
}
