/*
 * Handles the positive button of the edit-text dialog. It wraps the EditText's text in an
 * AsyncResult and passes it to the stored ResultConsumer. The dialog and which arguments are not
 * used.
 */
package app.home.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import app.home.impl.HomeFragmentImpl.ResultConsumer;
import app.util.AsyncResult;

public class RenameClickListener implements DialogInterface.OnClickListener {
    public final HomeFragmentImpl homeImpl;
    public final ResultConsumer<CharSequence> resultConsumer;
    public final EditText editText;

    public RenameClickListener(HomeFragmentImpl homeImpl, ResultConsumer<CharSequence> resultConsumer, EditText editText) {
        this.homeImpl = homeImpl;
        this.resultConsumer = resultConsumer;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is clicked, so edits made while the dialog was open are
        // included.
        resultConsumer.consume(new AsyncResult<>(editText.getText()));
    }
}
