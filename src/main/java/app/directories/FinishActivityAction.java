/*
 * Finishes the fragment's hosting activity when a() runs; requireActivity throws if the fragment
 * is no longer attached.
 */
package app.directories;

public final class FinishActivityAction extends o9.i_2 implements n9.a_2 {
    public final GalleryFragment fragment;

    public FinishActivityAction(GalleryFragment galleryFragment) {
        super(0);
        fragment = galleryFragment;
    }

    @Override
    public final Object a() {
        this.fragment.requireActivity().finish();
        return c9.h.a;
    }
}
