/*
 * Links a file-selection view to a CropModel, handing the image file to the model during
 * construction; onDestroy releases only the view.
 */
package app.crop.presenter;

import app.crop.model.CropModel;
import app.file.selection.FileSelectable;

import java.io.File;

public class CropPresenter implements CropModel.Listener {

    public FileSelectable view;
    public CropModel impl;

    public CropPresenter(FileSelectable view, CropModel impl, File imageFile) {

        if (view == null) {
            throw new IllegalStateException("View must implement CropActivityView interface");
        }
        this.view = view;
        this.impl = impl;

        loadImage(imageFile);

    }


    /**
     * Final, so the constructor's call cannot reach a subclass override.
     */
    public final void loadImage(File imageFile) {
        impl.attach(this, imageFile);
    }

    public void onDestroy() {
        view = null;
    }

}
