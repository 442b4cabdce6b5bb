/*
 * Opens LandingActivity_V3 on a 40x20 page in the Doc bucket and waits until content_image has a
 * drawable. Tests then drive the bottom bar (share, note, retake, rotate) and the menu (gallery
 * export, shortcut, delete, save as), checking the intents, broadcasts and files each leaves.
 */
package com.fennera.scanner.activity;

import static com.fennera.scanner.activity.OldScreens.clickListItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import app.base.StorageFragment;

import com.microapps.scanner.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandingActivity_V3Test {
    File page;
    LandingActivity_V3 activity;

    @Before
    public void start() throws Exception {
        OldScreens.platform();
        page = OldScreens.writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc/page.jpg"), 40, 20);
        activity = Robolectric.buildActivity(LandingActivity_V3.class, new Intent(RuntimeEnvironment.getApplication(),
                LandingActivity_V3.class).putExtra("_selected_image_path_", page.getPath())).setup().get();
        // The image is not set during setup, so the test idles until the drawable is there.
        OldScreens.idleUntil(() -> activity.content_image.getDrawable() != null);
    }

    void menu(int item) {
        activity.findViewById(R.id.layout_menu).performClick();
        clickListItem(item);
    }

    @Test
    public void sharesTagsAndRetakesTheShownImage() {
        activity.findViewById(R.id.layout_share).performClick();
        assertEquals(Uri.fromFile(page), OldScreens.shared(activity).get(0));
        activity.findViewById(R.id.layout_note).performClick();
        // The note button starts a screen with the page path in "_path".
        assertEquals(page.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("_path"));

        activity.findViewById(R.id.layout_retake).performClick();
        ShadowActivity.IntentForResult retake = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(199, retake.requestCode);
        assertEquals(ScanActivity.class.getName(), retake.intent.getComponent().getClassName());
        assertEquals(page.getPath(), retake.intent.getStringExtra("doc_path"));
        // Delivering RESULT_OK for the retake request finishes this screen.
        shadowOf(activity).receiveResult(retake.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateReplacesTheFileAndTheScreenUsesTheNewOne() {
        activity.findViewById(R.id.layout_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rotating leaves a single file in the folder, 20 pixels wide, so the 40x20 page was
        // turned a quarter and the old file is gone; as its name may differ, share is checked
        // against files[0].
        File[] files = page.getParentFile().listFiles();
        assertEquals(1, files.length);
        assertEquals(20, BitmapFactory.decodeFile(files[0].getPath()).getWidth());
        activity.findViewById(R.id.layout_share).performClick();
        assertEquals(Uri.fromFile(files[0]), OldScreens.shared(activity).get(0));
    }

    @Test
    public void menuExportsMakesAShortcutAndDeletes() {
        menu(R.id.export_gallery);
        assertEquals(1, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mToolScanner").list().length);
        // Export copies the page into Pictures/mToolScanner and toasts.
        assertEquals("Exported To Gallery", ShadowToast.getTextOfLatestToast());

        menu(R.id.create_shortcut);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shortcut goes out as the launcher INSTALL_SHORTCUT broadcast, and its
        // EXTRA_SHORTCUT_INTENT reopens this page by path.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
        Intent opens = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(page.getPath(), opens.getStringExtra("_selected_image_path_"));

        menu(R.id.delete);
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(page.exists());
        // Confirming delete removes the page file and finishes the screen.
        assertTrue(activity.isFinishing());
    }

    AlertDialog saveAs(int row) {
        // The main looper clock is advanced 5 ms before each save-as, so successive exports happen
        // at different clock times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        menu(R.id.export_pdf);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // row picks the output format and rl_OK confirms; the dialog is returned so the caller can
        // check that it closed or enter a password.
        dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.rl_OK).performClick();
        return dialog;
    }

    @Test
    public void saveAsWritesPdfJpgAndProtectedPdf() throws Exception {
        File pro = new File(StorageFragment.PRO_DIR);
        assertFalse(saveAs(R.id.rl_PDF).isShowing());
        assertFalse(saveAs(R.id.rl_JPG).isShowing());
        // PDF and JPG both close the dialog, and JPG leaves exactly one .jpg in PRO_DIR.
        assertEquals(1, pro.list((d, n) -> n.endsWith(".jpg")).length);

        AlertDialog dialog = saveAs(R.id.rl_PDF_S);
        // The protected PDF with no password only toasts and keeps the dialog open for the
        // password.
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret");
        dialog.findViewById(R.id.rl_OK).performClick();
        File[] pdfs = pro.listFiles((d, n) -> n.endsWith(".pdf"));
        // Two PDFs now exist: the plain one and the protected one.
        assertEquals(2, pdfs.length);
        // ISO-8859-1 maps each byte to one char, so "/Encrypt" can be searched in raw PDF bytes;
        // exactly one of the two files must contain it, whatever order listFiles returns.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").contains("/Encrypt")
                != new String(Files.readAllBytes(pdfs[1].toPath()), "ISO-8859-1").contains("/Encrypt"));
    }
}
