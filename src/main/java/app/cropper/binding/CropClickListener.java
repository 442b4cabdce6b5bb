/*
 * Routes a debounced click to the cropping activity's crop handler, keeping the view binding and
 * the activity it was built with.
 */
package app.cropper.binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.scanner.v3.cropper.ui.CroppingActivityV3;
import camera.scanner.v3.cropper.ui.CroppingActivityV3_ViewBinding;

public class CropClickListener extends DebouncingOnClickListener {
    public final CroppingActivityV3_ViewBinding binding;
    public final CroppingActivityV3 activity;

    public CropClickListener(CroppingActivityV3_ViewBinding binding, CroppingActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCropClick(view);
    }
}
