/*
 * Confirms the color picker. It takes the color from the hex field when the field holds exactly
 * six characters and otherwise uses the picker's current color. It then moves that color to the
 * front of the recent-colors list, saves the list and passes true and the color to the callback.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;

import java.util.LinkedList;

import app.config.PreferencesStore;
import app.extensions.ViewExtensions;
import kotlin.collections.CollectionsKt;

public final class RecentColorClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog owner;

    public RecentColorClickListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface DialogInterface, int i) {
        ColorPickerDialog this_ = this.owner;
        o9.h.e(this_, "this$0");
        String hex = ViewExtensions.getValue(this_.hexCodeInput);
        // Six characters are parsed as "#RRGGBB", so "FF0000" gives opaque red; an empty or
        // three-character field falls back to the current color.
        int color = hex.length() == 6 ? Color.parseColor("#".concat(hex)) : this_.getCurrentColor();
        PreferencesStore settings = this_.settings;
        LinkedList recentColors = settings.getRecentColors();
        // Removing the color first keeps entries unique, so picking a color that is already recent
        // just moves it to the front.
        recentColors.remove(Integer.valueOf(color));
        // Keep only the newest recent colors so the new one fits at the front
        if (recentColors.size() >= 5) {
            // With 5 stored colors, dropCount is 1 and keepCount is 4, and addFirst brings the
            // list back to 5.
            int dropCount = recentColors.size() - 5 + 1;
            if (dropCount < 0) {
                String message = "Requested element count " + dropCount + " is less than zero.";
                throw new IllegalArgumentException(message.toString());
            }
            int keepCount = recentColors.size() - dropCount;
            recentColors = new LinkedList<>(CollectionsKt.take(recentColors, keepCount >= 0 ? keepCount : 0));
        }
        recentColors.addFirst(Integer.valueOf(color));
        // Saved as newline-separated integers under "color_picker_recent_colors", with no limit on
        // the joined string.
        settings.prefs.edit().putString("color_picker_recent_colors", CollectionsKt.joinToString(recentColors, "\n", "", "", -1, "...", null)).apply();
        this_.callback.f(Boolean.TRUE, Integer.valueOf(color));
    }
}
