/*
 * Builds a ColorMatrix for a filter position and draws the source bitmap through it onto a fresh
 * bitmap of the same size. Some cases start from setSaturation or setScale and chain more matrices
 * with postConcat, which applies each added matrix after the earlier ones. Other cases replace the
 * whole matrix with set. Channel results outside 0 to 255 are clamped when the filter is applied.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The 16 filters of the edit screen, each a colour matrix, picked by position (0 is the original
 * image). AppUtil.applyFilter hands the position and bitmap to apply.
 */
public class FilterEffect {

    /**
     * Returns a new bitmap with filter number position (0 to 15) drawn over the source; the source
     * is left as it is.
     */
    public Bitmap apply(Context context, int position, Bitmap source) {
        // A new bitmap is made instead of a mutable copy, so the source may be immutable and stays
        // unchanged.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(getMatrix(position)));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    public ColorMatrix getMatrix(int position) {
        ColorMatrix matrix = new ColorMatrix();
        switch (position) {
            case 1:
                // Grayscale
                matrix.setSaturation(0);
                break;
            case 2:
                // Black and white: grayscale with the contrast pushed to the limit
                matrix.setSaturation(0);
                // contrast(6) maps a gray value v to 6v − 640, so only values from about 107 to
                // 149 stay between black and white; 100 becomes 0 and 150 becomes 255.
                matrix.postConcat(contrast(6f));
                break;
            case 3:
                // Sepia
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                // After desaturation every channel holds the same gray g, so this gives (g, 0.95g,
                // 0.82g); gray 200 becomes (200, 190, 164).
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                break;
            case 4:
                // Magic color: stronger colours and contrast, the usual document look
                matrix.setSaturation(1.5f);
                matrix.postConcat(contrast(1.4f));
                break;
            case 5:
                // Lighten
                matrix.set(shift(40f));
                break;
            case 6:
                // Darken
                matrix.set(shift(-40f));
                break;
            case 7:
                // High contrast
                matrix.set(contrast(1.8f));
                break;
            case 8:
                // Soft: low contrast
                matrix.set(contrast(0.7f));
                break;
            case 9:
                // Invert
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 10:
                // Warm
                matrix.setScale(1.15f, 1.0f, 0.85f, 1f);
                break;
            case 11:
                // Cool
                matrix.setScale(0.85f, 1.0f, 1.15f, 1f);
                break;
            case 12:
                // Vivid
                matrix.setSaturation(2f);
                break;
            case 13:
                // Faded
                matrix.setSaturation(0.5f);
                // Half saturation, then +25 on each channel, so black becomes 25.
                matrix.postConcat(shift(25f));
                break;
            case 14:
                // Vintage
                matrix.setSaturation(0.6f);
                ColorMatrix vintage = new ColorMatrix();
                vintage.setScale(1.1f, 1.0f, 0.75f, 1f);
                matrix.postConcat(vintage);
                // Order matters: the warm scale is applied after desaturation, and the 0.9
                // contrast comes last, moving every value 10 percent toward 128.
                matrix.postConcat(contrast(0.9f));
                break;
            case 15:
                // Document: gray paper made white, text kept dark
                matrix.setSaturation(0);
                // Gray 200 goes to 200 × 1.6 − 76.8 + 30 = 273.2 and is clamped to white, while
                // gray 50 goes to 33.2 and ends near black.
                matrix.postConcat(contrast(1.6f));
                matrix.postConcat(shift(30f));
                break;
            // Any position outside 1 to 15, negative or above 15, also lands here and returns the
            // identity matrix.
            default:
                // 0: the original image
                break;
        }
        return matrix;
    }

    /**
     * Scales each colour channel around the middle gray (128).
     */
    public static ColorMatrix contrast(float scale) {
        // At scale 1 the offset is 0 and the matrix is the identity. Scale 2 gives an offset of
        // −128, so 128 stays 128 while 192 goes to 256. The alpha row is left unchanged.
        float offset = 128f * (1f - scale);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * Adds the same amount to each colour channel.
     */
    public static ColorMatrix shift(float amount) {
        // Alpha is left alone. Negative amounts darken: shift(−40) turns 30 into −10, which is
        // clamped to 0.
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, amount,
                0, 1, 0, 0, amount,
                0, 0, 1, 0, amount,
                0, 0, 0, 1, 0});
    }
}
