/*
 * Runnable that defers a directory reload. It captures the fragment and two flags at construction
 * and, when run, passes them to DirectoriesFragment.runLoad with a DirectoriesLoadedCallback,
 * provided the fragment is still added.
 */
package app.directories;

public final class DelayedReloadRunnable implements Runnable {
    public final DirectoriesFragment fragment;
    public final boolean forceReload;
    public final boolean skipAnimation;

    public DelayedReloadRunnable(DirectoriesFragment directoriesFragment, boolean forceReload, boolean skipAnimation) {
        this.fragment = directoriesFragment;
        this.forceReload = forceReload;
        this.skipAnimation = skipAnimation;
    }

    @Override
    public final void run() {
        boolean forceReload = this.forceReload;
        boolean skipAnimation = this.skipAnimation;
        int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
        DirectoriesFragment fragment = this.fragment;
        // The isAdded check and the swallowed IllegalStateException skip the reload when the
        // fragment was detached before the delayed run, because requireActivity() throws in that
        // state.
        if (fragment.isAdded()) {
            try {
                DirectoriesFragment.runLoad(fragment, fragment.requireActivity(), fragment, forceReload, skipAnimation, new DirectoriesLoadedCallback(fragment));
            } catch (IllegalStateException unused) {
            }
        }
    }
}
