/*
 * Sets save mode 3, which the save listener treats as a protected PDF, and shows the password
 * field. It then moves the rounded highlight to the clicked view and clears the backgrounds of the
 * password and JPG option layouts.
 */
package app.scanner.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fennera.scanner.activity.LandingActivity_V3;
import com.microapps.scanner.R;

public class LandingPasswordShowListener implements View.OnClickListener {
    public final LandingActivity_V3 activity;
    public final EditText passwordField;
    public final RelativeLayout passwordOptionLayout;
    public final RelativeLayout jpgOptionLayout;

    public LandingPasswordShowListener(LandingActivity_V3 activity, EditText passwordField, RelativeLayout passwordOptionLayout, RelativeLayout jpgOptionLayout) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.passwordOptionLayout = passwordOptionLayout;
        this.jpgOptionLayout = jpgOptionLayout;
    }

    @Override
    public void onClick(View view) {
        // The password field must be visible in this mode, because the save listener refuses to
        // save without text in it.
        LandingActivity_V3.setSaveMode(this.activity, 3);
        this.passwordField.setVisibility(View.VISIBLE);
        // This view becomes the highlighted option, and the other two option layouts are cleared
        // below.
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.et_rounded_bg));
        passwordOptionLayout.setBackgroundDrawable(null);
        jpgOptionLayout.setBackgroundDrawable(null);
    }
}
