/*
 * Drives the ShareDetails sheet under Robolectric with two real JPEGs of opposite orientation, and
 * checks each output it can share: a plain and a password-protected PDF, the images themselves, a
 * ZIP of them, and a hand-off to GoogleDriveActivity after a sign-in. Every test builds a fresh
 * sheet through open(), picks a format by clicking its control, then presses sharelayout. click()
 * idles the main looper so that posted work runs before the assertions. The shared intent is read
 * from the activity Robolectric recorded as started next, and reading it removes it, so each
 * started activity can be read only once.
 */
package camera.scanner.v3.landing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.StorageFragment;

import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.dashboard.ui.MainActivityV3Test;
import camera.scanner.v3.drive.ui.GoogleDriveActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDetailsTest {
    /**
     * Page images written in setUp; the tests read them back as PDF pages or ZIP entries, and one
     * test deletes second so that a page cannot be read.
     */
    private File first;
    private File second;

    @Before
    public void setUp() throws Exception {
        // Both images go into a scan folder under the shadowed Pictures directory; their sizes,
        // 300x400 and 400x300, differ in orientation so that the PDF test can tell the pages apart
        // by their dimensions.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ".CAM_SCAN_3/New Scan_1");
        first = CroppingActivityV3Test.writeImage(new File(folder, "1.jpg"), 300, 400);
        second = CroppingActivityV3Test.writeImage(new File(folder, "2.jpg"), 400, 300);
    }

    /** Opens the sheet as FileViewActivityV3.shareFiles does. */
    private ShareDetails open() {
        // shareList holds the file URIs of both images as strings, and hashset holds the same two
        // files as File objects.
        ArrayList<String> shareList = new ArrayList<>();
        HashSet<File> set = new HashSet<>();
        for (File file : new File[]{first, second}) {
            shareList.add(Uri.fromFile(file).toString());
            set.add(file);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetails.class)
                .putExtra("shareList", shareList).putExtra("hashset", set).putExtra("title", "Share as");
        // setup() runs create, start and resume, so the sheet's views exist and can be clicked
        // once this returns.
        return Robolectric.buildActivity(ShareDetails.class, intent).setup().get();
    }

    private static void click(ShareDetails sheet, int id) {
        sheet.findViewById(id).performClick();
        // Idling the main looper runs anything the click posted, such as creating a dialog, before
        // the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static Intent sent(ShareDetails sheet) {
        // The started activity is a chooser, and the actual share intent is wrapped in its
        // EXTRA_INTENT extra.
        return shadowOf(sheet).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pdfHasOnePagePerImageAndAPasswordPdfOpensOnlyWithThePassword() throws Exception {
        ShareDetails sheet = open();
        assertEquals("Share as", ((TextView) sheet.findViewById(R.id.share_title)).getText().toString());
        // Choosing PDF shows the password options and unchecks the JPG radio, which is the sheet's
        // starting choice.
        click(sheet, R.id.pdf);
        assertEquals(View.VISIBLE, sheet.passwordLayout.getVisibility());
        assertFalse(sheet.jpgRadio.isChecked());

        click(sheet, R.id.sharelayout);
        Dialog names = ShadowDialog.getLatestDialog();
        // Confirming with an empty name only shows a toast; the dialog stays up so that a name can
        // still be entered.
        names.findViewById(R.id.blocked).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(names.isShowing());
        fill(names, R.id.frg_name, "scan");
        names.findViewById(R.id.blocked).performClick();
        // The plain PDF is named after the entered text with .pdf appended, inside
        // StorageFragment.PDF_DIR.
        File pdf = new File(StorageFragment.PDF_DIR, "scan.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        // Page 1 is 400 high, like the 300x400 image, and page 2 is 400 wide, like the 400x300
        // one, so each page keeps its image's orientation and its order.
        assertEquals(400, reader.getPageSize(1).getHeight(), 0);
        assertEquals(400, reader.getPageSize(2).getWidth(), 0);
        Intent send = sent(sheet);
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // rbSecure makes the next share a password-protected PDF, whose dialog has separate name
        // and password fields.
        click(sheet, R.id.rbSecure);
        click(sheet, R.id.sharelayout);
        Dialog secret = ShadowDialog.getLatestDialog();
        fill(secret, R.id.name, "locked");
        fill(secret, R.id.password, "s3cret");
        secret.findViewById(R.id.blocked).performClick();
        File locked = new File(StorageFragment.PDF_DIR, "locked.pdf");
        // Opening without a password must throw BadPasswordException; reaching the next line would
        // mean the file was not encrypted.
        try {
            new PdfReader(locked.getPath());
            throw new AssertionError("opened without the password");
        } catch (BadPasswordException expected) {
        }
        // With the password bytes the same file opens and still has both pages.
        assertEquals(2, new PdfReader(locked.getPath(), "s3cret".getBytes()).getNumberOfPages());
    }

    @Test
    public void aPageThatCannotBeReadIsReportedAndNoPdfIsShared() throws Exception {
        ShareDetails sheet = open();
        // Deleting the second image after the sheet has opened leaves one page that cannot be
        // read, for both the plain and the secure path.
        second.delete();
        click(sheet, R.id.pdf);
        click(sheet, R.id.sharelayout);
        Dialog names = ShadowDialog.getLatestDialog();
        fill(names, R.id.frg_name, "scan");
        names.findViewById(R.id.blocked).performClick();
        assertEquals("Pdf could not be created", ShadowToast.getTextOfLatestToast());

        click(sheet, R.id.rbSecure);
        click(sheet, R.id.sharelayout);
        Dialog secret = ShadowDialog.getLatestDialog();
        fill(secret, R.id.name, "locked");
        fill(secret, R.id.password, "s3cret");
        // Resetting the toasts stops the earlier identical message from satisfying the next check.
        ShadowToast.reset();
        secret.findViewById(R.id.blocked).performClick();
        assertEquals("Pdf could not be created", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt started a chooser.
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void jpgSharesTheImagesAndZipSharesAnArchiveOfThem() throws Exception {
        ShareDetails sheet = open();
        // With no format chosen the sheet shares as JPG: one ACTION_SEND_MULTIPLE carrying both
        // image URIs, after which the sheet finishes.
        click(sheet, R.id.sharelayout);
        Intent send = sent(sheet);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(sheet.isFinishing());

        // A second sheet is needed because the first one finished after sharing.
        ShareDetails zipSheet = open();
        click(zipSheet, R.id.zipshare);
        click(zipSheet, R.id.sharelayout);
        Intent[] chooser = new Intent[1];
        // The chooser for the archive is not yet started when the click returns, so the test polls
        // for it instead of reading it straight away.
        CroppingActivityV3Test.await(() -> (chooser[0] = shadowOf(zipSheet).getNextStartedActivity()) != null);
        send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        // The stream is a file URI whose path is the archive; its entries are named by the images'
        // bare file names.
        try (ZipFile zip = new ZipFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) {
            assertEquals(2, zip.size());
            assertTrue(zip.getEntry("1.jpg") != null && zip.getEntry("2.jpg") != null);
        }
    }

    @Test
    public void driveGoesOnAfterTheSignInAndACancelledSignInLeavesTheSheetOpen() throws Exception {
        ShareDetails sheet = open();
        // With Drive chosen, sharelayout asks for a sign-in; answerSignIn delivers its outcome,
        // and null stands for the cancelled one.
        click(sheet, R.id.drive);
        click(sheet, R.id.sharelayout);
        MainActivityV3Test.answerSignIn(sheet, null);
        // A cancelled sign-in starts nothing, keeps the sheet open and leaves no account signed
        // in, so pressing share again asks again.
        assertNull(shadowOf(sheet).getNextStartedActivity());
        assertFalse(sheet.isFinishing());
        assertNull(GoogleSignIn.getLastSignedInAccount(sheet));

        click(sheet, R.id.sharelayout);
        MainActivityV3Test.answerSignIn(sheet, "ann@example.com");
        // After a successful sign-in the sheet starts GoogleDriveActivity with both files in
        // PARAM_EXTRA_LIST.
        Intent drive = shadowOf(sheet).getNextStartedActivity();
        assertEquals(GoogleDriveActivity.class.getName(), drive.getComponent().getClassName());
        assertEquals(2, ((List<?>) drive.getSerializableExtra("PARAM_EXTRA_LIST")).size());
    }
}
