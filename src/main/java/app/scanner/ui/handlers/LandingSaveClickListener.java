package app.scanner.ui.handlers;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fennera.scanner.activity.LandingActivity_V3;

import app.export.pdf.PdfExporter;

/**
 * Save button. The mode from getLastRotation picks the action: 1 saves a plain PDF, 2 shows a JPG
 * toast, 3 saves a protected PDF. Any other value does nothing.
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
        if (LandingActivity_V3.getLastRotation(activity) == 1) {
            PdfExporter.saveAsPdf(activity, BitmapFactory.decodeFile(LandingActivity_V3.getImagePath(activity)));
        } else if (LandingActivity_V3.getLastRotation(activity) == 2) {
            Toast.makeText(activity, "JPG Saved", Toast.LENGTH_SHORT).show();
        } else if (LandingActivity_V3.getLastRotation(activity) == 3) {
            System.out.println("here is the sout length " + passwordInputField.getText().toString().length());
            // An empty password blocks export and shows a prompt instead. The field text is passed
            // unchanged.
            if (passwordInputField.getText().toString().length() > 0) {
                System.out.println("here is the sout length 1 " );

                PdfExporter.saveProtectedPdf(activity, BitmapFactory.decodeFile(LandingActivity_V3.getImagePath(activity)), passwordInputField.getText().toString());
            } else {
                System.out.println("here is the sout length 2");
                Toast.makeText(activity, "Please enter your password", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
