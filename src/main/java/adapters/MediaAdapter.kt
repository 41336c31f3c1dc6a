/*
 * Drives the media grid, where items mixes SectionHeader rows with FileItem cells and
 * getItemViewType tells them apart. GridRefresher supplies the tap, long-press and selection
 * state, and onSelectionChanged turns that state into showing or removing the selection bar. While
 * a search shows its results in items, sourceItems keeps the full list, and clearSearch brings it
 * back. The RecyclerView reference, taken in onAttachedToRecyclerView, is read to size square
 * cells and to clear the view pool when the layout changes.
 */
package adapters

import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GridRefresher
import app.callbacks2.ActivityHost
import app.callbacks2.DeferredRunnable
import app.callbacks2.ViewerRunnable
import app.models.FileItem
import app.models.FolderEntry
import app.models.MediaItem
import app.models.SectionHeader
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.MyRecyclerView

/** The media grid: section headers over the pictures and videos, each with its thumbnail, its duration and, as set, its name. */
class MediaAdapter(
    activity: ActivityHost,
    items: ArrayList<MediaItem>,
    /** Holds the selection bar (bottomActionsView) while selecting. */
    @JvmField val bottomContainer: ViewGroup? = null,
    @JvmField val listener: Listener? = null,
    private val itemClick: (FileItem) -> Unit
) : GridRefresher<MediaItem>(activity, items) {
    /** The host of the grid, told when an action on its media is done. */
    interface Listener {
        fun onDone()
        /** [files] were deleted or moved away: the host drops them from its list. */
        fun removeMedia(files: ArrayList<FolderEntry>)
    }

    /** The form the search pages build it in. */
    constructor(activity: ActivityHost, root: ViewGroup, items: ArrayList<MediaItem>, listener: Listener, isGetIntent: Boolean,
                allowMultiple: Boolean, path: String, recyclerView: MyRecyclerView, itemClick: (FileItem) -> Unit) :
        this(activity, items, root, listener, itemClick)

    @JvmField val layoutInflater: LayoutInflater = activity.layoutInflater
    @JvmField var bottomActionsView: View? = null
    @JvmField var showFileNames = false
    @JvmField var isSearchOpen = false
    @JvmField var allSelected = false
    /**
     * The full list. It is left untouched while isSearchOpen is true, so clearSearch can return to
     * it.
     */
    private var sourceItems = items
    /**
     * Null until onAttachedToRecyclerView runs. Until then rebuildLayout does nothing and cell
     * heights are based on the screen width.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Gives false for an out-of-range position, because getOrNull returns null there.
     */
    fun isHeader(position: Int) = items.getOrNull(position) is SectionHeader

    /**
     * Section headers have no key, so they are never selected. The filter only narrows the element
     * type.
     */
    fun selectedMedia() = getSelectedItems().filterIsInstance<FileItem>()

    /** Shows new media; a search shows them until clearSearch. */
    fun updateItems(media: ArrayList<MediaItem>) {
        items = media
        // During a search only items changes. For example, results holding 3 media leave a
        // 200-item sourceItems as it was.
        if (!isSearchOpen) sourceItems = media
        notifyDataSetChanged()
    }

    /** Leaves the search: the grid shows its whole list again. */
    fun clearSearch() = updateItems(sourceItems)

    /** Selects every medium, or none, as allSelected says. */
    fun updateSelection() = if (allSelected) selectAll() else clearSelection()

    /** New cells are built for the next binds, so a changed file-name setting or column count shows at once. */
    fun rebuildLayout() {
        // Dropping the pooled views makes the next binds go through onCreateViewHolder, instead of
        // reusing cells laid out for the old setting.
        recyclerView?.recycledViewPool?.clear()
    }

    override fun onColumnCountChanged() {
        rebuildLayout()
        notifyDataSetChanged()
    }

    /** The selection bar (ViewerRunnable 4) comes when the selection starts and goes when it ends, as with the last medium deselected. */
    override fun onSelectionChanged() {
        // The order of these branches matters. startSelection calls this before the first key is
        // toggled in, so the keys are still empty; testing for the missing bar first stops that
        // call from ending the selection at once. Deselecting the last medium takes the second
        // branch. finishSelection then calls back here with isSelecting false, which takes the
        // third branch and removes the bar.
        if (isSelecting && bottomActionsView == null) activity.runOnUiThread(ViewerRunnable(4, this))
        else if (isSelecting && selectedKeys.isEmpty()) finishSelection()
        else if (!isSelecting && bottomActionsView != null) bottomContainer?.removeView(bottomActionsView).also { bottomActionsView = null }
    }

    /** After a delete, move or copy: the selection ends, the host drops [files] and loads again with its empty text (DeferredRunnable 2). */
    fun onMediaRemoved(files: ArrayList<FolderEntry>) {
        // Ending the selection first removes the selection bar before the host changes its list.
        finishSelection()
        listener?.removeMedia(files)
        activity.runOnUiThread(DeferredRunnable(2, this))
    }

    /** The empty-page text of the host screen, shown while there is no medium. */
    fun bindEmptyListAlertTexts() {
        // On a screen without this placeholder the method returns and changes nothing.
        val placeholder = activity.findViewById<TextView>(R.id.media_empty_text_placeholder) ?: return
        placeholder.setText(R.string.no_items_found)
        // Only FileItem counts, so a list holding nothing but section headers still shows the
        // placeholder.
        placeholder.visibility = if (items.any { it is FileItem }) View.GONE else View.VISIBLE
    }

    /**
     * Headers give null, so GridRefresher never toggles or selects them. A medium's key is the
     * hash of its path.
     */
    override fun getItemKey(item: MediaItem) = (item as? FileItem)?.path?.hashCode()

    override fun onItemClick(item: MediaItem) {
        // Taps on section headers do nothing.
        if (item is FileItem) itemClick(item)
    }

    override fun getItemViewType(position: Int) = if (isHeader(position)) HEADER else MEDIUM

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == MEDIUM) return ViewHolder(layoutInflater.inflate(R.layout.item_media, parent, false))
        // Headers are built in code rather than inflated. Their padding is in raw pixels and their
        // text size is in sp.
        val header = TextView(activity)
        header.setPadding(24, 32, 24, 16)
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        return ViewHolder(header)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is SectionHeader) {
            (view as TextView).text = item.title
            return
        }
        // Every non-header item must be a FileItem; any other type throws on this cast.
        item as FileItem
        // square cells across the grid's width
        val columns = (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Once the grid is laid out, its measured width is used: 1080 px with 4 columns gives 270
        // px rows. Before layout the width is 0, so the screen width is used instead.
        view.layoutParams.height = (recyclerView?.width?.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels) / columns
        val name = view.findViewById<View>(R.id.medium_name) as TextView
        name.text = item.name
        // Read at bind time, so a change to showFileNames shows only after the rows are bound
        // again.
        name.visibility = if (showFileNames) View.VISIBLE else View.GONE
        val duration = view.findViewById<View>(R.id.medium_duration) as TextView
        // formatElapsedTime takes seconds, so 125 becomes 02:05. Photos get this text as well, but
        // it stays hidden.
        duration.text = DateUtils.formatElapsedTime(item.videoDuration.toLong())
        duration.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
        // The signature key is part of Glide's cache key. When the key changes, the thumbnail is
        // loaded again instead of being taken from the cache.
        Glide.with(activity).load(item.path).signature(ObjectKey(item.getSignatureKey())).centerCrop()
            .into(view.findViewById<View>(R.id.medium_thumbnail) as ImageView)
        bindItemClicks(view, item)
        // only a grid with a place for the selection bar selects
        if (bottomContainer == null) view.setOnLongClickListener(null)
    }

    companion object {
        private const val HEADER = 0
        private const val MEDIUM = 1
    }
}
