/*
 * Handles the close button of the edit page: it runs ActionUtils.beforeFinish on the activity and
 * then finishes it, without storing the edited text.
 */
package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.EditPageActivity;

public class EditPageCloseListener implements View.OnClickListener {

    public final EditPageActivity editPageActivity;

    public EditPageCloseListener(EditPageActivity editPageActivity) {
        this.editPageActivity = editPageActivity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.beforeFinish(this.editPageActivity);
        this.editPageActivity.finish();
    }
}
