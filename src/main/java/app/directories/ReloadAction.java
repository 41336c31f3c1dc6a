package app.directories;

public final class ReloadAction extends o9.g_2 implements n9.a_2 {
    public ReloadAction(DirectoriesFragment fragment) {
        super(fragment);
    }

    /**
     * Called back to reload the directories of the fragment passed in.
     */
    @Override
    public final Object a() {
        ((DirectoriesFragment) this.b).loadDirectories();
        return c9.h.a;
    }
}
