// Stands for androidx.exifinterface.media.ExifInterface (obfuscated name in the decompiled app).
package z0;

import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;

public class a_2 extends ExifInterface {
    public a_2(String path) throws IOException {
        super(path);
    }

    // getAttributeInt(tag, defaultValue), default first as the app passes it
    public int l(int defaultValue, String tag) {
        return getAttributeInt(tag, defaultValue);
    }
}
