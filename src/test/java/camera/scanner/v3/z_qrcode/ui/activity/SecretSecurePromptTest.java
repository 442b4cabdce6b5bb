/*
 * Follows the copy-url button from CaptureActivity into SecretSecurePrompt. The link arrives
 * form-encoded in "secure_link", the size radio buttons write SettingsPrefs' image size, and share
 * starts an intent that carries the ACTION_SEND as its EXTRA_INTENT, as a chooser does.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import app.common.ActionUtils;
import app.prefs.SettingsPrefs;

import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecretSecurePromptTest {

    @Test
    public void shareSendsTheLinkAtTheChosenSize() {
        // Picasso takes its context from PicassoProvider, so it is registered before any screen is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent open = CaptureActivityTest.click(CaptureActivityTest.decoded("a b&c", "Text"), R.id.copyurl);
        // "a b&c" becomes "a+b%26c": the space turns into "+" and "&" into "%26", as form URL
        // encoding does.
        assertEquals("a+b%26c", open.getStringExtra("secure_link"));
        SecretSecurePrompt prompt = Robolectric.buildActivity(SecretSecurePrompt.class, open).setup().get();
        assertTrue(((RadioButton) prompt.findViewById(R.id.radio2)).isChecked());   // 250 unless chosen

        // radio4 stores 350 at once, and the group leaves only one button checked.
        prompt.findViewById(R.id.radio4).performClick();
        assertEquals(350, new SettingsPrefs(prompt).getImageSize());
        assertFalse(((RadioButton) prompt.findViewById(R.id.radio2)).isChecked());
        // Clicking the text toasts "200x200" and checks radio1, so the size goes back to 200,
        // which the shared link then uses.
        prompt.findViewById(R.id.text).performClick();
        assertEquals("200x200", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) prompt.findViewById(R.id.radio1)).isChecked());

        prompt.findViewById(R.id.share).performClick();
        Intent send = shadowOf(prompt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Secret Share", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is checked: the 200 prefix, the encoded link and a space;
        // whatever follows is not asserted.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(ActionUtils.qrCodeLinkPrefix(200) + "a+b%26c "));
    }
}
