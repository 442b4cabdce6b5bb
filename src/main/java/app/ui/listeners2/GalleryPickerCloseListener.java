/*
 * Closes the gallery picker prompt. It writes no setting, so the bar-radio value stays whatever
 * the checkbox listener stored last.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.GalleryPickerPrompt;

public class GalleryPickerCloseListener implements View.OnClickListener {


    public final GalleryPickerPrompt galleryPickerPrompt;

    public GalleryPickerCloseListener(GalleryPickerPrompt galleryPickerPrompt) {
        this.galleryPickerPrompt = galleryPickerPrompt;
    }

    @Override
    public void onClick(View v) {
        this.galleryPickerPrompt.finish();
    }
}
