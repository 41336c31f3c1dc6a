/*
 * Delivers a list result back to MainActivity2, chosen by the action code; both branches cast the
 * host to MainActivity2. Action 0 stops the directories swipe-refresh spinner and then shows the
 * directory list. Any other action stores the list through the media DAO's insertAll.
 */
package app.callbacks2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.filecommands.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;

/**
 * action 0 requires a MainActivity2 and a directory list. Any other action requires a
 * MediaRecentActivity and inserts the list into the database.
 */
public final class ListUpdateRunnable implements Runnable {
    // Selects which of the callbacks below this instance runs
    public final int action;
    public final ActivityHost activity;
    public final List value;

    /**
     * The list reference is stored as given, so changes the caller makes before run executes are
     * what gets shown or inserted.
     */
    public ListUpdateRunnable(ActivityHost activityBase, ArrayList arrayList, int i) {
        this.action = i;
        this.activity = activityBase;
        this.value = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        List list = this.value;
        ActivityHost activityBase = this.activity;
        switch (action) {
            case 0:
                MainActivity2 mainActivity = (MainActivity2) activityBase;
                ArrayList arrayList = (ArrayList) list;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$dirs");
                ((SwipeRefreshLayout) mainActivity.getCachedView(R.id.directories_fragment_refresh_layout)).setRefreshing(false);
                mainActivity.showDirectories(arrayList);
                return;
            default:
                MainActivity2 mediaRecentActivity = (MainActivity2) activityBase;
                Intrinsics.checkNotNullParameter(mediaRecentActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$mediaToInsert");
                // Any exception from the insert is swallowed. The list is then not stored and
                // nothing is reported to the caller.
                try {
                    AppConfig.getMediaDao(mediaRecentActivity).insertAll(list);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
