// Stands for kotlin.io.CloseableKt (obfuscated name in the decompiled app).
package a1;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class b_2 {
    private b_2() {
    }

    // closeFinally, the end of a use { } block
    public static void c(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
