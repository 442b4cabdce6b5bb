/*
 * Holds a DriveBaseView and a DriveContract. A null view is rejected with IllegalStateException at
 * construction, and onDestroy sets the view to null, so code running after it must expect null.
 */
package app.drive.presenter;

import app.drive.model.DriveContract;
import app.drive.view.DriveBaseView;

public class DrivePresenterBase implements DriveContract.Presenter {

    public DriveBaseView mView;
    public DriveContract impl;

    public DrivePresenterBase(DriveBaseView view, DriveContract impl) {
        if (view == null) {
            throw new IllegalStateException("View must implement DriveView interface");
        }

        mView = view;
        this.impl = impl;
    }

    public void onDestroy() {
// remove mView reference
        mView = null;
    }
}
