/*
 * Shows a title-less dialog with name and password fields: onCreate inflates the layout, binds
 * both inputs and the OK button, and attaches a PasswordClickListener that reads them through the
 * static getters. Entered values reach a caller only after setListener; without a listener, OK
 * with a password just dismisses.
 */
package app.landing.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.microapps.scanner.R;

public class PasswordDialog extends Dialog {

    public Activity activity;
    public EditText nameInput;
    public TextView okButton;
    public EditText passwordInput;
    public PasswordListener listener;

    public interface PasswordListener {
        public abstract void onPasswordEntered(String password,String name);
    }

    public PasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static EditText getPasswordInput(PasswordDialog dialog) {
        return dialog.passwordInput;
    }

    public static PasswordListener getListener(PasswordDialog dialog) {
        return dialog.listener;
    }

    public static EditText getNameInput(PasswordDialog dialog) {
        return dialog.nameInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_password_block);
        // Views are bound only here, so the getters return null before show() or create() has run
        // onCreate.
        nameInput = findViewById(R.id.name);
        passwordInput = findViewById(R.id.password);
        okButton = findViewById(R.id.blocked);

        okButton.setOnClickListener(new PasswordClickListener(this));
    }

    public void setListener(PasswordListener listener){
        this.listener = listener;
    }
}
