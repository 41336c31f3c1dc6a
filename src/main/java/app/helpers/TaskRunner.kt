/*
 * Runs fire-and-forget tasks on a shared cached pool, and reports whether the device runs Android
 * 11 (API 30) or newer.
 */
package app.helpers

import android.os.Build
import java.util.concurrent.Executors

object TaskRunner {
    /**
     * Daemon threads do not keep the process's JVM alive. Idle threads are reused, or end after
     * the pool's idle timeout.
     */
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    @JvmStatic
    fun runInBackground(task: () -> Any?) {
        // The task's result is discarded, and nothing here catches an exception it throws.
        executor.execute { task() }
    }

    @JvmStatic
    fun isSdk30Plus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
