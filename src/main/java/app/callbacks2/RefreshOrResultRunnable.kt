/*
 * Runs one of two deferred steps by type. The target must match the class that type expects, or
 * the cast throws.
 */
package app.callbacks2

import app.models.OperationStatus
import photogallery.gallery.bestgallery.activities.MainActivity2

/** 1 retries the Albums page refresh for the Videos filter; any other type hands a success to a result callback. */
class RefreshOrResultRunnable(val type: Int, val target: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            // If there is no directories fragment, nothing happens.
            1 -> (target as MainActivity2).directoriesFragment?.refreshWithSortSetting()
            else -> (target as Function2<Boolean, OperationStatus, Any?>).invoke(true, OperationStatus.NONE)
        }
    }
}
