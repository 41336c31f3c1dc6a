package gc

import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** View binding of activity_media3 (the vault screen): the views MediaActivity3 uses. */
class MediaBinding(
    val root: CoordinatorLayout,
    val allUnlock: ImageButton,
    val recyclerView: MyRecyclerView,
    val refreshLayout: SwipeRefreshLayout,
    val toolbar: MaterialToolbar
)
