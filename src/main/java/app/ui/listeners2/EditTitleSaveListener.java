/*
 * Handles the save button of the edit page. It stores the text field's content as the edit title
 * of history slot pos, shows the text in a toast, runs ActionUtils.beforeFinish and then closes
 * the page.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.EditPageActivity;

public class EditTitleSaveListener implements View.OnClickListener {

    public final EditPageActivity editPageActivity;

    public EditTitleSaveListener(EditPageActivity editPageActivity) {
        this.editPageActivity = editPageActivity;
    }

    @Override
    public void onClick(View v) {
        // setEditType writes at the given position, not at the current counter, so this overwrites
        // the title of the entry being edited.
        this.editPageActivity.historyStore.setEditType(editPageActivity, this.editPageActivity.editText.getText().toString(), this.editPageActivity.pos);
        Toast.makeText(this.editPageActivity, "Save Title " + this.editPageActivity.editText.getText().toString(), Toast.LENGTH_SHORT).show();
        ActionUtils.beforeFinish(this.editPageActivity);
        this.editPageActivity.finish();
    }
}
