/*
 * Robolectric tests of the edit screen that follows cropping. Each test opens it on a 300x400
 * cropped page, applies filters and rotations through its buttons, and checks the shown bitmap and
 * what Done writes to disk. open() builds the intent the cropper sends. click() advances the main
 * looper 100 ms so short delayed work runs, and pick() scrolls the filter strip so the wanted
 * thumbnail has a view holder before it is tapped. Coming from a folder, Done saves into a new
 * "New Scan_" folder under .CAM_SCAN_3 and goes through processing to the dashboard; coming from a
 * file, it saves into the given folder.
 */
package camera.scanner.v3.editing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.newscan.ui.FileViewActivityV3;
import camera.scanner.v3.processing.ProcressingActivity;

import com.microapps.scanner.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class EditActivityV3Test {
    /**
     * Public Pictures directory, under which the cropped page and the scan folders are written.
     */
    private File pictures;

    @Before
    public void setUp() throws Exception {
        CroppingActivityV3Test.enableClicks();
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** CroppingActivityV3.onUriSaved's intent, for a 300x400 page. */
    private EditActivityV3 open(String comingFrom, String filePath) throws Exception {
        // The cropped page is written under .CAM_SCAN_CROP_3 at 300x400, the size every later
        // width check starts from.
        File cropped = CroppingActivityV3Test.writeImage(new File(pictures, ".CAM_SCAN_CROP_3/1.jpg"), 300, 400);
        // MediaStore.getBitmap gives a stand-in bitmap here; the hint gives it the file's size.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(cropped), 300, 400);
        // "NA" as the file path is what the folder case passes; the file case passes the target
        // folder instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityV3.class)
                .putExtra("_cropped_image_path", Uri.fromFile(cropped).toString())
                .putExtra("intent_coming_from", comingFrom).putExtra("_file_path_for_edit", filePath);
        return Robolectric.buildActivity(EditActivityV3.class, intent).setup().get();
    }

    private static Bitmap shown(EditActivityV3 activity) {
        // Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) activity.image.getDrawable()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idleFor(100 ms) also runs tasks posted with a delay of up to 100 ms, which plain idle()
        // would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the thumbnail of filter position in the filter strip. */
    private static void pick(EditActivityV3 activity, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so a
        // later position such as 9 has to be scrolled into view first.
        activity.rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        activity.rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFilterPickedAfterARotateReplacesTheEarlierOne() throws Exception {
        EditActivityV3 activity = open("_from_folder", "NA");
        click(activity, R.id.layout_filter);
        pick(activity, 9);
        click(activity, R.id.filter_back);
        click(activity, R.id.layout_rotate);
        click(activity, R.id.layout_filter);
        // Picking position 0 after the rotation must apply to the turned page and replace filter
        // 9. In the description check below, split with limit -1 gives one more part than there
        // are matches, so 2 parts means exactly one ColorMatrixColorFilter.
        pick(activity, 0);
        // A 300x400 page turned a quarter is 400 wide.
        assertEquals(400, shown(activity).getWidth());
        // Robolectric's bitmap tells what was drawn into it: the turned page under one filter only.
        assertEquals(2, shadowOf(shown(activity)).getDescription().split("ColorMatrixColorFilter", -1).length);
    }

    @Test
    public void filterThenDoneSavesANewScanFolderAndTheDashboardOpensIt() throws Exception {
        EditActivityV3 activity = open("_from_folder", "NA");
        Bitmap original = shown(activity);
        click(activity, R.id.layout_filter);
        assertEquals(View.VISIBLE, activity.rl_filter.getVisibility());
        assertEquals(View.GONE, activity.layout_bottom.getVisibility());
        // The strip offers 16 filters.
        assertEquals(16, activity.rv.getAdapter().getItemCount());
        pick(activity, 1);
        // A filter pick shows a new bitmap rather than changing the original in place.
        assertNotSame(original, shown(activity));
        View thumbnail = activity.rv.findViewHolderForAdapterPosition(1).itemView;
        // The frame marks the chosen thumbnail.
        assertEquals(View.VISIBLE, thumbnail.findViewById(R.id.frame).getVisibility());
        click(activity, R.id.filter_back);
        assertEquals(View.GONE, activity.rl_filter.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_bottom.getVisibility());

        click(activity, R.id.layout_done);
        // From a folder, Done starts processing for a result instead of returning directly.
        IntentForResult processing = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProcressingActivity.class.getName(), processing.intent.getComponent().getClassName());
        // savedPath is the new scan folder, which holds exactly the one edited page.
        File folder = new File(activity.savedPath);
        assertTrue(folder.getName().startsWith("New Scan_"));
        assertEquals(".CAM_SCAN_3", folder.getParentFile().getName());
        assertEquals(1, folder.listFiles().length);

        // RESULT_OK from processing makes the editor start the dashboard and finish.
        shadowOf(activity).receiveResult(processing.intent, Activity.RESULT_OK, null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MainActivityV3 dashboard = Robolectric.buildActivity(MainActivityV3.class, main).setup().get();
        // The dashboard may start other activities first, so the loop below skips started intents
        // until it finds the file viewer.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        while (!FileViewActivityV3.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals(folder.getPath(), opened.getStringExtra("_seclected_dir"));
    }

    @Test
    public void rotateTurnsThePageAndAPageAddedToAFolderIsSavedThere() throws Exception {
        // With "_from_file" the third extra names the folder that receives the page.
        File folder = new File(pictures, ".CAM_SCAN_3/Receipts");
        EditActivityV3 activity = open("_from_file", folder.getPath());
        click(activity, R.id.layout_rotate);
        assertEquals(400, shown(activity).getWidth());
        assertEquals(300, shown(activity).getHeight());

        // In this case Done writes straight into the folder; no processing result is fed back.
        click(activity, R.id.layout_done);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // inJustDecodeBounds reads only the saved file's size, which shows the rotation was
        // written to disk: 400 wide.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        assertEquals(400, bounds.outWidth);
    }
}
