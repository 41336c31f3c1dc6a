/*
 * Gives each tab made by TabLayoutMediator its own custom view, filled from MainActivity2's icon
 * and title arrays at the tab's position.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;

/**
 * Gives each home tab its custom view: the page's icon and title from MainActivity2.
 */
public final class MainTabListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity2 activity;

    public MainTabListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Inflated with no parent, because TabLayout attaches the view itself through
        // setCustomView.
        View view = LayoutInflater.from(activity).inflate(R.layout.tab_item, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(activity.getTabIcons()[position]);
        ((TextView) view.findViewById(R.id.tab_text)).setText(activity.getTabTitles()[position]);
        // The icon and title arrays must cover every tab position; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        tab.setCustomView(view);
    }
}
