/*
 * Wraps one private SharedPreferences file named "settings" with typed getters and setters for the
 * app's options. Single values are saved through put, which picks the editor call by the value's
 * runtime type and saves with apply. Folder lists are string sets: folders copies the stored set,
 * and each add or remove writes back a new set built from that copy plus or minus the paths. Sort
 * and group settings are bit flags ORed from the companion constants, and per-folder keys fall
 * back to a global key.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import java.util.LinkedList

/** The app's settings, kept in SharedPreferences. */
class PreferencesStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Read once at construction, so this instance never sees later changes to show_hidden_media.
     */
    @JvmField
    val showHiddenMedia = prefs.getBoolean("show_hidden_media", false)

    /**
     * Reads as the empty string when unset; the !! holds because a non-null default is given.
     */
    var accessUri: String
        get() = prefs.getString("tree_uri", "")!!
        set(value) = put("tree_uri", value)

    /**
     * Only Boolean, Int and String are written; a value of another type reaches apply with nothing
     * staged.
     */
    private fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
        }
        editor.apply()
    }

    /**
     * Copies into a new HashSet, so callers can change the result without touching the set
     * SharedPreferences returned.
     */
    private fun folders(key: String): MutableSet<String> = HashSet(prefs.getStringSet(key, emptySet())!!)

    // media grid and filter
    fun getMediaType() = prefs.getInt("filter_media", ALL_MEDIA)
    fun setMediaFilter(filter: Int) = put("filter_media", filter)
    fun getViewType() = prefs.getInt("view_type_folders", VIEW_TYPE_GRID)
    /**
     * Per-key view type: key "Camera" reads view_type_Camera, grid when unset.
     */
    fun getViewType(key: String) = prefs.getInt("view_type_$key", VIEW_TYPE_GRID)
    fun hasPendingLayout() = prefs.getBoolean("pending_layout", false)
    fun getColumnCount() = prefs.getInt("column_count", 3)
    fun setColumnCount(count: Int) = put("column_count", count)
    fun scrollsHorizontally() = prefs.getBoolean("scroll_horizontally", false)
    fun showAll() = prefs.getBoolean("show_all", false)
    fun setSearchActive(active: Boolean) = put("search_active", active)
    fun setSelectedTab(tab: Int) = put("selected_tab", tab)
    fun setSelectedOption(option: Int) = put("selected_option", option)
    fun getSelectedOption() = prefs.getInt("selected_option", 0)
    /**
     * The folder's own key wins, then the global sorting key, then date modified descending: 2 or
     * 1024 = 1026.
     */
    fun getFolderSorting(path: String) = prefs.getInt("sort_folder_$path", prefs.getInt("sorting", SORT_BY_DATE_MODIFIED or SORT_DESCENDING))
    fun getDirectorySorting() = prefs.getInt("directory_sorting", SORT_BY_DATE_MODIFIED or SORT_DESCENDING)
    /**
     * Same fallback chain for grouping; the default is 4 or 1024 = 1028.
     */
    fun getFolderGrouping(path: String) = prefs.getInt("group_folder_$path", prefs.getInt("group_by", GROUP_BY_DATE_TAKEN or GROUP_DESCENDING))

    // refresh state of the media grids
    fun setRefreshNeeded(needed: Boolean) = put("refresh_needed", needed)
    fun setRefreshRequested(requested: Boolean) = put("refresh_requested", requested)
    fun clearRefreshData() = prefs.edit().remove("refresh_data").apply()

    // folders
    fun getExcludedFolders() = folders("excluded_folders")
    /**
     * The result is a set, so adding a path already present changes nothing.
     */
    fun addExcludedFolder(path: String) = prefs.edit().putStringSet("excluded_folders", getExcludedFolders() + path).apply()
    fun removeExcludedFolder(path: String) = prefs.edit().putStringSet("excluded_folders", getExcludedFolders() - path).apply()
    /**
     * Matches the folder itself or anything below it: excluded /a hides /a and /a/b but not /ab,
     * thanks to the trailing slash.
     */
    fun isExcludedPath(path: String) = getExcludedFolders().any { path == it || path.startsWith("$it/") }
    fun getIncludedFolders() = folders("included_folders")
    fun addIncludedFolder(path: String) = prefs.edit().putStringSet("included_folders", getIncludedFolders() + path).apply()
    fun removeIncludedFolder(path: String) = prefs.edit().putStringSet("included_folders", getIncludedFolders() - path).apply()
    fun getPinnedFolders() = folders("pinned_folders")
    /**
     * Union with the stored pins; pinning an already pinned folder changes nothing.
     */
    fun addPinnedFolders(paths: Set<String>) = prefs.edit().putStringSet("pinned_folders", getPinnedFolders() + paths).apply()
    fun removePinnedFolders(paths: Set<String>) = prefs.edit().putStringSet("pinned_folders", getPinnedFolders() - paths).apply()
    fun getFolderCover(path: String) = prefs.getString("folder_cover_$path", "")!!
    fun setFolderCover(path: String, cover: String) = put("folder_cover_$path", cover)
    /**
     * True if hidden media are shown permanently (as read at construction) or only temporarily.
     */
    fun shouldShowHidden() = showHiddenMedia || prefs.getBoolean("temporarily_show_hidden", false)
    fun setTemporarilyShowHidden(show: Boolean) = put("temporarily_show_hidden", show)
    fun showSpecialFolders() = prefs.getBoolean("show_special_folders", true)
    fun isFolderNavigationEnabled() = prefs.getBoolean("folder_navigation", false)
    fun getProtectedFolderPath() = prefs.getString("protected_folder_path", "")!!
    fun setTempFolderPath(path: String) = put("temp_folder_path", path)
    fun getOtgPath() = prefs.getString("otg_path", "")!!
    fun saveOtgRoot(path: String) = put("otg_path", path)

    // viewer
    fun setThirdPartyIntent(thirdParty: Boolean) = put("is_third_party_intent", thirdParty)
    fun maxBrightness() = prefs.getBoolean("max_brightness", false)
    fun screenRotation() = prefs.getInt("screen_rotation", 0)
    fun blackBackground() = prefs.getBoolean("dark_background", false)
    fun hideSystemUI() = prefs.getBoolean("hide_system_ui", false)
    fun slideshowAnimation() = prefs.getInt("slideshow_animation", 1)
    fun getSlideshowInterval() = prefs.getInt("slideshow_interval", 5)
    fun keepSlideshowFilter() = prefs.getBoolean("keep_slideshow_filter", false)
    fun setRememberLastVideoPosition(remember: Boolean) = put("remember_last_video_position", remember)

    // deleting
    fun isRecycleBinEnabled() = prefs.getBoolean("use_recycle_bin", true)
    fun deleteEmptyFolders() = prefs.getBoolean("delete_empty_folders", false)
    fun shouldDeleteDirectly() = prefs.getBoolean("delete_directly", false)
    fun isDeleteConfirmationSkipped() = prefs.getBoolean("skip_delete_confirmation", false)
    fun isTempDeleteConfirmationSkipped() = prefs.getBoolean("temp_skip_delete_confirmation", false)
    fun setShowAllFlag(skip: Boolean) = put("temp_skip_delete_confirmation", skip)

    fun isAppPasswordProtectionOn() = prefs.getBoolean("app_password_protection", false)
    fun isAppProtectionOn() = isAppPasswordProtectionOn()

    /**
     * Colours are stored as newline-separated decimal ints; unparsable entries are dropped, so
     * "12\n34\nx" gives [12, 34] and an unset key an empty list.
     */
    fun getRecentColors(): LinkedList<Int> =
        LinkedList(prefs.getString("color_picker_recent_colors", "")!!.split("\n").mapNotNull { it.toIntOrNull() })

    /**
     * Values in each family are distinct powers of two, so one criterion ORs with the descending
     * bit, as in the defaults above.
     */
    companion object {
        const val ALL_MEDIA = 63
        const val VIEW_TYPE_GRID = 1
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 2
        const val SORT_BY_DATE_TAKEN = 4
        const val SORT_BY_SIZE = 8
        const val SORT_DESCENDING = 1024
        const val SORT_BY_RANDOM = 0x4000
        const val GROUP_BY_NONE = 1
        const val GROUP_BY_DATE_MODIFIED = 2
        const val GROUP_BY_DATE_TAKEN = 4
        const val GROUP_BY_FOLDER = 8
        const val GROUP_BY_TYPE = 16
        const val GROUP_DESCENDING = 1024
    }
}
