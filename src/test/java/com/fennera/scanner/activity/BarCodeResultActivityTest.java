/*
 * Builds BarCodeResultActivity from three extras, the scanned text, the path of a 20x20 image in
 * the cache and the format name, then checks the shown text and type label, the record kept in
 * QrDatabase, the clipboard copy driven by preferences, and the open and copy buttons. The label
 * joins the format name and LINK or TEXT in parentheses.
 */
package com.fennera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microapps.scanner.R;

import h.d.a.database.QrDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarCodeResultActivityTest {

    static BarCodeResultActivity show(String content) throws Exception {
        // Each call rewrites the same cache file, so several screens in one test share one image
        // path.
        File image = OldScreens.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.jpg"), 20, 20);
        return Robolectric.buildActivity(BarCodeResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), BarCodeResultActivity.class)
                .putExtra("_scanned_result", content).putExtra("_scanned_image_path", image.getPath())
                .putExtra("_scanned_format_name", "QR_CODE")).setup().get();
    }

    static String text(BarCodeResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String clip() {
        // Reads the first item of the primary clip; it throws if nothing was copied.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheResultAndKeepsItInHistory() throws Exception {
        BarCodeResultActivity activity = show("www.example.com");
        assertEquals("www.example.com", text(activity, R.id.tv_content));
        assertEquals("QR_CODE (LINK)", text(activity, R.id.tv_linkType));
        assertNotNull(((ImageView) activity.findViewById(R.id.ivBarCode)).getDrawable());
        // Showing the result also stores it, with the same label as its type, as record 0.
        assertEquals("QR_CODE (LINK)", new QrDatabase(activity).getAllRecords().get(0).mType);

        BarCodeResultActivity plain = show("hello");
        // Plain text is labelled TEXT and the open-link button is hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.openLink).getVisibility());
        assertEquals("QR_CODE (TEXT)", text(plain, R.id.tv_linkType));
    }

    @Test
    public void historyOffKeepsNothingAndCopyOnCopiesAtOnce() throws Exception {
        // "addTohistory" and "copyclipboard" are read from the default shared preferences;
        // commit() writes them before the screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("addTohistory", false).putBoolean("copyclipboard", true).commit();
        assertEquals(0, new QrDatabase(show("hello")).getAllRecords().size());
        // No record is kept, and the text is on the clipboard with no click at all.
        assertEquals("hello", clip());
    }

    @Test
    public void opensTheLinkAndCopies() throws Exception {
        BarCodeResultActivity activity = show("www.example.com");
        activity.findViewById(R.id.openLink).performClick();
        assertEquals(Uri.parse("https://www.example.com"), shadowOf(activity).getNextStartedActivity().getData());
        BarCodeResultActivity link = show("http://example.com/a");
        link.findViewById(R.id.openLink).performClick();
        assertEquals(Uri.parse("http://example.com/a"), shadowOf(link).getNextStartedActivity().getData());

        activity.findViewById(R.id.copyLink).performClick();
        // The copy button toasts and puts the shown content on the clipboard.
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("www.example.com", clip());
    }
}
