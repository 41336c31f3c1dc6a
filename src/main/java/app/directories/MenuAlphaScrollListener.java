/*
 * Scroll listener that sets the activity's search menu opacity. It acts at most once per 100 ms
 * and uses the fragment's lastScrollTime as the shared timestamp.
 */
package app.directories;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.views.MySearchMenu5;

public final class MenuAlphaScrollListener implements View.OnScrollChangeListener {
    public final DirectoriesFragment fragment;

    public MenuAlphaScrollListener(DirectoriesFragment directoriesFragment) {
        this.fragment = directoriesFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int defaultValue = DirectoriesFragment.DEFAULT_VALUE;
        DirectoriesFragment fragment = this.fragment;
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle updates and dim the search menu slightly while scrolling down the list
        if (currentTimeMillis - fragment.lastScrollTime > 100) {
            fragment.lastScrollTime = currentTimeMillis;
            // Full opacity applies when scrolling up or while the nested scroll view's scrollY is
            // under 300; 0.98 applies when scrolling down past 100. For example, 400 after 350
            // gives 0.98 and 150 after 200 gives 1.0. In other cases the alpha is left as it was.
            if (scrollY < oldScrollY || ((NestedScrollView) fragment.findViewCached(R.id.nested_scroll_view)).getScrollY() < 300) {
                ((MySearchMenu5) fragment.requireActivity().findViewById(R.id.fragment_menu)).setAlpha(1.0f);
            } else if (scrollY > 100) {
                ((MySearchMenu5) fragment.requireActivity().findViewById(R.id.fragment_menu)).setAlpha(0.98f);
            }
        }
    }
}
