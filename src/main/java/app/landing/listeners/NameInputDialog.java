/*
 * Shows a title-less name-entry dialog: onCreate inflates the layout, looks up the input and OK
 * button, and attaches a NameInputClickListener that reads them back through the static getters.
 * The entered name reaches a caller only if setListener was called; without one, OK with text
 * simply dismisses.
 */
package app.landing.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.microapps.scanner.R;

public class NameInputDialog extends Dialog {

    public Activity activity;
    public TextView okButton;
    public EditText nameInput;
    public NameInputListener listener;

    public interface NameInputListener {
        public abstract void onNameEntered(String name);
    }

    public NameInputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static TextView getOkButton(NameInputDialog dialog) {
        return dialog.okButton;
    }

    public static EditText getNameInput(NameInputDialog dialog) {
        return dialog.nameInput;
    }

    public static NameInputListener getListener(NameInputDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_enter_blocklayout);
        // The views are bound only here, so the getters return null until show() or create() has
        // run onCreate.
        nameInput = findViewById(R.id.frg_name);
        okButton = findViewById(R.id.blocked);

        okButton.setOnClickListener(new NameInputClickListener(this));
    }

    public void setListener(NameInputListener listener) {
        this.listener = listener;
    }
}
