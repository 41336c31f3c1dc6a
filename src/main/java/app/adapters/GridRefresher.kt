/*
 * Holds the selection state shared by the grid adapters. selectedKeys stores the keys from
 * getItemKey in the order they were chosen, and isSelecting decides whether a tap toggles an item
 * or opens it. bindItemClicks, called from each subclass's bind, sends taps and long presses to
 * toggleSelection or onItemClick. Every change re-binds the affected rows and then calls
 * onSelectionChanged, so the subclass can update its bar.
 */
package app.adapters

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActivityHost
import broadcast.LocalBroadcasts

/**
 * Base of the app's selectable grid adapters. A long press starts the selection mode, announced by the
 * local broadcast ACTION_MODE_CREATED; finishSelection ends it with ACTION_MODE_DESTROYED.
 */
abstract class GridRefresher<T>(@JvmField val activity: ActivityHost, @JvmField var items: ArrayList<T>) :
    RecyclerView.Adapter<GridRefresher.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Stores keys rather than items, so a selection survives items being replaced by items with
     * equal keys.
     */
    @JvmField val selectedKeys = LinkedHashSet<Int>()
    var isSelecting = false
        private set

    /** Key of a selectable item, null for one that cannot be selected (a section header). */
    abstract fun getItemKey(item: T): Int?

    abstract fun onItemClick(item: T)

    /** Called after every selection change, and when the selection mode starts or ends. */
    open fun onSelectionChanged() {}

    override fun getItemCount() = items.size

    fun getSelectedCount() = selectedKeys.size

    /**
     * Returns items in list order, not selection order. Items whose key is null are never
     * returned.
     */
    fun getSelectedItems() = items.filter { item -> getItemKey(item)?.let { it in selectedKeys } == true }

    fun isSelected(item: T) = getItemKey(item)?.let { it in selectedKeys } == true

    /** Wires tap and long press of an item view: a tap opens the item or, while selecting, toggles it. */
    fun bindItemClicks(view: View, item: T) {
        view.isActivated = isSelected(item)
        view.setOnClickListener { if (isSelecting) toggleSelection(item) else onItemClick(item) }
        view.setOnLongClickListener {
            // A long press both starts the selection and toggles the pressed item. On an item with
            // a null key, selection starts with nothing chosen.
            if (!isSelecting) startSelection()
            toggleSelection(item)
            true
        }
    }

    fun toggleSelection(item: T) {
        val key = getItemKey(item) ?: return
        // remove returns false when the key was absent, so a single call flips the item's state.
        if (!selectedKeys.remove(key)) selectedKeys.add(key)
        notifyItemChanged(items.indexOf(item))
        onSelectionChanged()
    }

    fun startSelection() {
        isSelecting = true
        LocalBroadcasts.getInstance(activity).sendBroadcast(Intent("ACTION_MODE_CREATED"))
        onSelectionChanged()
    }

    fun selectAll() {
        if (!isSelecting) startSelection()
        // Adds every non-null key. Keys already selected stay, and the set keeps no duplicates.
        items.mapNotNullTo(selectedKeys) { getItemKey(it) }
        notifyDataSetChanged()
        onSelectionChanged()
    }

    fun clearSelection() {
        selectedKeys.clear()
        notifyDataSetChanged()
        onSelectionChanged()
    }

    fun finishSelection() {
        // Does nothing when no selection is active, so ACTION_MODE_DESTROYED is never sent twice
        // in a row.
        if (!isSelecting) return
        isSelecting = false
        selectedKeys.clear()
        notifyDataSetChanged()
        LocalBroadcasts.getInstance(activity).sendBroadcast(Intent("ACTION_MODE_DESTROYED"))
        onSelectionChanged()
    }

    /** Re-binds every item after the column count changed. */
    open fun onColumnCountChanged() = notifyDataSetChanged()
}
