// Stands for kotlin.io.FilesKt (obfuscated name in the decompiled app).
package l9;

import java.io.File;

import kotlin.io.FilesKt;

public final class i_2 {
    private i_2() {
    }

    // deleteRecursively
    public static boolean t(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
