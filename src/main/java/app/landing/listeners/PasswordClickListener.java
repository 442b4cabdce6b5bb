/*
 * Reads the password dialog when its OK button is tapped: the soft keyboard is hidden, an empty
 * password shows a toast and keeps the dialog open, and otherwise the password plus the name
 * field's text go to the dialog's listener, if set, before the dialog is dismissed.
 */
package app.landing.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Handles the ok button of the password dialog.
 */
public class PasswordClickListener implements View.OnClickListener {

    private final PasswordDialog passwordDialog;

    public PasswordClickListener(PasswordDialog passwordDialog) {
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        imm = (InputMethodManager) passwordDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields sit in the dialog window, so the password field's token hides the keyboard
        // whichever field had focus.
        imm.hideSoftInputFromWindow(PasswordDialog.getPasswordInput(passwordDialog).getWindowToken(), 0);
        String password = null;
        if (PasswordDialog.getPasswordInput(passwordDialog).getText().length() <= 0) {
            Toast.makeText(passwordDialog.activity, "Please enter Password", Toast.LENGTH_SHORT).show();
        } else {
            password = PasswordDialog.getPasswordInput(passwordDialog).getText().toString();
        }
        System.out.println("CustomPasswordPage.onClick.."+PasswordDialog.getPasswordInput(passwordDialog).getText().length());
        // Only the password is checked; the name is passed as typed, so it may be empty.
        if (PasswordDialog.getPasswordInput(passwordDialog).getText().length() > 0) {
            if (PasswordDialog.getListener(passwordDialog) != null)
                PasswordDialog.getListener(passwordDialog).onPasswordEntered(password, PasswordDialog.getNameInput(passwordDialog).getText().toString());
            System.out.println("CustomPasswordPage.onClick111.."+PasswordDialog.getPasswordInput(passwordDialog).getText().length());
            passwordDialog.dismiss();
        }
    }
}
