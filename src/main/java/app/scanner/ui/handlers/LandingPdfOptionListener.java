/*
 * One of three export options on the landing screen. The listener holds the views of the other
 * options so a single click can move the highlight: the clicked view gets the rounded background
 * and the JPG and password option layouts lose theirs.
 */
package app.scanner.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fennera.scanner.activity.LandingActivity_V3;
import com.microapps.scanner.R;

/** Switches the export mode to 1, a plain PDF, and hides the password field. */
public class LandingPdfOptionListener implements View.OnClickListener {
  /**
   * Needed for setSaveMode and for the resources that supply the highlight drawable.
   */
  public final LandingActivity_V3 activity;
  public final EditText passwordField;
  /**
   * The two other option layouts, cleared on every click so that only the clicked view keeps the
   * highlight.
   */
  public final RelativeLayout jpgOptionLayout;
  public final RelativeLayout passwordOptionLayout;

  public LandingPdfOptionListener(
      LandingActivity_V3 activity,
      EditText passwordField,
      RelativeLayout jpgOptionLayout,
      RelativeLayout passwordOptionLayout) {
    this.activity = activity;
    this.passwordField = passwordField;
    this.jpgOptionLayout = jpgOptionLayout;
    this.passwordOptionLayout = passwordOptionLayout;
  }

  @Override
  public void onClick(View v) {
    // The clicked view takes the rounded background. Clearing both side layouts removes any
    // background they kept from earlier.
    LandingActivity_V3.setSaveMode(activity, 1);
    // GONE rather than INVISIBLE, so the field takes no layout space while this mode is chosen.
    passwordField.setVisibility(View.GONE);
    v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.et_rounded_bg));
    jpgOptionLayout.setBackgroundDrawable(null);
    passwordOptionLayout.setBackgroundDrawable(null);
  }
}
