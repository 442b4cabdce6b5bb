/*
 * Connects MainActivityV3 to its layout in the ButterKnife manner. The constructor looks up each
 * required view by id in source and stores it in the activity's public fields. It also attaches a
 * click listener to each drawer row and loads three strings. Each listener receives both this
 * binding and the activity. unbind reverses all of this and may run only once, because it clears
 * target first and throws on a second call.
 */
package camera.scanner.v3.dashboard.ui;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;

import app.dashboard.listeners.FeedbackClickListener;
import app.dashboard.listeners.GoogleLoginClickListener;
import app.dashboard.listeners.MyDocsClickListener;
import app.dashboard.listeners.ShareClickListener;
import app.dashboard.listeners.RemoveAdsClickListener;
import app.dashboard.listeners.CloudBackupClickListener;
import app.dashboard.listeners.ScanBarcodeClickListener;
import app.dashboard.listeners.MoreAppsClickListener;
import app.dashboard.listeners.AboutUsClickListener;
import app.dashboard.listeners.RateUsClickListener;

public class MainActivityV3_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind checks it to reject a second call.
   */
  public MainActivityV3 target;

  /**
   * Each drawer row is kept in a field so that unbind can detach its listener.
   */
  public View googleLoginView;

  public View myDocsView;

  public View aboutUsView;

  public View cloudBackUpView;

  public View feedbackView;

  public View shareView;

  public View rateUsView;

  public View proView;

  public View scanBarCodeView;

  public View moreAppsView;

  public MainActivityV3_ViewBinding(MainActivityV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is missing from source. A layout
    // lacking any of these views therefore cannot be bound.
    target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'layout_bottom'", LinearLayout.class);
    target.tv_login_status = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'tv_login_status'", TextView.class);
    target.tv_userID = Utils.findRequiredViewAsType(source, R.id.tv_userID, "field 'tv_userID'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // view is reused for each row: it is found, saved in its own field, then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_google, "method 'onGoogleLogin'");
    googleLoginView = view;
    view.setOnClickListener(new GoogleLoginClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_myDocs, "method 'openMyDocs'");
    myDocsView = view;
    view.setOnClickListener(new MyDocsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_share, "method 'shareApp'");
    shareView = view;
    view.setOnClickListener(new ShareClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_pro, "method 'removeAds'");
    proView = view;
    view.setOnClickListener(new RemoveAdsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_cloudBackUp, "method 'cloudBackUp'");
    cloudBackUpView = view;
    view.setOnClickListener(new CloudBackupClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_scanBarCode, "method 'scanBarCode'");
    scanBarCodeView = view;
    view.setOnClickListener(new ScanBarcodeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_moreApps, "method 'moreApps'");
    moreAppsView = view;
    view.setOnClickListener(new MoreAppsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_about_us, "method 'aboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new AboutUsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_rateus, "method 'rateUS'");
    rateUsView = view;
    view.setOnClickListener(new RateUsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.nav_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new FeedbackClickListener(this,target));

    // The strings come from source's context. onPremiumActivated shows string_logout, and
    // onFreeUser shows string_login with quick_login_with.
    Resources res = source.getContext().getResources();
    target.string_logout = res.getString(R.string.google_logout);
    target.string_login = res.getString(R.string.google_login);
    target.quick_login_with = res.getString(R.string.quickly_login);

  }

  /**
   * Clears the activity's view fields first, then detaches and drops each row listener.
   */
  public void unbind() {
    MainActivityV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest of the work, so a second call fails at the check above.
    this.target = null;

    target.fab = null;
    target.mPager = null;
    target.mTabLayout = null;
    target.drawer = null;
    target.layout_bottom = null;
    target.tv_login_status = null;
    target.tv_userID = null;
    target.userImage = null;

    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    myDocsView.setOnClickListener(null);
    myDocsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    proView.setOnClickListener(null);
    proView = null;
    cloudBackUpView.setOnClickListener(null);
    cloudBackUpView = null;
    scanBarCodeView.setOnClickListener(null);
    scanBarCodeView = null;
    moreAppsView.setOnClickListener(null);
    moreAppsView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
