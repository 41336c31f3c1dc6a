/*
 * Receives the output stream for a settings export and hands it straight to
 * SettingsActivity.exportSettings.
 */
package app.callbacks2;

import java.io.OutputStream;

import n9.l_2;
import o9.i_2;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class SettingsExportCallback extends i_2 implements l_2
{
    public final SettingsActivity activity;

    @Override
    public final Object c(Object obj)
    {
        // The argument must be an OutputStream; any other type fails this cast.
        OutputStream outputStream = (OutputStream) obj;
        this.activity.exportSettings(outputStream);
        return c9.h.a;
    }

    public SettingsExportCallback(SettingsActivity settingsActivity)
    {
        super(1);
        this.activity = settingsActivity;
    }
}
