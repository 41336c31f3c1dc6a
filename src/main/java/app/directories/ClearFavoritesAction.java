/*
 * Clears all favorites through the favorites DAO of the fragment's activity; a() must run while
 * the fragment is attached, because requireActivity throws otherwise.
 */
package app.directories;

import app.filecommands.AppConfig;

public final class ClearFavoritesAction extends o9.i_2 implements n9.a_2 {
    public final GalleryFragment fragment;

    public ClearFavoritesAction(GalleryFragment galleryFragment) {
        super(0);
        fragment = galleryFragment;
    }

    @Override
    public final Object a() {
        AppConfig.getFavoritesDao(this.fragment.requireActivity()).clearFavorites();
        return c9.h.a;
    }
}
