package camera.scanner.v3.cropper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import camera.scanner.v3.editing.ui.EditActivityV3;

import butterknife.internal.DebouncingOnClickListener;

import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CroppingActivityV3Test {

    /** Writes a JPEG of the given size, as a camera or the gallery would hold it. */
    public static File writeImage(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Bitmap image(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        return bitmap;
    }

    @Before
    public void setUp() throws Exception {
        enableClicks();
    }

    /** ButterKnife's click debounce is re-enabled by a post that a finished test's looper drops. */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The intent BaseScanActivity.openCropper sends. */
    public static Intent cropperIntent(int selectContent, String comingFrom, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), CroppingActivityV3.class)
                .putExtra("selectContent", selectContent)
                .putExtra("intent_coming_from", comingFrom)
                .putExtra("_file_path", path);
    }

    @Test
    public void galleryPickThenCropOpensTheEditScreenWithTheCroppedPage() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri content = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(content)) {
            image(600, 800).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class,
                cropperIntent(5, "_from_folder", "NA")).setup().get();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
        assertNotNull(activity.smartCrop.getBitmap());

        activity.findViewById(R.id.layout_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivityV3.class.getName(), edit.getComponent().getClassName());
        assertEquals("_from_folder", edit.getStringExtra("intent_coming_from"));
        assertEquals("NA", edit.getStringExtra("_file_path_for_edit"));
        File cropped = new File(Uri.parse(edit.getStringExtra("_cropped_image_path")).getPath());
        assertTrue(cropped.length() > 0);
        assertEquals(".CAM_SCAN_CROP_3", cropped.getParentFile().getName());
    }

    @Test
    public void cameraResultIsShownAndCancelOrBackCloses() throws Exception {
        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class,
                cropperIntent(4, "_from_folder", "NA")).setup().get();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()), 640, 480);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(640, activity.smartCrop.getBitmap().getWidth());

        activity.findViewById(R.id.layout_back).performClick();
        assertTrue(activity.isFinishing());

        CroppingActivityV3 cancelled = Robolectric.buildActivity(CroppingActivityV3.class,
                cropperIntent(4, "_from_folder", "NA")).setup().get();
        capture = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }
}
