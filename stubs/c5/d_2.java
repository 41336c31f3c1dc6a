// Stands for ExoPlayer's FileDataSource (obfuscated name in the decompiled app; ExoPlayer is not served): reads a local file.
package c5;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

public class d_2 implements f_2 {
    private RandomAccessFile file;
    private Uri uri;

    @Override
    public long open(Uri uri) throws IOException {
        this.uri = uri;
        file = new RandomAccessFile(uri.getPath(), "r");
        return file.length();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
