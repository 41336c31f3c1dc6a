/*
 * Reference bound to a DirectoriesFragment; each a() call runs loadDirectories on the fragment
 * given at construction.
 */
package app.directories;

import kotlin.jvm.internal.FunctionReference;

public final class ReloadAction extends FunctionReference implements n9.a_2 {
    public ReloadAction(DirectoriesFragment fragment) {
        super(0, fragment);
    }

    @Override
    public final Object a() {
        ((DirectoriesFragment) this.receiver).loadDirectories();
        return c9.h.a;
    }
}
