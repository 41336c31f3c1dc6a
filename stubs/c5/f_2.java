// Stands for ExoPlayer's upstream DataSource (obfuscated name in the decompiled app; ExoPlayer is not served).
package c5;

import android.net.Uri;

import java.io.IOException;

public interface f_2 {
    // opens the data at uri; returns its length in bytes
    long open(Uri uri) throws IOException;

    Uri getUri();

    void close() throws IOException;

    // DataSource.Factory; a() = createDataSource()
    interface a_2 {
        f_2 a();
    }
}
