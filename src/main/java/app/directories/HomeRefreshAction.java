package app.directories;

public final class HomeRefreshAction extends o9.g_2 implements n9.a_2 {
    public HomeRefreshAction(DirectoriesFragment directoriesFragment) {
        super(directoriesFragment);
    }

    /**
     * Reloads the directories of the fragment passed to the constructor.
     */
    @Override
    public final Object a() {
        DirectoriesFragment directoriesFragment = (DirectoriesFragment) this.b;
        directoriesFragment.loadDirectories();
        return c9.h.a;
    }
}
