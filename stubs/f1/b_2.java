// Stands for androidx.print.PrintHelper (obfuscated name in the decompiled app; the real class is final, so this holds one).
package f1;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.print.PrintHelper;

public final class b_2 {
    private final PrintHelper helper;
    // the scale mode (PrintHelper.SCALE_MODE_*), which the app sets directly
    public int b;

    public b_2(Context context) {
        helper = new PrintHelper(context);
        b = helper.getScaleMode();
    }

    // printBitmap
    public void b(String jobName, Bitmap bitmap) {
        helper.setScaleMode(b);
        helper.printBitmap(jobName, bitmap);
    }
}
