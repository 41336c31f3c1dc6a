/*
 * Hosts a three-page ViewPager2 (albums, library and search pages) with a tab strip, two top
 * toolbars and bottom-sheet menus, and rebuilds toolbar and menu state each time a page is
 * selected. setupViews creates the fragments and fills the fragment fields. It must run before
 * showMainMenu, updateColumnCountItem, onResume or the mode receiver touch those fields, because
 * they dereference them with !!. onResume writes the mode receiver straight into LocalBroadcasts'
 * receiver and action maps, and onPause takes it out of both. While that receiver sees an action
 * mode open, it hides the tabs and shows the albums page's button list. A back press can open a
 * rating dialog, gated by two preference flags, and all toolbar lookups go through a per-activity
 * view cache.
 */
package photogallery.gallery.bestgallery.activities

import adapters.PageAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import broadcast.LocalBroadcasts
import app.callbacks2.DeferredUiAction
import callbacks.NavigationItemListener
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.filecommands.ActivityUtils
import app.filecommands.AppConfig
import extensions.TextWatcherUtils
import app.directories.DirectoriesFragment
import app.models.Directory
import app.directories.FolderFragment
import app.directories.GalleryFragment
import app.models.MediaItem
import app.callbacks2.ActivityHost
import helpers.CameraClickListener
import helpers.CancelButtonClickListener
import app.callbacks2.ClickActionListener
import app.callbacks2.ClickDispatcher
import helpers.DismissButtonClickListener
import helpers.FeedbackButtonClickListener
import helpers.MainNavigationListener
import app.callbacks2.MainTabListener
import app.callbacks2.ClickDispatcher2
import helpers.MenuItemActionListener
import helpers.ModeChangeRunnable
import helpers.NegativeButtonClickListener
import app.callbacks2.DialogClickHandler
import helpers.PopupDismissListener
import helpers.PositiveButtonClickListener
import app.callbacks2.PrefsHelper
import helpers.RateCancelListener
import helpers.RateDialog
import helpers.RateDismissListener
import helpers.RateFeedbackListener
import helpers.RateLaterListener
import helpers.RateNegativeListener
import helpers.RatePositiveListener
import helpers.RateShareListener
import helpers.SearchMoreClickListener
import helpers.SearchTextChangedListener
import helpers.ShareButtonClickListener
import app.callbacks2.StartupListener
import app.callbacks2.TabCheckedListener
import helpers.TitleClickListener
import interfaces.MenuRefresher
import interfaces.ToolbarHost
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.CustomSwipeRefreshLayout
import photogallery.gallery.bestgallery.views.MySearchMenu4
import photogallery.gallery.bestgallery.views.MySearchMenu5
import watchers.SearchTextWatcher

/**
 * Supplies getCachedView for ToolbarHost and refreshMenu for MenuRefresher; it is open, so
 * subclasses inherit the page, menu and broadcast handling below.
 */
open class MainActivity2 : ActivityHost(), ToolbarHost, MenuRefresher {
    /**
     * Radio button checked when the filter popup opens. updateTitleForMediaType rewrites it for
     * media types 61, 2 and 63, and any other type leaves the previous value in place.
     */
    @JvmField var selectedRadioId: Int = R.id.radio_button1_all

    /**
     * Replaced by showMainMenu each time page 0 is selected or the activity is created, so a
     * reference held elsewhere can point to an older dialog.
     */
    @JvmField var mainMenuSheet: BottomSheetDialog? = null // Main menu sheet
    /**
     * Rebuilt from a fresh inflation each time page 2 is selected.
     */
    var searchMenuSheet: BottomSheetDialog? = null // Search menu sheet
    /**
     * Rebuilt each time page 1 is selected; its menu holds the media items.
     */
    @JvmField var mediaMenuSheet: BottomSheetDialog? = null
    /**
     * Its currentItem (0, 1 or 2) is what the receiver, onPause and updateColumnCountItem check
     * before touching the albums fragment.
     */
    @JvmField var pager: ViewPager2? = null
    var tabLayout: TabLayout? = null

