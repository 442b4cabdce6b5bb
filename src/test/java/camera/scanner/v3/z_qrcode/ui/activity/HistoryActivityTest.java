/*
 * Runs the QR history screens end to end under Robolectric. Each test first records scans by
 * launching CaptureActivity with a decoded result and a saved image, then opens HistoryActivity,
 * HistoryItemActivity or EditPageActivity and checks grid rows, started intents and files on disk.
 * The grid is filled by an AsyncTask reload and by posted filter work, so setUp runs AsyncTasks in
 * place and settle() drains every looper before a test reads the adapter. The grid lists newest
 * first, while the "pos" extra an item screen takes counts from the oldest scan.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import app.prefs.HistoryPrefs;

import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the item screen shows its image file
public class HistoryActivityTest {

    @Before
    public void setUp() {
        // Picasso takes its context from PicassoProvider, which Robolectric does not start by
        // itself, so it is registered before any screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // LoadHistoryTask's reload runs in place
    }

    /** A scan recorded the way CaptureActivity records it, with its saved image; returns the image. */
    static File scan(String raw, String type) throws Exception {
        // The image file is passed to CaptureActivity as a file Uri string in the "bitmap" extra
        // and returned, so a test can later check that deleting the entry also removed this file.
        File image = GalleryPickerPromptTest.image(null);
        // setup() takes CaptureActivity through create, start and resume, and each call adds one
        // history entry; a later call becomes the newest row.
        Robolectric.buildActivity(CaptureActivity.class, CaptureActivityTest.decoded(raw, type)
                .putExtra("bitmap", Uri.fromFile(image).toString())).setup();
        return image;
    }

    /** Lets the posted work (spinner selection, filter worker and its results) run. */
    static void settle() {
        // Background loopers are idled first so a filter worker finishes and posts its results,
        // then the main looper runs what those results posted back.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a new view of the row rather than a child of the grid, so it works
     * whether or not the grid has laid that row out; id picks the TextView to read.
     */
    static TextView cell(GridView grid, int row, int id) {
        return grid.getAdapter().getView(row, null, grid).findViewById(id);
    }

    @Test
    public void labelEditAndItemDeleteReloadTheGrid() throws Exception {
        scan("one", "Text");
        File url = scan("http://x.y", "URL");
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = controller.get();
        GridView grid = history.findViewById(R.id.historyListView);
        // history_Content shows the scan's type, so row 0 reading "URL" proves the second scan is
        // listed first.
        assertEquals("URL", cell(grid, 0, R.id.history_Content).getText().toString());   // newest first

        // Tapping row 0, the URL scan recorded second, opens the item screen with pos 1, because
        // pos counts from the oldest entry.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.relative).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("pos", -1));
        // The history screen stays paused while the item and edit screens run, so the later resume
        // is what brings the new label into the grid.
        controller.pause();
        HistoryItemActivity item = Robolectric.buildActivity(HistoryItemActivity.class, open).setup().get();
        item.findViewById(R.id.edit).performClick();
        // The edit page is built from the intent that the item screen's edit button started.
        EditPageActivity page = Robolectric.buildActivity(EditPageActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.edit1)).setText("Work");
        // Saving "Work" must finish the edit page; the label then shows in row 0's history_edit
        // field once the history screen resumes and settles.
        page.findViewById(R.id.btn).performClick();
        assertTrue(page.isFinishing());
        controller.resume();
        settle();
        grid = history.findViewById(R.id.historyListView);
        assertEquals("Work", cell(grid, 0, R.id.history_edit).getText().toString());

        controller.pause();
        item.findViewById(R.id.delete_button).performClick();
        // The delete button animates for about a second before its confirmation dialog appears, so
        // the clock is advanced before the dialog is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // the button's animation
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming removes the entry and its image file and finishes the item screen; only the
        // Text scan remains after the reload.
        assertTrue(item.isFinishing());
        assertFalse(url.exists());
        controller.resume();
        settle();
        grid = history.findViewById(R.id.historyListView);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Text", cell(grid, 0, R.id.history_Content).getText().toString());
    }

    @Test
    public void itemAddEventAndMailtoEmail() throws Exception {
        // The calendar event is scanned first, so it is pos 0 and the mailto scan is pos 1.
        scan(CaptureActivityTest.VEVENT, "CALENDAR");
        scan("mailto:d@e.f", "Email");
        CaptureActivityTest.assertMeet(click(0, R.id.btn_first));
        // The "mailto:" prefix is dropped and the address is passed as a one-element EXTRA_EMAIL
        // array.
        assertArrayEquals(new String[]{"d@e.f"}, click(1, R.id.btn_first).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** A button of the history item at pos, and the intent it starts. */
    static Intent click(int pos, int button) {
        // pos is the only extra the item screen gets; it finds the entry in the stored history by
        // itself.
        HistoryItemActivity item = Robolectric.buildActivity(HistoryItemActivity.class,
                new Intent().putExtra("pos", pos)).setup().get();
        item.findViewById(button).performClick();
        return shadowOf(item).getNextStartedActivity();
    }

    @Test
    public void itemShowsWifiAndMapsTheAddress() throws Exception {
        scan("WIFI:S:Home;T:WPA;P:pw;;", "WIFI");
        scan(CaptureActivityTest.CARD, "Address");
        HistoryItemActivity wifi = Robolectric.buildActivity(HistoryItemActivity.class, new Intent().putExtra("pos", 0)).setup().get();
        // The WIFI entry shows label and value lines for name and type only; the password "pw" is
        // not part of the content text.
        assertEquals("Network Name\nHome\nType\nWPA", ((TextView) wifi.findViewById(R.id.content)).getText().toString());
        // The fourth button of the address entry starts an intent whose data must equal
        // CaptureActivityTest.CARD_MAP.
        assertEquals(CaptureActivityTest.CARD_MAP, click(1, R.id.btn_fourth).getData());
    }

    @Test
    public void closingDuringReloadTakesItsDialog() throws Exception {
        scan("one", "Text");
        new HistoryPrefs(RuntimeEnvironment.getApplication()).setDeleteItemHistory(true);   // as the item screen's delete leaves it
        ShadowPausedAsyncTask.overrideExecutor(task -> { });   // the reload is still running
        // The flag makes the screen start a reload that shows a dialog; since that reload never
        // runs, tearing the screen down must still dismiss that dialog.
        Robolectric.buildActivity(HistoryActivity.class).setup().pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectAndDeleteAfterConfirmation() throws Exception {
        File first = scan("one", "Text");
        scan("two", "Text");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        settle();
        GridView grid = history.findViewById(R.id.historyListView);
        // With nothing selected, delete only toasts and opens no confirmation dialog.
        history.findViewById(R.id.delete).performClick();
        assertEquals("Please Select image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        for (int i = 0; i < 2; i++) {   // back leaves selection mode and keeps the screen, each time
            grid.getAdapter().getView(1, null, grid).findViewById(R.id.relative).performLongClick();
            history.onBackPressed();
            assertFalse(history.isFinishing());
        }
        // Row 1 is "one", the older scan, whose image is first; a long press enters selection mode
        // with it selected.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.relative).performLongClick();
        assertEquals("1 selected", ((TextView) history.findViewById(R.id.count)).getText().toString());
        history.findViewById(R.id.delete).performClick();
        // Confirming deletes the selected entry, its image file, and sets the HistoryPrefs flag
        // read with index 0, then toasts "Image Deleted".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        grid = history.findViewById(R.id.historyListView);
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(first.exists());
        assertTrue(new HistoryPrefs(history).isHistoryDeleted(0));
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinnerFiltersByType() throws Exception {
        scan("one", "Text");
        scan("http://x.y", "URL");
        scan("two", "Text");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        settle();
        GridView grid = history.findViewById(R.id.historyListView);
        Spinner spinner = history.findViewById(R.id.spinner);
        // Spinner position 2 is "URL"; from the counts below, position 0 shows all three scans and
        // position 1 the two Text scans.
        assertEquals("URL", spinner.getAdapter().getItem(2));
        spinner.setSelection(2);
        settle();
        assertEquals(1, grid.getAdapter().getCount());
        // Outside selection mode the count view shows the plain number of filtered rows, not "N
        // selected".
        assertEquals("1", ((TextView) history.findViewById(R.id.count)).getText().toString());
        spinner.setSelection(1);
        settle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Text", cell(grid, 1, R.id.history_Content).getText().toString());
        spinner.setSelection(0);
        settle();
        assertEquals(3, grid.getAdapter().getCount());
    }
}
