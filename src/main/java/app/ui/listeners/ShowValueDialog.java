/*
 * Dialog offering two choices plus a close icon: onCreate inflates diloag_showvalue and registers
 * this dialog as the click listener on all three views, and onClick reports 1 or 2 to the
 * ValueSelectListener given at construction before cancelling itself.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.microapps.scanner.R;

public class ShowValueDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null before a choice is tapped, since onClick calls it without a check.
     */
    public ValueSelectListener callback;

    public ShowValueDialog(Activity activity, ValueSelectListener callback) {
        super(activity);
        this.callback = callback;
    }

    public interface ValueSelectListener {
        void onValueSelected(int value);
    }

    @Override
    public void onClick(View v) {
        // 1 selects the asset value, 2 the server value
        if (v.getId() == R.id.show_asset_value) {
            // The callback runs before cancel, so its work starts while the dialog is still
            // showing.
            callback.onValueSelected(1);
            this.cancel();
        } else if (v.getId() == R.id.show_server_value) {
            callback.onValueSelected(2);
            this.cancel();
        } else if (v.getId() == R.id.cross_prompt) {
            this.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.diloag_showvalue);

        TextView s1 = findViewById(R.id.show_server_value);
        TextView s2 = findViewById(R.id.show_asset_value);
        ImageView cross = findViewById(R.id.cross_prompt);

        s1.setOnClickListener(this);
        s2.setOnClickListener(this);
        cross.setOnClickListener(this);
    }
}
