/*
 * Opens SaveQrPrompt with a decoded Contact scan plus "value" "1", checks its title, then checks
 * that save starts CaptureActivity carrying the same five string extras, finishes the prompt and
 * shows a toast.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveQrPromptTest {

    @Test
    public void saveHandsTheResultToCaptureActivity() {
        // Picasso takes its context from PicassoProvider, so it is registered before the prompt is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent result = new Intent(RuntimeEnvironment.getApplication(), SaveQrPrompt.class)
                .putExtras(CaptureActivityTest.decoded("tel:+15551234", "Contact")).putExtra("value", "1");
        SaveQrPrompt prompt = Robolectric.buildActivity(SaveQrPrompt.class, result).setup().get();
        assertEquals("Scan Successfully", ((TextView) prompt.findViewById(R.id.apptext)).getText().toString());

        prompt.findViewById(R.id.save).performClick();
        Intent capture = shadowOf(prompt).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Each key is compared with itself as the message, so a failure names the extra that
        // differs between the prompt's intent and the one it started.
        for (String key : new String[]{"value", "content", "type", "resultType", "resultText"}) {
            assertEquals(key, result.getStringExtra(key), capture.getStringExtra(key));
        }
        assertTrue(prompt.isFinishing());
        assertEquals("Image has been saved successfully", ShadowToast.getTextOfLatestToast());
    }
}
