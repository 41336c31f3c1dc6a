/*
 * Reacts to a yes or no answer. On true, it shows a "saving" toast on a blue background and starts
 * SaveFileTask in the background with the source and target paths. On false, it does nothing. The
 * toast is shown before the background work starts, and the save itself runs through
 * TaskRunner.runInBackground rather than on the calling thread.
 */
package app.callbacks2;

import android.app.Application;

import androidx.core.content.ContextCompat;
import app.helpers.TaskRunner;
import app.toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class SaveAndToastTask extends Lambda implements Function1 {
    public final ViewPagerShowAllActivity activity;
    public final String sourcePath;
    public final String targetPath;

    public SaveAndToastTask(ViewPagerShowAllActivity viewPagerActivity, String str, String str2) {
        super(1);
        this.activity = viewPagerActivity;
        this.sourcePath = str;
        this.targetPath = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; anything else fails the cast.
        if (((Boolean) obj).booleanValue()) {
            ViewPagerShowAllActivity viewPagerActivity = this.activity;
            Application application = viewPagerActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // No icon is passed, and the toast and its background both use the application
            // context.
            new ToastHelper(application).show(viewPagerActivity.getString(R.string.saving), null, ContextCompat.getDrawable(viewPagerActivity.getApplication(), R.drawable.bg_toast_blue), false);
            String sourcePath = this.sourcePath;
            String targetPath = this.targetPath;
            TaskRunner.runInBackground(new SaveFileTask(viewPagerActivity, sourcePath, targetPath));
        }
        return Unit.INSTANCE;
    }
}
