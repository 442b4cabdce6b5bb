/*
 * Sets save mode 2, which the save listener treats as a JPG save, and hides the password field. It
 * then moves the rounded highlight to the clicked view and clears the backgrounds of the password
 * and PDF option layouts.
 */
package app.scanner.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fennera.scanner.activity.LandingActivity_V3;
import com.microapps.scanner.R;

public class LandingPasswordHideListener implements View.OnClickListener{
    public final LandingActivity_V3 activity;
    public final EditText passwordField;
    public final RelativeLayout passwordOptionLayout;
    public final RelativeLayout pdfOptionLayout;

    public LandingPasswordHideListener(LandingActivity_V3 activity, EditText passwordField, RelativeLayout passwordOptionLayout, RelativeLayout pdfOptionLayout) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.passwordOptionLayout = passwordOptionLayout;
        this.pdfOptionLayout = pdfOptionLayout;
    }

    @Override
    public void onClick(View view) {
        // The mode only takes effect when save is pressed, because the save listener reads it at
        // click time.
        LandingActivity_V3.setSaveMode(this.activity, 2);
        this.passwordField.setVisibility(View.GONE);
        // Only one option keeps the rounded background: this view gets it, and the two other
        // option layouts lose theirs on the next lines.
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.et_rounded_bg));
        passwordOptionLayout.setBackgroundDrawable(null);
        pdfOptionLayout.setBackgroundDrawable(null);
    }
}
