/*
 * Click listener whose onClick takes no action on the clicked view.
 */
package app.directories;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultValue = VideoFragment.DEFAULT_VALUE;
    }
}
