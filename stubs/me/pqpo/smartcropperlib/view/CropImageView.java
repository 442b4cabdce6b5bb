// A small working replacement for SmartCropper's me.pqpo.smartcropperlib.view.CropImageView
// (an AAR with native OpenCV code, not on Maven Central): an ImageView that holds the image and
// four crop points, lets the user drag them, and crops the region they enclose.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The points are in bitmap pixels, in the order top-left, top-right, bottom-right, bottom-left.
 * setImageToCrop places them on the edges of a document lying on a plain background; where no
 * such edges are found they are the corners of the whole image. crop() straightens the enclosed
 * quadrilateral into an upright bitmap with Matrix.setPolyToPoly.
 */
public class CropImageView extends ImageView {
    private static final int TOUCH_RADIUS_DP = 24;

    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragIndex = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#00B0FF"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows the bitmap and places the four crop points on it.
     */
    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        // Points here come from findEdges, an upright box or the full image; the library computes
        // them with its native OpenCV scan, which can return a slanted quadrilateral.
        cropPoints = bmp == null ? null : findEdges(bmp);
        invalidate();
    }

    /**
     * The image set by setImageToCrop, or null.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /**
     * The corners of the whole image, or null before an image is set.
     */
    private Point[] getFullImgCropPoints() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /**
     * True when there is an image and the four points form a convex quadrilateral, the shape
     * crop() can straighten.
     */
    public boolean canRightCrop() {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return false;
        }
        long sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i];
            Point b = cropPoints[(i + 1) % 4];
            Point c = cropPoints[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0 || (sign != 0 && Long.signum(cross) != Long.signum(sign))) {
                return false;
            }
            sign = cross;
        }
        return true;
    }

    /**
     * Crops with the current points, or null when there is no image.
     */
    public Bitmap crop() {
        return crop(cropPoints);
    }

    /**
     * The quadrilateral is mapped onto a rectangle as wide as its longer horizontal edge and as
     * high as its longer vertical edge.
     */
    private Bitmap crop(Point[] points) {
        if (bitmap == null || points == null || points.length != 4) {
            return null;
        }
        Point lt = points[0];
        Point rt = points[1];
        Point rb = points[2];
        Point lb = points[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        // A Matrix projective map from four points replaces the library's native perspective crop.
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the outline and the corner circles; the library's view can also show guide
        // lines, a magnifier while dragging and a dimmed mask outside the points.
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        float[] view = toView(cropPoints);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(view[2 * i], view[2 * i + 1], view[2 * j], view[2 * j + 1], linePaint);
        }
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(view[2 * i], view[2 * i + 1], radius, pointPaint);
            canvas.drawCircle(view[2 * i], view[2 * i + 1], radius, linePaint);
        }
    }

    /**
     * Drags the point nearest to the finger, kept inside the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = nearestPoint(event.getX(), event.getY());
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    inverse.mapPoints(p);
                    int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
                    int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
                    cropPoints[dragIndex] = new Point(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int nearestPoint(float x, float y) {
        float[] view = toView(cropPoints);
        float limit = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int best = -1;
        double bestDistance = limit;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(view[2 * i] - x, view[2 * i + 1] - y);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    private float[] toView(Point[] points) {
        float[] view = new float[8];
        for (int i = 0; i < 4; i++) {
            view[2 * i] = points[i].x;
            view[2 * i + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(view);
        for (int i = 0; i < 4; i++) {
            view[2 * i] += getPaddingLeft();
            view[2 * i + 1] += getPaddingTop();
        }
        return view;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Looks for a document on a plain background: the border of the image must be of one even
     * shade, and the document is the box of the pixels that clearly differ from it. Without such
     * a background, or when the box is too small or covers the whole image, the full image is
     * used.
     */
    private Point[] findEdges(Bitmap bmp) {
        Point[] full = getFullImgCropPoints();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int step = Math.max(1, Math.max(w, h) / 200);
        if (w / step < 10 || h / step < 10) {
            return full;
        }
        long sum = 0;
        long sumSq = 0;
        int count = 0;
        for (int x = 0; x < w; x += step) {
            for (int y : new int[]{0, h - 1}) {
                int l = luminance(bmp.getPixel(x, y));
                sum += l;
                sumSq += (long) l * l;
                count++;
            }
        }
        for (int y = 0; y < h; y += step) {
            for (int x : new int[]{0, w - 1}) {
                int l = luminance(bmp.getPixel(x, y));
                sum += l;
                sumSq += (long) l * l;
                count++;
            }
        }
        double mean = (double) sum / count;
        double deviation = Math.sqrt(Math.max(0, (double) sumSq / count - mean * mean));
        if (deviation > 12) {
            return full;
        }
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (Math.abs(luminance(bmp.getPixel(x, y)) - mean) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return full;
        }
        right = Math.min(w, right + step);
        bottom = Math.min(h, bottom + step);
        long boxArea = (long) (right - left) * (bottom - top);
        if (boxArea < (long) w * h / 10 || boxArea >= (long) w * h * 95 / 100) {
            return full;
        }
        return new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }

    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
