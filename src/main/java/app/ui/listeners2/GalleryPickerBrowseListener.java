/*
 * Click handler that opens the system image picker and starts it from GalleryPickerPrompt, which
 * receives the chosen image in its result callback.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.GalleryPickerPrompt;

/**
 * Browse button of the gallery prompt: picks an image, which comes back to
 * GalleryPickerPrompt.onActivityResult with request code 555.
 */
public class GalleryPickerBrowseListener implements View.OnClickListener {
    public final GalleryPickerPrompt galleryPickerPrompt;

    public GalleryPickerBrowseListener(GalleryPickerPrompt galleryPickerPrompt) {
        this.galleryPickerPrompt = galleryPickerPrompt;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // setDataAndType limits the picker to images in the external MediaStore table and accepts
        // any image subtype.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Starting from the prompt activity rather than the view sends the result back to that
        // activity.
        this.galleryPickerPrompt.startActivityForResult(intent, 555);
    }
}
