/*
 * Holds a CloudView and a CloudContract for the cloud screen. Construction fails with
 * IllegalStateException on a null view, and onDestroy clears the view, so it is null afterward.
 */
package app.cloud.presenter;

import app.cloud.model.CloudContract;
import app.cloud.view.CloudView;

public class CloudPresenter implements CloudContract.Presenter{

    public CloudView mView;
    public CloudContract impl;

    public CloudPresenter(CloudView view, CloudContract impl) {
        if (view == null) {
            throw new IllegalStateException("View must implement CloudView interface");
        }

        mView = view;
        this.impl = impl;
    }

    public void onDestroy() {
// remove mView reference
        mView = null;
    }
}
