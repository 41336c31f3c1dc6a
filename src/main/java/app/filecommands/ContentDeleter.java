/*
 * Deletes whatever the given content URI names through the resolver, passing no extra arguments.
 */
package app.filecommands;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentDeleter {

    public static void delete(ContentResolver resolver, Uri uri) {
        resolver.delete(uri, null);
    }
}
