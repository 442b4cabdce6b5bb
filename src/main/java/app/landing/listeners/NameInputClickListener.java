/*
 * Checks the name dialog's text when its OK button is tapped: the soft keyboard is hidden first,
 * then empty text shows a toast and leaves the dialog open, while any other text goes to the
 * dialog's listener, if one is set, before the dialog is dismissed.
 */
package app.landing.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Listens to the ok button of the name dialog.
 */
public class NameInputClickListener implements View.OnClickListener {

    private final NameInputDialog nameInputDialog;

    public NameInputClickListener(NameInputDialog nameInputDialog) {
        this.nameInputDialog = nameInputDialog;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;

        imm = (InputMethodManager) nameInputDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(NameInputDialog.getOkButton(nameInputDialog).getWindowToken(), 0);
        String name = null;
        if (NameInputDialog.getNameInput(nameInputDialog).getText().length() <= 0) {
            Toast.makeText(nameInputDialog.activity, "Please enter name", Toast.LENGTH_SHORT).show();
        } else {
            name = NameInputDialog.getNameInput(nameInputDialog).getText().toString();
        }
        // This repeated test means name is never null when the listener is called.
        if (NameInputDialog.getNameInput(nameInputDialog).getText().length() > 0) {
            if (NameInputDialog.getListener(nameInputDialog) != null)
                NameInputDialog.getListener(nameInputDialog).onNameEntered(name);
            nameInputDialog.dismiss();
        }
    }
}
