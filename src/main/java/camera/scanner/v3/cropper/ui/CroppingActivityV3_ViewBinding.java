/*
 * Binds CroppingActivityV3's views by id: the constructor fills smartCrop and progressBar on the
 * activity and attaches click listeners to the back and crop layouts. It keeps references to those
 * layouts so unbind can detach the listeners and clear every bound field.
 */
package camera.scanner.v3.cropper.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.cropper.binding.BackClickListener;
import app.cropper.binding.CropClickListener;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CroppingActivityV3_ViewBinding implements Unbinder {
    public CroppingActivityV3 target;
    public View backButton;
    public View cropButton;

    /**
     * Each required lookup fails, with the quoted field or method description, if the id is
     * missing from the view.
     */
    public CroppingActivityV3_ViewBinding(CroppingActivityV3 target, View view) {
        this.target = target;
        target.smartCrop = Utils.findRequiredViewAsType(view, R.id.cropImageView, "field 'smartCrop'", CropImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        View clickView = Utils.findRequiredView(view, R.id.layout_back, "method 'onBackClick'");
        this.backButton = clickView;
        clickView.setOnClickListener(new BackClickListener(this, target));
        clickView = Utils.findRequiredView(view, R.id.layout_crop, "method 'onCropClick'");
        this.cropButton = clickView;
        clickView.setOnClickListener(new CropClickListener(this, target));
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        CroppingActivityV3 target = this.target;
        // target is cleared below, so a second unbind call returns here instead of clearing the
        // fields again.
        if (target == null) {
            return;
        }
        this.target = null;
        target.smartCrop = null;
        target.progressBar = null;
        backButton.setOnClickListener(null);
        backButton = null;
        cropButton.setOnClickListener(null);
        cropButton = null;
    }
}
