/*
 * Robolectric tests of the page view screen, opened on one 300x400 page in .CAM_SCAN_3/New Scan_1
 * as the file viewer opens it, and driven through its rotate, save, retake, back, share and export
 * controls. setUp registers Picasso's provider and writes the page. open() waits for the image
 * view to hold a BitmapDrawable, since Picasso loads asynchronously. click() and confirm() idle
 * the main looper after each tap so posted work and dialog handlers finish before the asserts.
 * Saving a rotation replaces the page file and starts ProcressingActivity, which returns RESULT_OK
 * after its loading time.
 */
package camera.scanner.v3.landing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import camera.scanner.v3.cropper.ui.CroppingActivityV3;
import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.processing.ProcressingActivity;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityV3Test {
    /**
     * The single page file that each test opens, rotates, replaces or shares.
     */
    private File page;

    @Before
    public void setUp() throws Exception {
        CroppingActivityV3Test.enableClicks();
        // The platform starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        page = CroppingActivityV3Test.writeImage(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".CAM_SCAN_3/New Scan_1/1.jpg"), 300, 400);
    }

    /** Opens the page as FileViewActivityV3.openLanding does and waits for Picasso to show it. */
    private LandingActivityV3 open() throws Exception {
        // Passes the page path and the folder name, the two extras the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingActivityV3.class)
                .putExtra("_seclected_dir", page.getPath()).putExtra("_selected_folder_name", "New Scan_1");
        LandingActivityV3 activity = Robolectric.buildActivity(LandingActivityV3.class, intent).setup().get();
        CroppingActivityV3Test.await(() -> activity.content_image.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rotateThenSaveReplacesThePageAndProcessingReturnsOk() throws Exception {
        LandingActivityV3 activity = open();
        // A rotation makes the Save action visible.
        click(activity, R.id.layout_rotate);
        Menu menu = activity.getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.action_save).isVisible());

        menu.performIdentifierAction(R.id.action_save, 0);
        // Save deletes the original page and writes a replacement, so the folder still holds one
        // file; 300x400 rotated is 400 wide.
        assertFalse(page.exists());
        File[] pages = page.getParentFile().listFiles();
        assertEquals(1, pages.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pages[0].getPath(), bounds);
        assertEquals(400, bounds.outWidth);

        Intent processing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcressingActivity.class.getName(), processing.getComponent().getClassName());
        // Processing is given a 750 ms loading time.
        assertEquals(750L, processing.getLongExtra("_loading_time", 0));
        ActivityController<ProcressingActivity> wait = Robolectric.buildActivity(ProcressingActivity.class, processing).setup();
        assertFalse(wait.get().isFinishing());
        // Advancing the clock by exactly that time runs the delayed finish, which sets RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertTrue(wait.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait.get()).getResultCode());
    }

    @Test
    public void aRotatedPageThatCannotBeWrittenIsReported() throws Exception {
        LandingActivityV3 activity = open();
        click(activity, R.id.layout_rotate);
        // With the folder gone the rotated page cannot be written, so save has to fail.
        AppUtil.deleteFile(page.getParentFile());   // the folder is gone, so is its page
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals("Failed to save the rotated document", ShadowToast.getTextOfLatestToast());
        // On failure no processing screen starts and the rotation stays marked unsaved.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.hasUnsavedChanges);
    }

    @Test
    public void retakeOpensTheCropperUnlessARotationIsUnsavedAndBackAsksFirst() throws Exception {
        LandingActivityV3 activity = open();
        click(activity, R.id.layout_retake);
        Intent retake = shadowOf(activity).getNextStartedActivity();
        // Retake hands the cropper the page path together with selectContent 7, and the cropper
        // then loads the page as a bitmap.
        assertEquals(7, retake.getIntExtra("selectContent", 0));
        assertEquals(page.getPath(), retake.getStringExtra("_seclected_dir"));
        CroppingActivityV3 cropper = Robolectric.buildActivity(CroppingActivityV3.class, retake).setup().get();
        assertNotNull(cropper.smartCrop.getBitmap());

        // After an unsaved rotation retake asks first, and confirming the prompt still starts no
        // cropper.
        click(activity, R.id.layout_rotate);
        click(activity, R.id.layout_retake);
        confirm();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back with an unsaved rotation asks first too; the screen finishes only after the prompt
        // is confirmed.
        click(activity, R.id.layout_back);
        assertFalse(activity.isFinishing());
        confirm();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheFileAndExportOpensTheSheet() throws Exception {
        LandingActivityV3 activity = open();
        click(activity, R.id.layout_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(page), send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(activity, R.id.layout_export);
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetails.class.getName(), export.getComponent().getClassName());
        // Export passes the same shareList and hashset extras the retrieve screen uses, plus a
        // title for the sheet.
        assertEquals(Uri.fromFile(page).toString(), export.getStringArrayListExtra("shareList").get(0));
        assertTrue(((HashSet<?>) export.getSerializableExtra("hashset")).contains(page));
        assertEquals("Export as", export.getStringExtra("title"));
    }
}
