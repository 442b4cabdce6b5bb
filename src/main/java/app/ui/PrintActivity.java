/*
 * Chooses the config text from the show_value extra: 2 shows the text saved by MasterConfigStore,
 * and any other value, including a missing extra, shows the text from IntentAction.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.ads.IntentAction;
import app.ads.MasterConfigStore;

/**
 * Shows a config: "show_value" 1 the one bundled with the app, 2 the last one the server sent.
 */
public class PrintActivity extends Activity {

    public static final int ASSET_VALUES = 1;
    public static final int SERVER_VALUES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        int showValue = getIntent().getIntExtra("show_value", ASSET_VALUES);
        TextView title = findViewById(R.id.print_title);
        TextView values = findViewById(R.id.print_values);
        if (showValue == SERVER_VALUES) {
            title.setText(R.string.print_server_values);
            // The text is read once when the screen is created and is not refreshed while the
            // screen stays open.
            values.setText(new MasterConfigStore(this).getSavedConfig());
        } else {
            title.setText(R.string.print_asset_values);
            values.setText(new IntentAction(this).getBundledConfig());
        }
    }
}
