/*
 * Reloads MainActivity's directory list when invoked. The argument must be a Number; it is unboxed
 * but its value is not used. The task sets the activity's isRefreshing flag, starts the
 * swipe-refresh spinner, detaches the grid's adapter and then calls loadDirectories.
 */
package app.callbacks2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity;
import photogallery.gallery.bestgallery.views.MyRecyclerView;

public final class MainRefreshCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    public MainRefreshCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        MainActivity mainActivity = this.activity;
        mainActivity.isRefreshing = true;
        ((SwipeRefreshLayout) mainActivity.findViewCached(R.id.directories_refresh_layout)).setRefreshing(true);
        ((MyRecyclerView) mainActivity.findViewCached(R.id.directories_grid)).setAdapter(null);
        mainActivity.loadDirectories();
        return Unit.INSTANCE;
    }
}
