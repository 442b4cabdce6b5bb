/*
 * Runs GalleryPickerPrompt end to end on real pictures. image() draws a QR code into a PNG, the
 * test answers the prompt's ACTION_PICK with that file, and then launches the CaptureActivity
 * intent the prompt starts, to check what is shown and what HistoryPrefs keeps. A picture without
 * a code leaves the prompt on screen with a message and hides browse.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.prefs.HistoryPrefs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryPickerPromptTest {

    /** A PNG of the given text as a QR code, or a blank picture for null. */
    static File image(String text) throws Exception {
        // The image is 300x300, the same size the code is encoded at, so each matrix cell maps
        // onto exactly one pixel.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // For null, a square BitMatrix of side 300 has no bits set, giving an all-white picture
        // that holds no code.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), the dark-on-light
                // contrast the decoder reads.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // nanoTime in the name gives every call its own file in the app's files directory.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    @Test
    public void pickedCodeIsDecodedShownAndKept() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);   // the manifest's provider, as the platform starts it
        GalleryPickerPrompt prompt = Robolectric.buildActivity(GalleryPickerPrompt.class).setup().get();
        prompt.findViewById(R.id.browse).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result is a file URI of the generated PNG, delivered as the picker's RESULT_OK.
        shadowOf(prompt).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("https://example.com/x"))));

        // Decoding finishes while the result is handled, so the CaptureActivity intent is already
        // queued here.
        Intent shown = shadowOf(prompt).getNextStartedActivity();
        assertEquals("URL", shown.getStringExtra("resultType"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shown).setup().get();
        assertEquals("https://example.com/x", ((TextView) capture.findViewById(R.id.content)).getText().toString());
        assertEquals("URL", ((TextView) capture.findViewById(R.id.contentType)).getText().toString());
        HistoryPrefs history = new HistoryPrefs(capture);
        assertEquals(1, history.getCounter(capture));
        assertEquals("https://example.com/x", history.getResultText(capture, 0));
        assertEquals("URL", history.getResultType(capture, 0));
        // The thumbnail is stored as a URI string, and its path must name a file on disk.
        assertTrue(new File(Uri.parse(history.getThumbnail(capture, 0)).getPath()).isFile());   // the saved copy

        // A picture without a code: the prompt says so and hides browse.
        prompt = Robolectric.buildActivity(GalleryPickerPrompt.class).setup().get();
        prompt.findViewById(R.id.browse).performClick();
        pick = shadowOf(prompt).getNextStartedActivityForResult();
        shadowOf(prompt).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(null))));
        assertEquals("QR code could not be decoded, Try again", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        // The failure message replaces the prompt text, and browse is hidden rather than left for
        // a retry.
        assertEquals(View.GONE, prompt.findViewById(R.id.browse).getVisibility());
    }
}