    /**
     * These three are cast by index from the adapter's list in setupViews, so they stay valid only
     * while the adapter keeps order 0, 1, 2.
     */
    @JvmField var directoriesFragment: DirectoriesFragment? = null
    @JvmField var libraryFragment: GalleryFragment? = null
    @JvmField var searchFragment: FolderFragment? = null

    /**
     * Entries are only added, never removed, so each cached view stays referenced for the
     * activity's lifetime.
     */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Filled in setupViews; index i is the title for page i, in the same order as tabIcons.
     */
    var tabTitles: Array<String> = arrayOf()
    val tabIcons = arrayOf(
        R.drawable.ic_albums, // Icon for Albums
        R.drawable.ic_library, // Icon for Library
        R.drawable.ic_search   // Icon for Search
    )

    /**
     * Registered by hand in onResume for ACTION_MODE_CREATED and ACTION_MODE_DESTROYED, and the
     * two branches mirror each other. For example, on CREATED while on page 0, the button list
     * shows, pull-to-refresh is disabled, the tabs hide and ModeChangeRunnable gets false;
     * DESTROYED reverses every step.
     */
    val modeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_MODE_CREATED" -> {
                    // Only the albums page has the button list and refresh layout, so on pages 1
                    // and 2 only the tabs and the runnable change.
                    if (pager?.currentItem == 0) {
                        // The !! throws if setupViews has not run; a fragment whose view is not
                        // yet created gives null here, and the button list is then left alone.
                        val buttonList = directoriesFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)
                        buttonList?.visibility = View.VISIBLE
                        val refreshLayout = directoriesFragment!!.findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout?
                        refreshLayout?.isEnabled = false
                    }
                    tabLayout?.visibility = View.GONE
                    // Posted through runOnUiThread, so it runs at once when the broadcast arrives
                    // on the main thread and is queued otherwise.
                    runOnUiThread(ModeChangeRunnable(this@MainActivity2, false))
                }
                "ACTION_MODE_DESTROYED" -> {
                    if (pager?.currentItem == 0) {
                        val buttonList = directoriesFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)
                        buttonList?.visibility = View.GONE
                        val refreshLayout = directoriesFragment!!.findViewCached(R.id.directories_fragment_refresh_layout) as CustomSwipeRefreshLayout?
                        refreshLayout?.isEnabled = true
                    }
                    tabLayout?.visibility = View.VISIBLE
                    runOnUiThread(ModeChangeRunnable(this@MainActivity2, true))
                }
            }
        }
    }

    /**
     * Each call makes a new adapter with three new fragments and replaces the fragment fields. It
     * also adds another page callback and another tab-selected listener to the same pager and tab
     * layout, so it clears the search flag first to match page 0's state.
     */
    fun setupViews() {
        AppConfig.getConfig(this).setSearchActive(false)

        tabTitles = arrayOf(
            getString(R.string.albums),
            getString(R.string.library),
            getString(R.string.search)
        )

        pager = findViewById<ViewPager2>(R.id.pager)
        tabLayout = findViewById<TabLayout>(R.id.tabs)
        val pageAdapter = PageAdapter(this)
        pageAdapter.fragments.add(DirectoriesFragment())
        pageAdapter.fragments.add(GalleryFragment())
        pageAdapter.fragments.add(FolderFragment())

        // The adapter is attached before the fields are read back and before TabLayoutMediator,
        // which requires the pager to have an adapter when attach is called.
        pager!!.adapter = pageAdapter

        // The casts depend on the add order just above; reordering the adds without changing these
        // indices throws ClassCastException.
        directoriesFragment = pageAdapter.fragments[0] as DirectoriesFragment
        libraryFragment = pageAdapter.fragments[1] as GalleryFragment
        searchFragment = pageAdapter.fragments[2] as FolderFragment

        // Pages 0 and 1 fall through to hide the keyboard at the end. Page 2 returns early so its
        // focused search field keeps input, and any other position returns without action.
        pager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // Page 0 clears the search flag and swaps back to the main menu bar,
                        // emptying the search toolbar so no stale query remains when it is shown
                        // again.
                        AppConfig.getConfig(this@MainActivity2).setSearchActive(false)
                        val customSearchMenu = getCachedView(R.id.fragment_menu) as MySearchMenu5
                        customSearchMenu.visibility = View.VISIBLE
                        val topToolbar = getCachedView(R.id.fragment_menu3) as MySearchMenu4
                        topToolbar.clearSearch()
                        topToolbar.visibility = View.GONE
                        // showMainMenu builds a new main menu sheet on every return to this page
                        // and then updates its column-count item.
                        showMainMenu()
                        tabLayout?.visibility = View.VISIBLE
                    }
                    1 -> {
                        // The library page sets the search flag true even though the search
                        // toolbar stays hidden here.
                        AppConfig.getConfig(this@MainActivity2).setSearchActive(true)
                        val customSearchMenu = getCachedView(R.id.fragment_menu) as MySearchMenu5
                        customSearchMenu.visibility = View.VISIBLE
                        val topToolbar = getCachedView(R.id.fragment_menu3) as MySearchMenu4
                        topToolbar.clearSearch()
                        topToolbar.visibility = View.GONE
                        customSearchMenu.visibility = View.VISIBLE
                        topToolbar.visibility = View.GONE
                        // The media sheet is inflated again on each selection of page 1, so the
                        // item visibility below is applied to a fresh menu each time.
                        val navView1 = layoutInflater.inflate(R.layout.menu_bottom_sheet, null)
                        mediaMenuSheet = BottomSheetDialog(this@MainActivity2, R.style.CustomDialogBottonStyle)
                        mediaMenuSheet?.setContentView(navView1)
                        val navigationView2 = navView1.findViewById<NavigationView>(R.id.navigation_view)
                        navigationView2.inflateMenu(R.menu.menu_media)
                        navigationView2.setNavigationItemSelectedListener(MenuItemActionListener(1, this@MainActivity2))
                        // Inside onPageSelected(1) the current item is already 1 and the sheet was
                        // just assigned, so this block runs on each selection. It hides five
                        // items, and column_count is shown only when the "show_all" view type is
                        // 1.
                        if (pager?.currentItem == 1 && mediaMenuSheet != null) {
                            val navigationView = mediaMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)!!
                            val menu = navigationView.menu
                            menu.findItem(R.id.sort).isVisible = false
                            menu.findItem(R.id.slideshow).isVisible = false
                            menu.findItem(R.id.adjust_days).isVisible = false
                            menu.findItem(R.id.empty_recycle_bin).isVisible = false
                            menu.findItem(R.id.restore_all_files).isVisible = false
                            menu.findItem(R.id.column_count).isVisible =
                                AppConfig.getConfig(this@MainActivity2).getViewType("show_all") == 1
                        }
                    }
                    2 -> {
                        // Page 2 hides the main menu bar and shows the search toolbar, then wires
                        // its icon, deferred action, text watcher, focus, hint and menu sheet.
                        AppConfig.getConfig(this@MainActivity2).setSearchActive(true)
                        val customSearchMenu = getCachedView(R.id.fragment_menu) as MySearchMenu5
                        customSearchMenu.visibility = View.GONE
                        val topToolbar = getCachedView(R.id.fragment_menu3) as MySearchMenu4
                        topToolbar.visibility = View.VISIBLE

                        // Update TopToolbar4 scroll flags
                        val topToolbarLayout = topToolbar.findCachedView(R.id.top_app_bar_layout) as AppBarLayout
                        val layoutParams = topToolbarLayout.layoutParams as AppBarLayout.LayoutParams
                        // Rewritten on each selection of page 2 because the toolbar's layout
                        // params object is reused.
                        layoutParams.scrollFlags = 5

                        // Initialize search icon and text watcher
                        (topToolbar.findCachedView(R.id.top_toolbar_search4_icon) as ImageView)
                            .setOnClickListener(ClickDispatcher2(7, topToolbar))

                        // Start search post task
                        topToolbar.post(DeferredUiAction(6, topToolbar))

                        // Set up EditText and SearchTextWatcher
                        val editText = topToolbar.findCachedView(R.id.top_toolbar_search4) as EditText
                        // No watcher is removed here, so each selection of page 2 adds one more
                        // SearchTextWatcher to the same field.
                        TextWatcherUtils.addTextChangedListener(editText, SearchTextWatcher(topToolbar))

                        // Update search icon resource if not active
                        if (!topToolbar.searchActive) {
                            (topToolbar.findCachedView(R.id.top_toolbar_search4_icon) as ImageView)
                                .setImageResource(R.drawable.ic_toolbar_search)
                        }

                        ((getCachedView(R.id.fragment_menu3) as MySearchMenu4).findCachedView(R.id.top_toolbar_search4) as EditText).requestFocus()

                        // Search hint depends on the media type
                        when (AppConfig.getConfig(this@MainActivity2).getMediaType()) {
                            // The hint follows the media type: 2 gives the video hint, 61 the
                            // photo hint, and any other value, including 63, the files hint.
                            2 -> (getCachedView(R.id.fragment_menu3) as MySearchMenu4).setSearchHint(getString(R.string.search_videos))
                            61 -> (getCachedView(R.id.fragment_menu3) as MySearchMenu4).setSearchHint(getString(R.string.search_photos))
                            else -> (getCachedView(R.id.fragment_menu3) as MySearchMenu4).setSearchHint(getString(R.string.search_files))
                        }
                        (getCachedView(R.id.fragment_menu3) as MySearchMenu4).setOnSearchTextChangedListener(SearchTextChangedListener(this@MainActivity2))

                        // Navigation view setup
                        val navView = layoutInflater.inflate(R.layout.menu_bottom_sheet, null)
                        // A new search sheet is made on each selection; its filename item is then
                        // set from the current preference.
                        searchMenuSheet = BottomSheetDialog(this@MainActivity2, R.style.CustomDialogBottonStyle)
                        searchMenuSheet?.setContentView(navView)
                        val navigationView = navView.findViewById<NavigationView>(R.id.navigation_view)
                        navigationView.inflateMenu(R.menu.menu_search)
                        navigationView.setNavigationItemSelectedListener(NavigationItemListener(this@MainActivity2,
                            navigationView))
                        // Sets the toggle to offer the opposite of the stored "show_filename"
                        // state.
                        updateFilenameToggle(navigationView)
                        // Returning here skips hideKeyboard, which would otherwise undo the
                        // requestFocus above.
                        return
                    }
                    else -> return
                }

                // Reached only after pages 0 and 1.
                ActivityUtils.hideKeyboard(this@MainActivity2)
            }
        })

        // Attach the tabs to the pager
        val tabs = tabLayout!!
        // Both !! hold once findViewById has found the pager and tabs in setupViews.
        val viewPager = pager!!
        // MainTabListener configures each tab the mediator creates, one per adapter item.
        val tabLayoutMediator = TabLayoutMediator(
            tabs,
            viewPager,
            MainTabListener(this@MainActivity2)
        )
        tabLayoutMediator.attach()
        // Moves the indicator to the current page at once, since attach alone may leave it
        // unsynced after setupViews runs again.
        tabs.setScrollPosition(viewPager.currentItem, 0f, true, true)

        // Set listener for additional tab selection handling
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tints the tab's custom icon and text with colorPrimary; onTabUnselected applies white
            // and onTabReselected does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val iconView = customView?.findViewById<ImageView>(R.id.tab_icon)
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                // SRC_IN replaces the icon's colour while keeping its alpha, so only the shape
                // takes the tint.
                iconView?.setColorFilter(
                    ContextCompat.getColor(this@MainActivity2,
                        R.color.colorPrimary
                    ), PorterDuff.Mode.SRC_IN)
                textView?.setTextColor(ContextCompat.getColor(this@MainActivity2,
                    R.color.colorPrimary))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val iconView = customView?.findViewById<ImageView>(R.id.tab_icon)
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                iconView?.setColorFilter(
                    ContextCompat.getColor(this@MainActivity2,
                        R.color.white
                    ), PorterDuff.Mode.SRC_IN)
                textView?.setTextColor(ContextCompat.getColor(this@MainActivity2,
                    R.color.white))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }



    /**
     * Handles only an unrepeated back press while the "Rate" flag reads true, which is the default
     * when it is absent. The first such press ever only clears "app_first_quit" and lets the back
     * press go on. Each later press opens the rating dialog and consumes the key, so the activity
     * stays open.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val sharedPreferences = getSharedPreferences("RateBoolean", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("Rate", true) && keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            // "app_first_quit" lives in AppConfig's preferences, not in the "RateBoolean" file
            // that holds "Rate".
            val first = AppConfig.getConfig(this).prefs.getBoolean("app_first_quit", true)
            if (!first) {
                val sharedPreferences2 = getSharedPreferences("RateBoolean", Context.MODE_PRIVATE)
                val builder = RateDialog.Builder(this)
                builder.positiveListener = RatePositiveListener(sharedPreferences2)
                builder.negativeListener = RateNegativeListener(sharedPreferences2)
                builder.neutralListener = RateLaterListener(sharedPreferences2)
                builder.feedbackListener = RateFeedbackListener(sharedPreferences2)
                builder.shareListener = RateShareListener(sharedPreferences2, this)
                builder.cancelListener = RateCancelListener(sharedPreferences2)
                builder.dismissListener = RateDismissListener(sharedPreferences2)
                // The dialog is built from the builder's context; each of its buttons gets a click
                // handler only when the matching builder listener is set, and a button that is
                // null is skipped by ?.
                val dialog = RateDialog(builder.context)
                if (builder.positiveListener != null) {
                    dialog.positiveButton?.setOnClickListener(PositiveButtonClickListener(0, builder, dialog))
                }
                if (builder.negativeListener != null) {
                    dialog.negativeButton?.setOnClickListener(NegativeButtonClickListener(0, builder, dialog))
                }
                if (builder.neutralListener != null) {
                    dialog.neutralButton?.setOnClickListener(DialogClickHandler(builder, dialog, 1))
                }
                if (builder.feedbackListener != null) {
                    dialog.feedbackButton?.setOnClickListener(FeedbackButtonClickListener(builder, dialog, 0))
                }
                if (builder.shareListener != null) {
                    dialog.shareButton?.setOnClickListener(ShareButtonClickListener(builder, dialog))
                }
                if (builder.dismissListener != null) {
                    dialog.dismissButton?.setOnClickListener(DismissButtonClickListener(builder, dialog))
                }
                if (builder.cancelListener != null) {
                    dialog.cancelButton?.setOnClickListener(CancelButtonClickListener(builder, dialog))
                }
                dialog.show()
                // Returning true keeps super.onKeyDown from handling the back press.
                return true
            } else {
                // After this write, the next qualifying back press takes the dialog branch.
                PrefsHelper.putBoolean(AppConfig.getConfig(this).prefs, "app_first_quit", false)
            }
        }
        // Reached for other keys, repeats, a false "Rate" flag and the first back press.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Takes modeReceiver out of both LocalBroadcasts maps under the receivers lock, which matches
     * the registration in onResume. It then resets the UI as if an action mode had ended.
     */
    override fun onPause() {
        super.onPause()

        // Unregister the local mode receiver
        val broadcasts = LocalBroadcasts.getInstance(this)
        val receiver: BroadcastReceiver = modeReceiver
        synchronized(broadcasts.receivers) {
            // Removing the receiver's entry returns all its registrations at once; null means it
            // was not registered, and nothing else happens.
            val registrations = broadcasts.receivers.remove(receiver)
            if (registrations != null) {
                for (i in registrations.size - 1 downTo 0) {
                    val registration = registrations[i]
                    // Flagged dead before its action entries are removed.
                    registration.dead = true
                    for (j in 0 until registration.filter.countActions()) {
                        val action = registration.filter.getAction(j)
                        val actionRegistrations = broadcasts.actions[action]
                        if (actionRegistrations != null) {
                            // Walking backwards keeps removeAt(k) from shifting the entries not
                            // yet visited.
                            for (k in actionRegistrations.size - 1 downTo 0) {
                                val actionRegistration = actionRegistrations[k]
                                if (actionRegistration.receiver === receiver) {
                                    actionRegistration.dead = true
                                    actionRegistrations.removeAt(k)
                                }
                            }
                            // An action left with no registrations is dropped from the map, so the
                            // map holds no empty lists.
                            if (actionRegistrations.size <= 0) {
                                broadcasts.actions.remove(action)
                            }
                        }
                    }
                }
            }
        }

        // Reset UI state
        if (pager?.currentItem == 0) {
            // Mirrors the receiver's DESTROYED branch, except that the refresh layout is not
            // touched here.
            val buttonList = directoriesFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)
            buttonList?.visibility = View.GONE
        }
        tabLayout?.visibility = View.VISIBLE
        // Posted with true, as the receiver does when a mode is destroyed.
        runOnUiThread(ModeChangeRunnable(this, true))
    }

    /**
     * Registers modeReceiver for the two mode actions under the receivers lock and then refreshes
     * the title for the current media type.
     */
    override fun onResume() {
        super.onResume()

        // onCreate has already run setupViews, so the three fragment fields are set here.
        // setupViews runs again unless all three fragments return true from isAdded.
        if (!(directoriesFragment!!.isAdded && libraryFragment!!.isAdded && searchFragment!!.isAdded)) {
            // Rebuilds the pager, fragments and tabs when any of the three fragments is detached.
            setupViews()
        }

        // Register broadcast receivers
        val filter = IntentFilter().apply {
            // These two action strings must match the names the receiver checks.
            addAction("ACTION_MODE_CREATED")
            addAction("ACTION_MODE_DESTROYED")
        }
        val broadcasts = LocalBroadcasts.getInstance(this)
        val receiver: BroadcastReceiver = modeReceiver
        synchronized(broadcasts.receivers) {
            // Each resume adds a new Registration to the receiver's list and to each action's
            // list; onPause's removal is what keeps these lists from growing.
            val registration = LocalBroadcasts.Registration(receiver, filter)
            var registrations = broadcasts.receivers[receiver]
            if (registrations == null) {
                // Capacity 1 because the receiver is usually registered once.
                registrations = ArrayList(1)
                broadcasts.receivers[receiver] = registrations
            }
            registrations.add(registration)
            for (i in 0 until filter.countActions()) {
                val action = filter.getAction(i)
                var actionRegistrations = broadcasts.actions[action]
                if (actionRegistrations == null) {
                    actionRegistrations = ArrayList(1)
                    broadcasts.actions[action] = actionRegistrations
                }
                actionRegistrations.add(registration)
            }
        }

        // Update title based on media type
        updateTitleForMediaType()
    }

    /**
     * Sets the filename item's title and icon to the action it would perform next. For example,
     * "show_filename" true gives the hide title and icon. findItem returns null when the menu
     * lacks R.id.filename_toggle, and setTitle would then throw.
     */
    fun updateFilenameToggle(navigationView: NavigationView) {
        // Read the filename preference
        val showFilename = AppConfig.getConfig(this).prefs.getBoolean("show_filename", false)

        // Access the MenuItem
        val filenameToggleItem = navigationView.menu.findItem(R.id.filename_toggle)

        // Determine the icon and title based on showFilename preference
        val iconRes = if (showFilename) R.drawable.ic_filename_hide else R.drawable.ic_filename_show
        val titleRes = if (showFilename) R.string.filename_hide else R.string.filename_show

        // Set the title and icon
        filenameToggleItem.setTitle(titleRes)
        filenameToggleItem.setIcon(iconRes)
    }

    /**
     * Kept so other code can dismiss it; each showPopupWindow call replaces it.
     */
    @JvmField var filterPopup: PopupWindow? = null

    /**
     * Opens the filter popup below the anchor and disables the anchor so it cannot open a second
     * popup. The dismiss listener is given the anchor.
     */
    fun showPopupWindow(anchorView: View) {
        // Inflate the popup layout
        val popupView = LayoutInflater.from(this)
            .inflate(R.layout.custom_popup_layout, null)

        // Create the PopupWindow
        filterPopup = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Set animation and touch behaviors
        filterPopup?.setAnimationStyle(R.style.TitleDialogAnimation)
        filterPopup?.setOutsideTouchable(true)
        // Focusable with outside touch, so a tap outside or the back key closes the popup and runs
        // the dismiss listener.
        filterPopup?.setFocusable(true)

        filterPopup?.setOnDismissListener(PopupDismissListener(anchorView))

        // Set radio group listener for selection
        val radioGroup = popupView.findViewById<RadioGroup>(R.id.radio_group)
        // The listener is set before check(), so checking a different button fires
        // TabCheckedListener once during setup.
        radioGroup.setOnCheckedChangeListener(TabCheckedListener(this,popupView))

        // Check the radio button for the stored selection
        popupView.findViewById<RadioGroup>(R.id.radio_group).check(selectedRadioId)

        // Show the popup with dp offsets
        val xOffsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -2f, Resources.getSystem().displayMetrics
        ).toInt()

        // The dp values use the system display metrics; at density 2.0, -2dp gives -4px and -10dp
        // gives -20px, and toInt truncates any fraction.
        val yOffsetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -10f, Resources.getSystem().displayMetrics
        ).toInt()


        filterPopup?.showAsDropDown(anchorView, xOffsetPx, yOffsetPx)

        // Disabled after showing; re-enabling it is left to the PopupDismissListener that holds
        // the anchor.
        anchorView.isEnabled = false

    }


    /**
     * A missing id returns null and is not cached, so later calls search again. Callers cast the
     * result with as to a non-null type, which throws when the view is absent.
     */
    override fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Sets the toolbar title and the popup's radio selection from the media type. For example, 61
     * gives the photos title and the photos button, while an unknown type shows the app name and
     * keeps selectedRadioId.
     */
    fun updateTitleForMediaType() {

        when (AppConfig.getConfig(this).getMediaType()) {
            61 -> { // photos
                (getCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.photos)
                selectedRadioId = R.id.radio_button2_photos
            }
            2 -> { // videos
                (getCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.videos)
                selectedRadioId = R.id.radio_button3_videos
            }
            63 -> { // all
                (getCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.all)
                selectedRadioId = R.id.radio_button1_all
            }
            else -> { // default
                (getCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.app_name)
            }
        }
    }


    /**
     * Reads the directories fragment with !!, so setupViews must have run. The sheet is created
     * but not shown here.
     */
    fun showMainMenu() {
        // Show the main menu bar and hide the search toolbar

        val customSearchMenu = getCachedView(R.id.fragment_menu) as MySearchMenu5
        customSearchMenu.visibility = View.VISIBLE
        val topToolbar = getCachedView(R.id.fragment_menu3) as MySearchMenu4

        topToolbar.visibility = View.GONE

        // Inflate and set up the main menu bottom sheet
        val navView = layoutInflater.inflate(R.layout.menu_bottom_sheet, null)
        mainMenuSheet = BottomSheetDialog(this, R.style.CustomDialogBottonStyle)
        mainMenuSheet?.setContentView(navView)

        // Determine the menu to inflate based on fragment type
        val menuResId = if (directoriesFragment!!.updateMediaFlags()) {
            // A true result from updateMediaFlags selects the intent menu, and a false result the
            // regular main menu.
            R.menu.menu_main_intent
        } else {
            R.menu.menu_main
        }


        // Configure navigation view with appropriate menu and listener
        val navigationView = navView.findViewById<NavigationView>(R.id.navigation_view)

        navigationView.inflateMenu(menuResId)
        navigationView.setNavigationItemSelectedListener(MainNavigationListener(this))

        // Must follow the mainMenuSheet assignment, because updateColumnCountItem reads that
        // field.
        updateColumnCountItem()

    }


    /**
     * setupViews needs the content view set, and showMainMenu and the toolbar listeners need
     * setupViews, so this order matters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        // The Mobile Ads SDK initializes asynchronously and reports to StartupListener when done.
        MobileAds.initialize(this, StartupListener())

        setupViews()

        showMainMenu()
        // onResume calls this again right after onCreate.
        updateTitleForMediaType()

        (getCachedView(R.id.top_toolbar_button_home) as ImageView).setOnClickListener(ClickDispatcher(this, 1))
        (getCachedView(R.id.top_toolbar_title_layout) as LinearLayout).setOnClickListener(TitleClickListener(1, this))
        (getCachedView(R.id.top_toolbar_button_camera) as ImageView).setOnClickListener(CameraClickListener(1, this))
        (getCachedView(R.id.top_toolbar_button_more) as ImageView).setOnClickListener(ClickActionListener(1, this))
        (getCachedView(R.id.top_toolbar_search_more) as ImageView).setOnClickListener(SearchMoreClickListener(1, this))

    }

    /**
     * Acts only on page 0 once a main sheet exists; otherwise it returns without change.
     */
    fun updateColumnCountItem() {
        if (pager?.currentItem != 0 || mainMenuSheet==null) {
            return
        }

        // Looked up on the dialog, which searches the content view set in showMainMenu.
        val navigationView = mainMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)

        // With the intent menu the item is left as inflated; otherwise it is visible only when the
        // folders are shown as a grid (view type 1), as the page 1 sheet does for "show_all".
        if (!directoriesFragment!!.updateMediaFlags()) {
            val isColumnVisible = AppConfig.getConfig(this).getViewType() == 1
            navigationView!!.menu.findItem(R.id.column_count).isVisible = isColumnVisible

        }

    }

    override fun refreshMenu() {
        // Lets code that knows only MenuRefresher refresh the column-count item.
        updateColumnCountItem()
    }

    override fun onDestroy() {
        // Only delegates to the superclass; the mode receiver is removed in onPause.
        super.onDestroy()
    }

    /** Opens the Search page (the other-version home's "search" entry). */
    fun launchSetupSearch() {
        // Setting currentItem runs onPageSelected(2) when the page differs, which sets up the
        // search toolbar; null pager does nothing.
        pager?.currentItem = 2
    }

    /** Shows a loaded folder list in the Albums page's grid. */
    fun showDirectories(dirs: ArrayList<Directory>) {
        // Does nothing when the albums fragment is null.
        directoriesFragment?.let { DirectoriesFragment.updateDirectories(it, dirs) }
    }

    // the Library page, as the handlers of the other version's recent-media grid reach it
    fun refreshMedia() {
        // Null before setupViews, in which case nothing runs.
        libraryFragment?.refreshMedia()
    }

    /**
     * Null when the library fragment is unset.
     */
    fun getMediaAdapter() = libraryFragment?.getGridAdapter()

    fun updateColumnLayout() {
        libraryFragment?.applyColumnCount()
    }

    /**
     * Only stores the list in GalleryFragment's shared field; no fragment is refreshed here.
     */
    fun applyMedia(media: ArrayList<MediaItem>) {
        GalleryFragment.cachedMedia = media
    }

    companion object {
        @JvmField
        val INITIAL_ZERO: Int = 0
    }

}
