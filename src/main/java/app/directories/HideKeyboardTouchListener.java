/*
 * Touch listener for a FolderFragment that hides the soft keyboard through ActivityUtils on each
 * touch event and returns false, which leaves the event unconsumed.
 */
package app.directories;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.filecommands.ActivityUtils;
import app.models.MediaItem;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final FolderFragment fragment;

    public HideKeyboardTouchListener(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ArrayList<MediaItem> allMedia = FolderFragment.allMedia;
        FolderFragment fragment = this.fragment;
        // requireActivity() throws IllegalStateException if a touch arrives after the fragment is
        // detached.
        ActivityUtils.hideKeyboard(fragment.requireActivity());
        return false;
    }
}
