/*
 * Keeps the image file passed to attach; the listener argument is not kept.
 */
package app.crop.model;

import java.io.File;

public class CropModel {

    public interface Listener {

    }

    public File imageFile;


    public void attach(Listener listener, File imageFile) {
        this.imageFile = imageFile;
    }

}
