/*
 * Copies the prompt's checkbox state into the bar-radio setting on every click: it stores true
 * when the box is checked and false otherwise.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.GalleryPickerPrompt;

public class GalleryPickerCheckListener implements View.OnClickListener {

    public final GalleryPickerPrompt galleryPickerPrompt;

    public GalleryPickerCheckListener(GalleryPickerPrompt galleryPickerPrompt) {
        this.galleryPickerPrompt = galleryPickerPrompt;
    }

    @Override
    public void onClick(View v) {
        if (this.galleryPickerPrompt.checkBox.isChecked()) {
            this.galleryPickerPrompt.appPrefs.setBarRadio(true);
        } else {
            this.galleryPickerPrompt.appPrefs.setBarRadio(false);
        }
    }
}
