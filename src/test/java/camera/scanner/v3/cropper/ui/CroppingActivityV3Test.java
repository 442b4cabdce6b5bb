/*
 * Tests the cropper opened with BaseScanActivity.openCropper's extras, where selectContent picks
 * the source: 5 starts a gallery pick and 4 a camera capture. The tests answer those requests with
 * real JPEGs, written through MediaStore for the gallery or to the capture's EXTRA_OUTPUT file,
 * and check the loaded bitmap's size. Cropping then opens the edit screen with the cropped file
 * and the forwarded extras, while back or a cancelled capture closes the cropper. enableClicks
 * runs before each test, and await polls with the looper clock moving.
 */
package camera.scanner.v3.cropper.ui;

import static org.junit.Assert.assertEquals;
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

import butterknife.internal.DebouncingOnClickListener;

import camera.scanner.v3.editing.ui.EditActivityV3;

import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CroppingActivityV3Test {

    /** Writes a JPEG of the given size, as the camera or the gallery leaves it. */
    public static File writeImage(File file, int width, int height) throws Exception {
        // Missing parent directories are created, so callers can pass a path in a folder that
        // doesn't exist yet. try-with-resources closes the stream, so the file is complete before
        // anyone decodes it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The bitmap is blank; only its width and height matter to the assertions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // The debounce flag is static, so a previous test's click can leave it false and swallow
        // this test's first click.
        enableClicks();
    }

    /** ButterKnife's click debounce is re-enabled by a post that the looper of a finished test drops. */
    public static void enableClicks() throws Exception {
        // enabled is a private static field, so it is reached by reflection and set with a null
        // instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper (and its clock) until the app's background work has answered. */
    public static void await(BooleanSupplier done) throws Exception {
        // The condition is checked once first, so work that has already answered costs no sleep.
        // Otherwise up to 500 rounds each sleep 10 ms and advance the looper clock 10 ms (about 5
        // s in all) before the final assert.
        boolean answered = done.getAsBoolean();
        for (int i = 0; i < 500 && !answered; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            answered = done.getAsBoolean();
        }
        assertTrue(answered);
    }

    /** BaseScanActivity.openCropper's intent. */
    private static CroppingActivityV3 open(int selectContent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CroppingActivityV3.class)
                .putExtra("selectContent", selectContent).putExtra("intent_coming_from", "_from_folder")
                .putExtra("_file_path", "NA");
        return Robolectric.buildActivity(CroppingActivityV3.class, intent).setup().get();
    }

    @Test
    public void galleryPickThenCropOpensTheEditScreenWithTheCroppedPage() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        // Inserting into MediaStore yields a content Uri, and the 600×800 JPEG is written through
        // the resolver as a gallery app would leave it.
        Uri picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(picked)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CroppingActivityV3 activity = open(5);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked Uri comes back as the result's data. A height of 800 shows the picked 600×800
        // image was decoded at full size in portrait.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(800, activity.smartCrop.getBitmap().getHeight());

        activity.findViewById(R.id.layout_crop).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivityV3.class.getName(), edit.getComponent().getClassName());
        assertEquals("_from_folder", edit.getStringExtra("intent_coming_from"));
        assertEquals("NA", edit.getStringExtra("_file_path_for_edit"));
        // The cropped path arrives as a Uri string. The file must be non-empty and sit in the
        // .CAM_SCAN_CROP_3 directory.
        File cropped = new File(Uri.parse(edit.getStringExtra("_cropped_image_path")).getPath());
        assertTrue(cropped.length() > 0);
        assertEquals(".CAM_SCAN_CROP_3", cropped.getParentFile().getName());
    }

    @Test
    public void cameraResultIsShownAndBackOrCancelCloses() throws Exception {
        CroppingActivityV3 activity = open(4);
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The cropper names its own output file. A 640×480 JPEG is written there and OK is
        // returned with null data, so a width of 640 proves the image was read from that file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()), 640, 480);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(640, activity.smartCrop.getBitmap().getWidth());
        activity.findViewById(R.id.layout_back).performClick();
        assertTrue(activity.isFinishing());

        activity = open(4);
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // A fresh cropper gets a cancelled capture and must finish at once, with no image loaded.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
