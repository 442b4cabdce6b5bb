/*
 * Reads the image path from the landing activity and decodes it into a bitmap in each branch. The
 * bitmap is then handed to the PDF exporter or to ImageSaver, and the save dialog is dismissed as
 * soon as that call returns. The mode comes from the option listeners, which set it before save is
 * pressed.
 */
package app.scanner.ui.handlers;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import com.fennera.scanner.activity.LandingActivity_V3;

import app.base.StorageFragment;
import app.export.pdf.PdfExporter;
import app.rotation.ImageSaver;

/**
 * Save button. The mode from getSaveMode picks the action: 1 saves a plain PDF, 2 a JPG, 3 a
 * protected PDF, each into StorageFragment.PRO_DIR, and closes the dialog. Any other value does
 * nothing.
 */
public class LandingSaveClickListener implements View.OnClickListener{
    public final LandingActivity_V3 activity;
    public final EditText passwordInputField;

    public LandingSaveClickListener(LandingActivity_V3 activity, EditText passwordInputField) {
        this.activity = activity;
        this.passwordInputField = passwordInputField;
    }

    @Override
    public void onClick(View view) {
        if (LandingActivity_V3.getSaveMode(activity) == 1) {
            // decodeFile returns null when the file can't be decoded, and that null is passed on
            // as is.
            PdfExporter.saveAsPdf(activity, BitmapFactory.decodeFile(LandingActivity_V3.getImagePath(activity)));
            LandingActivity_V3.getSaveDialog(activity).dismiss();
        } else if (LandingActivity_V3.getSaveMode(activity) == 2) {
            // Only the last path segment of PRO_DIR is passed as the folder name. The file name is
            // the current time in milliseconds, so a time of 1234 gives "1234.jpg". The toast
            // waits for the callback, and the uri it receives is not used.
            new ImageSaver(activity).saveImage(BitmapFactory.decodeFile(LandingActivity_V3.getImagePath(activity)), new File(StorageFragment.PRO_DIR).getName(),
                    System.currentTimeMillis() + ".jpg", uri -> Toast.makeText(activity, "JPG Saved", Toast.LENGTH_SHORT).show());
            // The dialog closes right after saveImage returns, without waiting for its callback.
            LandingActivity_V3.getSaveDialog(activity).dismiss();
        } else if (LandingActivity_V3.getSaveMode(activity) == 3) {
            // These printouts go to standard output and show only the password length, never its
            // text.
            System.out.println("here is the sout length " + passwordInputField.getText().toString().length());
            // Empty text keeps the dialog open and shows a prompt. The text is not trimmed, so a
            // single space counts as a password.
            if (passwordInputField.getText().toString().length() > 0) {
                System.out.println("here is the sout length 1 " );

                PdfExporter.saveProtectedPdf(activity, BitmapFactory.decodeFile(LandingActivity_V3.getImagePath(activity)), passwordInputField.getText().toString());
                LandingActivity_V3.getSaveDialog(activity).dismiss();
            } else {
                System.out.println("here is the sout length 2");
                Toast.makeText(activity, "Please enter your password", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
