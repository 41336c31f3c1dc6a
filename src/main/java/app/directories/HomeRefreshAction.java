/*
 * Bound function reference whose receiver, kept by the FunctionReference superclass, is a
 * DirectoriesFragment; invoking a() calls loadDirectories on that fragment.
 */
package app.directories;

import kotlin.jvm.internal.FunctionReference;

public final class HomeRefreshAction extends FunctionReference implements n9.a_2 {
    public HomeRefreshAction(DirectoriesFragment directoriesFragment) {
        super(0, directoriesFragment);
    }

    @Override
    public final Object a() {
        DirectoriesFragment directoriesFragment = (DirectoriesFragment) this.receiver;
        directoriesFragment.loadDirectories();
        return c9.h.a;
    }
}
