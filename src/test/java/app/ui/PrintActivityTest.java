/*
 * Checks the print screen reached by tapping the About logo ten times and picking one of two
 * choices in the dialog that appears. A server config is saved first through MasterConfigStore.
 * The server choice must then show that exact JSON, and the asset choice must show IntentAction's
 * bundled config, each under its own title string.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.ads.IntentAction;
import app.ads.MasterConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityTest {

    /** Ten taps on the About logo, then the dialog's choice; the screen that choice opens. */
    private PrintActivity open(int choice) {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Nine taps must not open the dialog and the tenth must, which pins the threshold at
        // exactly ten.
        for (int i = 0; i < 9; i++) about.findViewById(R.id.about_logo).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        about.findViewById(R.id.about_logo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        Intent print = shadowOf(about).getNextStartedActivity();
        // Clearing the recorded dialogs lets the next open call's nine-tap null check pass,
        // instead of finding this call's dialog.
        ShadowDialog.reset();
        return Robolectric.buildActivity(PrintActivity.class, print).setup().get();
    }

    @Test
    public void showsTheBundledValuesOrTheServerValues() {
        // This exact string is what the server choice has to display, compared verbatim below.
        new MasterConfigStore(RuntimeEnvironment.getApplication()).saveConfig("{\"status\":\"0\",\"message\":\"from server\"}");

        PrintActivity assets = open(R.id.show_asset_value);
        assertEquals(assets.getString(R.string.print_asset_values), ((TextView) assets.findViewById(R.id.print_title)).getText().toString());
        assertEquals(new IntentAction(assets).getBundledConfig(), ((TextView) assets.findViewById(R.id.print_values)).getText().toString());

        PrintActivity server = open(R.id.show_server_value);
        assertEquals(server.getString(R.string.print_server_values), ((TextView) server.findViewById(R.id.print_title)).getText().toString());
        assertEquals("{\"status\":\"0\",\"message\":\"from server\"}", ((TextView) server.findViewById(R.id.print_values)).getText().toString());
    }
}
