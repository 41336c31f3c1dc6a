/*
 * Keeps a map from position to bound view for subclasses that call super.onBindViewHolder.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of a horizontal thumbnail strip's adapter: [itemViews] keeps the view bound at each position, so the strip can centre one. */
abstract class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val itemViews = HashMap<Int, View>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A recycled view is first removed from its old position, so one view never stands for two
        // positions. A view rebound from position 3 to 10 is then found only under 10.
        itemViews.values.remove(holder.itemView)
        itemViews[position] = holder.itemView
    }
}
