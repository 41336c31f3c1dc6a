// Stand-in for the edmodo image cropper's CropImageView (not served): shows a bitmap, rotates and flips it; the crop is the whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    // flip horizontally; the editor toggles it, then calls a(...)
    public boolean l;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        a(getWidth(), getHeight(), true, false);
    }

    // rotateImage: turns the bitmap clockwise by degrees, in quarter turns
    public void e(int degrees) {
        if (bitmap != null) {
            Bitmap turned = bitmap;
            for (int i = 0; i < (degrees / 90 % 4 + 4) % 4; i++) {
                turned = moved(turned, true);
            }
            setImageBitmap(turned);
        }
    }

    // applyImageMatrix: fits the bitmap into width x height, mirrored when l is set, centred or at the top left
    public void a(int width, int height, boolean center, boolean animate) {
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(l ? -scale : scale, scale);
        matrix.postTranslate(center ? width / 2f : bitmap.getWidth() * scale / 2f,
                center ? height / 2f : bitmap.getHeight() * scale / 2f);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a(w, h, true, false);
    }

    // the image as shown: rotated, and mirrored when l is set
    public Bitmap getCroppedImage() {
        return bitmap == null || !l ? bitmap : moved(bitmap, false);
    }

    // a copy turned a quarter clockwise, or mirrored left to right
    private static Bitmap moved(Bitmap source, boolean quarterTurn) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[quarterTurn ? x * h + h - 1 - y : y * w + w - 1 - x] = in[y * w + x];
            }
        }
        return quarterTurn ? Bitmap.createBitmap(out, h, w, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
