/*
 * Fills LandingActivityV3's image, six action layouts and two progress views from the inflated
 * layout, and puts a click listener on each of the six action layouts; unbind clears the fields
 * and removes those listeners. Each lookup is required, so a missing or wrongly typed view fails
 * with the quoted field and method names. Each listener is built with this binding and the
 * activity.
 */
package camera.scanner.v3.landing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.landing.listeners.ShareClickListener;
import app.landing.listeners.RotateClickListener;
import app.landing.listeners.RetakeClickListener;
import app.landing.listeners.MenuClickListener;
import app.landing.listeners.BackClickListener;
import app.landing.listeners.ExportClickListener;

public class LandingActivityV3_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  public LandingActivityV3 target;

  /**
   * These six fields keep the clickable views after the activity's fields are nulled, so unbind
   * can still detach their listeners.
   */
  public View shareView;

  public View rotateView;

  public View retakeView;

  public View menuView;

  public View backView;

  public View exportView;

  public LandingActivityV3_ViewBinding(final LandingActivityV3 target, View source) {
    this.target = target;

    View view;
    // No listener is needed here, so lookup and cast are one call.
    target.content_image = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'content_image'", ImageView.class);
    // Looked up uncast first because the same View is cast for the field, stored in shareView and
    // given the listener; the other five action layouts repeat this pattern.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'shareClicked'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new ShareClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_rotate, "field 'layout_rotate' and method 'rotateClicked'");
    target.layout_rotate = Utils.castView(view, R.id.layout_rotate, "field 'layout_rotate'", LinearLayout.class);
    rotateView = view;
    view.setOnClickListener(new RotateClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_retake, "field 'layout_retake' and method 'retakeClicked'");
    target.layout_retake = Utils.castView(view, R.id.layout_retake, "field 'layout_retake'", LinearLayout.class);
    retakeView = view;
    view.setOnClickListener(new RetakeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_menu, "field 'layout_menu' and method 'menuClicked'");
    target.layout_menu = Utils.castView(view, R.id.layout_menu, "field 'layout_menu'", LinearLayout.class);
    menuView = view;
    view.setOnClickListener(new MenuClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'backClicked'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_export, "field 'layout_export' and method 'onExportClicked'");
    target.layout_export = Utils.castView(view, R.id.layout_export, "field 'layout_export'", LinearLayout.class);
    exportView = view;
    view.setOnClickListener(new ExportClickListener(this,target));
    // The progress views only get fields, no listeners.
    target.layout_Progress = Utils.findRequiredViewAsType(source, R.id.layout_Progress, "field 'layout_Progress'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LandingActivityV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches repeated calls.
    this.target = null;

    target.content_image = null;
    target.layout_share = null;
    target.layout_rotate = null;
    target.layout_retake = null;
    target.layout_menu = null;
    target.layout_back = null;
    target.layout_export = null;
    target.layout_Progress = null;
    target.progressBar = null;

    // Removing each listener drops the view's link to the listener, which was built with the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    retakeView.setOnClickListener(null);
    retakeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}
