/*
 * Serves as the two-argument function that opens the system "create document" picker for a
 * plain-text file named by the filename argument. The picker's result goes back to
 * SettingsActivity under its createDocumentRequestCode, so that activity's result handling must
 * expect this code. Both arguments must be non-null strings; a missing picker and any other
 * failure are each reported with a toast rather than thrown.
 */
package app.callbacks2;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import app.filecommands.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.SettingsActivity;

public final class CreateDocumentLauncher extends Lambda implements Function2 {
    public final SettingsActivity activity;

    @Override
    public final Object invoke(Object pathArg, Object filenameArg) {
        String path = (String) pathArg;
        String filename = (String) filenameArg;
        // Both arguments are checked for null, but only the filename is put into the intent, as
        // the suggested title.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(filename, "filename");
        SettingsActivity activity = this.activity;
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TITLE", filename);
        // The OPENABLE category limits the picker to locations whose documents can be opened as
        // streams.
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            activity.startActivityForResult(intent, activity.createDocumentRequestCode);
        } catch (ActivityNotFoundException e) {
            String string = activity.getString(R.string.system_service_disabled);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.system_service_disabled)");
            Application application = activity.getApplication();
            AppConfig.showToast(activity, string, null,
                ContextCompat.getDrawable(application, R.drawable.bg_toast_blue), true);
        } catch (Exception e2) {
            AppConfig.showErrorToast(activity, e2);
        }
        return Unit.INSTANCE;
    }

    public CreateDocumentLauncher(SettingsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
