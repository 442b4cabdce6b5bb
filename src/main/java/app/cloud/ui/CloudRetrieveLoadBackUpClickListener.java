/*
 * Passes a debounced click to the retrieve activity's loadBackUp and drops the clicked view.
 * ButterKnife's DebouncingOnClickListener calls doClick only for clicks its debounce lets through,
 * and the binding is kept beside the activity.
 */
package app.cloud.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.scanner.v3.drive.ui.CloudRetrieveActivity;
import camera.scanner.v3.drive.ui.CloudRetrieveActivity_ViewBinding;

public class CloudRetrieveLoadBackUpClickListener extends DebouncingOnClickListener {
    public final CloudRetrieveActivity_ViewBinding binding;
    public final CloudRetrieveActivity activity;

    public CloudRetrieveLoadBackUpClickListener(CloudRetrieveActivity_ViewBinding binding, CloudRetrieveActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity. loadBackUp();
    }
}
