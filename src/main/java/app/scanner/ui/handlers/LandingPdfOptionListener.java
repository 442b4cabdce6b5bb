package app.scanner.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fennera.scanner.activity.LandingActivity_V3;
import com.microapps.scanner.R;

/** Switches the export mode to 1, a plain PDF, and hides the password field. */
public class LandingPdfOptionListener implements View.OnClickListener {
  public final LandingActivity_V3 activity;
  public final EditText searchText;
  public final RelativeLayout leftLayout;
  public final RelativeLayout rightLayout;

  public LandingPdfOptionListener(
      LandingActivity_V3 activity,
      EditText searchText,
      RelativeLayout leftLayout,
      RelativeLayout rightLayout) {
    this.activity = activity;
    this.searchText = searchText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  public void onClick(View v) {
    // The clicked view takes the rounded background. Clearing both side layouts removes any
    // background they kept from earlier.
    LandingActivity_V3.setLastRotation(activity, 1);
    searchText.setVisibility(View.GONE);
    v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.et_rounded_bg));
    leftLayout.setBackgroundDrawable(null);
    rightLayout.setBackgroundDrawable(null);
  }
}
