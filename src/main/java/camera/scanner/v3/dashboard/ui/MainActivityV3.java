/*
 * Runs the main dashboard: a tabbed two-page ViewPager with a navigation drawer, a search field in
 * the toolbar and a bottom action menu shown while items are selected. onCreate binds the views
 * through ButterKnife, then sets up the FAB, drawer, HomeViewImpl presenter and pager, and finally
 * acts on extras from a notification launch. Most user actions leave as sticky ActionItem events
 * on the default EventBus. onEvent takes ActionItem events back to switch the bottom menu, record
 * actionEnabled or open the gallery prompt. The subscription lasts from onStart to onStop, and
 * each page change re-runs onPrepareOptionsMenu to swap the toolbar items.
 */
package camera.scanner.v3.dashboard.ui;

import android.support.v7.app.ActionBarDrawerToggle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.cyvabex.listeners.RateUsHelper;
import app.cyvabex.listeners.InterstitialAdManager;
import app.ads.AppConfig2;
import app.ads2.AdUtils;

import app.base.AnalyticsLogger;
import app.dashboard.listeners.BaseProActivity;
import app.dashboard.listeners.SearchQueryListener;
import app.home.contract.HomeFragmentView;
import app.home.presenter.HomePresenter;
import app.home.view.HomeViewImpl;
import app.model.ActionItem;
import app.scanner.ui.fragments.BarcodeScanFragment;

import camera.scanner.v3.drive.ui.CloudRetrieveActivity;
import camera.scanner.v3.z_qrcode.ui.activity.GalleryPickerPrompt;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;
import camera.scanner.v3.z_qrcode.ui.activity.QRSettingActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.microapps.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the NavigationView's item listener in setupDrawer.
 */
public class MainActivityV3 extends BaseProActivity implements HomeFragmentView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by MainActivityV3_ViewBinding during ButterKnife.bind in onCreate, like the other
     * view fields below. Each one is null before that call and after unbind.
     */
    public View fab;

    public ViewPager mPager;

    public TabLayout mTabLayout;

    public DrawerLayout drawer;

    /**
     * Loaded from string resources by the binding. onPremiumActivated and onFreeUser pass them to
     * showLoginStatus.
     */
    public String string_login, string_logout, quick_login_with;

    public LinearLayout layout_bottom;
    public TextView tv_login_status;


    public TextView tv_userID;

    public ImageView userImage;

    /**
     * Set to true by ActionItem 11 and to false by 10. updateLayout reads it to hide the note row,
     * and the menu popup reads it to pick the single-item layout.
     */
    public boolean singleSelection = false;

    /**
     * Created in onCreate after the views are bound, attached on every onResume and released in
     * onDestroy.
     */
    public HomeViewImpl mPresenter;
    public SearchView searchView;
    // set by the search query listener
    public String searchText;
    /**
     * Holds the value carried by the last ActionItem 21. sendCloseRequest returns it so that
     * onKeyDown can stop a back press.
     */
    public boolean actionEnabled;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main_v2;
    }

    @Override
    public void onLoaded() {

    }

    /**
     * Does nothing when drawer is null or the drawer is already closed.
     */
    public final void closeDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.START | Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.START);
            }
        }
    }

    public final void setFabClickListener() {
        // ShowChooserActivity passes "_from_folder" and "NA" on to openCropper.
        fab.setOnClickListener(new DashboardClickListener(7, "_from_folder", "NA"));
    }

    /**
     * Routes the launch intent's click_value extra. The checks run in order and the first match
     * wins, so click_type is read only when click_value matches none of the named values. Only
     * scanqr ignores case: "ScanQR" still opens page 1, but "GCM_FEEDBACK" skips every named
     * branch and reaches the url check.
     */
    public final void handleScanQrIntent() {
        try {
            String value = getIntent().getStringExtra("click_value");
            if (value.equalsIgnoreCase("scanqr")) {
                // Switches to page 1 one second later through a Handler on the calling thread,
                // which is the main thread when called from onCreate.
                new Handler().postDelayed(this::showSecondPage, 1000);
            } else if (value.equals("gcm_feedback")) {
                feedback();
            } else if (value.equals("gcm_rateapp")) {
                rateUS();
            } else if (value.equals("gcm_shareapp")) {
                shareApp();
            } else if (value.equals("gcm_removeads")) {
                removeAds();
            } else if (value.equals("gcm_force_appUpdate")) {
                AdUtils.openUrl(this, AppConfig2.storeUrl);
            } else if (getIntent().getStringExtra("click_type").equalsIgnoreCase("url")) {
                AdUtils.openUrl(this, value);
            }
        } catch (Exception e) {
            // no click value passed: stay on the first page
        }
    }

    /**
     * The toggle is built from getToolbar(), so setupToolbar runs first. syncState then sets the
     * toggle icon to match the drawer's current open or closed state.
     */
    public final void setupDrawer() {
        setupToolbar(R.id.toolbar, "My Docs");

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public final boolean isDrawerOpen() {
        return drawer != null && drawer.isDrawerOpen(Gravity.START | Gravity.LEFT);
    }

    /**
     * Posts ActionItem 20 and returns actionEnabled as it stands right after the post. When it is
     * true, onKeyDown stops the back press there.
     */
    public final boolean sendCloseRequest() {
        EventBus.getDefault().postSticky(new ActionItem(20));
        return actionEnabled;
    }

    /**
     * Switches back to page 0 only when page 1 is showing. On page 0 it just logs, shows the
     * navigation ad and closes the drawer.
     */
    public void openMyDocs() {
        AnalyticsLogger.logEvent(this, "AN_NAVIGATION_MYDOC");
        showNavigationFullAd();
        closeDrawer();
        if (isSecondPageSelected()) {
            showFirstPage();
        }
    }

    public void shareApp() {
        new AdUtils().shareApp(this);
    }

    /**
     * Premium users are asked to confirm, and only a positive answer switches them to free. Free
     * users go to Google sign-in with no dialog.
     */
    public void onGoogleLogin(View view) {
        if (isPremium()) {
            showConfirmDialog(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.logout_dialog_message),
                    (dialog, which) -> {
                        dialog.dismiss();
                        onFreeUser();
                    }
            );
        } else {
            signIn();
        }
    }

    /**
     * Signed in: the drawer header offers Logout and shows the account's e-mail.
     */
    @Override
    public void onPremiumActivated() {
        super.onPremiumActivated();
        showLoginStatus(string_logout, GoogleSignIn.getLastSignedInAccount(this).getEmail());
    }

    @Override
    public void onFreeUser() {
        super.onFreeUser();
        // In the free state the header shows the login label, with the quick-login prompt in place
        // of an e-mail.
        showLoginStatus(string_login, quick_login_with);
    }

    /**
     * The hooks also run inside super.onCreate, before the binding; onResume shows the state again.
     */
    public void showLoginStatus(String status, String user) {
        // The single null check covers both text views, because the binding fills them together.
        if (tv_login_status != null) {
            tv_login_status.setText(status);
            tv_userID.setText(user);
        }
    }

    public void removeAds() {
        InterstitialAdManager.getInstance().showProScreen(this);
    }

    public void cloudBackUp() {
        showNavigationFullAd();
        startActivity(new Intent(this, CloudRetrieveActivity.class));
        closeDrawer();
    }

    public void scanBarCode() {
        showNavigationFullAd();
        startActivity(new Intent(this, HistoryActivity.class));
        closeDrawer();
    }

    public void moreApps() {
        new AdUtils().moreApps(this);
        closeDrawer();
    }

    public void aboutUs() {
        AnalyticsLogger.logEvent(MainActivityV3.this, "AN_NAVIGATION_ABOUTUS");
        InterstitialAdManager.getInstance().openAboutUs(this);

    }

    public void rateUS() {
        AnalyticsLogger.logEvent(MainActivityV3.this, "AN_NAVIGATION_RATEUS");
        new RateUsHelper().show(this);
    }

    public void feedback() {
        new AdUtils().feedback(this);
    }


    /**
     * Both branches go through the hooks that also refresh the drawer header.
     */
    @Override
    public void setPremium(boolean isPremium) {
        if (isPremium) {
            onPremiumActivated();
        } else {
            onFreeUser();
        }
    }

    /**
     * Reverses updateLayout: it empties layout_bottom and shows the FAB again.
     */
    public void hideBottomMenu() {
        super.clearLayout(layout_bottom);
        setViewHidden(fab, false);
    }

    /**
     * Hides the FAB and puts a freshly inflated bottom menu in its place on each call. Any earlier
     * copy is removed first, so repeated 10 or 11 events never stack menus. The share, note and
     * delete rows post ActionItem 3, 4 and 5. The menu row opens a popup whose rows post 6, 7, 8,
     * 9 and 19 and then close it.
     */
    public void updateLayout() {
        setViewHidden(fab, true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v2 = inflater.inflate(R.layout.bottom_menu_home, null, false);

        if (layout_bottom != null) {
            if (layout_bottom.getChildCount() > 0) {
                layout_bottom.removeAllViews();
            }
            layout_bottom.addView(v2);
        }
        LinearLayout layout_share, layout_note, layout_delete, layout_menu;
        layout_share = v2.findViewById(R.id.layout_share);
        layout_note = v2.findViewById(R.id.layout_note);
        layout_delete = v2.findViewById(R.id.layout_delete);
        layout_menu = v2.findViewById(R.id.layout_menu);
        // With one item selected the note row is hidden, so this menu posts ActionItem 4 only in
        // multiple selection.
        if (singleSelection) {
            layout_note.setVisibility(View.GONE);
        }

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_SHARE");
                EventBus.getDefault().postSticky(new ActionItem(3));
            }
        });

        layout_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_TAG");
                EventBus.getDefault().postSticky(new ActionItem(4));
            }
        });
        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_DELETE");
                EventBus.getDefault().postSticky(new ActionItem(5));
            }
        });

        layout_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap of the menu row.
                final PopupWindow window = new PopupWindow(MainActivityV3.this);
                AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU");
                View layout;
                // singleSelection is read at tap time, so the popup layout follows the latest 10
                // or 11 event.
                if (singleSelection) {
                    layout = inflater.inflate(R.layout.home_menu_layout_single, null);
                } else {
                    layout = inflater.inflate(R.layout.home_menu_layout, null);
                }

                LinearLayout db_move, db_copy, db_rename, db_exportGallery, db_shortcut;

                db_move = layout.findViewById(R.id.db_move);
                db_copy = layout.findViewById(R.id.db_copy);
                db_rename = layout.findViewById(R.id.db_rename);
                db_exportGallery = layout.findViewById(R.id.db_exportGallery);
                db_shortcut = layout.findViewById(R.id.db_shortcut);

                db_move.setOnClickListener(v1 -> {
                    AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU_MOVE");
                    EventBus.getDefault().postSticky(new ActionItem(6));
                    window.dismiss();
                });

                db_copy.setOnClickListener(v12 -> {
                    AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU_COPY");
                    EventBus.getDefault().postSticky(new ActionItem(7));
                    window.dismiss();
                });

                db_rename.setOnClickListener(v13 -> {
                    AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU_RENAME");
                    EventBus.getDefault().postSticky(new ActionItem(8));
                    window.dismiss();
                });

                db_exportGallery.setOnClickListener(v14 -> {
                    AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU_EXPORT_GALLERY");
                    EventBus.getDefault().postSticky(new ActionItem(9));
                    window.dismiss();
                });
                db_shortcut.setOnClickListener(v15 -> {
                    AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBAORD_MENU_SHORTCUT");
                    EventBus.getDefault().postSticky(new ActionItem(19));
                    window.dismiss();
                });


                window.setFocusable(true);
                window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(null);
                window.setContentView(layout);

                /**
                 * Open popup window at desired position
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    window.showAtLocation(v, Gravity.BOTTOM | Gravity.END, 0, 0);
                else window.showAsDropDown(layout_bottom);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs MainActivityV3_ViewBinding, which fills every view field used
        // below. Nothing that touches fab, drawer, mPager, mTabLayout or layout_bottom may move
        // above it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addTopView((ViewGroup) findViewById(R.id.bannerAds));
        // Storage permission is requested on each launch that lacks it, and the answer arrives in
        // onRequestPermissionsResult.
        if (!hasWriteStoragePermission()) {
            requestWriteStoragePermission();
        }
        // getExtras() returns null when the intent has no extras. The exception then lands in the
        // catch, which calls showLaunchFullAd, just as a false flag does.
        try {
            Intent myIntent = getIntent();
            Bundle bundle = myIntent.getExtras();
            boolean open_last_save = bundle.getBoolean("_intent_from_edit_page");
            String save_path = bundle.getString("_open_last_save_file");
            // A return from the edit page posts ActionItem 26 with the saved file path and skips
            // the launch ad. Every other launch shows the ad.
            if (open_last_save) {
                EventBus.getDefault().postSticky(new ActionItem(26, save_path));
            } else {
                showLaunchFullAd();
            }
        } catch (Exception ee) {
            showLaunchFullAd();
        }
        // handleScanQrIntent runs last, because showSecondPage needs the pager adapter in place.
        setFabClickListener();
        setupDrawer();
        mPresenter = new HomeViewImpl(this, new HomePresenter(), getSupportFragmentManager());
        // Page 0 is My Docs, shown in R.id.container over the pager; page 1 is the QR page.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Fragment() : new BarcodeScanFragment();
            }

            @Override
            public int getCount() {
                // There are exactly two pages, and isSecondPageSelected and showSecondPage rely on
                // index 1 being the BarcodeScanFragment page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.my_docs_v3 : R.string.qr_name);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The container is visible only on page 0. invalidateOptionsMenu makes
                // onPrepareOptionsMenu run again so the toolbar items match the new page.
                findViewById(R.id.container).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                invalidateOptionsMenu();
            }
        });
        // Tab labels come from getPageTitle above.
        mTabLayout.setupWithViewPager(mPager);
        handleScanQrIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Styles the search field in white and hands its queries, together with the menu, to
        // SearchQueryListener.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        EditText v = searchView.findViewById(R.id.search_src_text);
        v.setTextColor(getResources().getColor(android.R.color.white));
        v.setHintTextColor(getResources().getColor(android.R.color.white));
        try {
            // TextView has no public setter for the cursor drawable here, so the private
            // mCursorDrawableRes field is written through reflection.
            java.lang.reflect.Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(v, R.drawable.cursor_white);
        } catch (Exception e) {
            // cursor colour stays the default where the field is missing
        }

        ImageView imageView = searchView.findViewById(R.id.search_close_btn);
        // MULTIPLY tints the close icon with the deep_white colour.
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.deep_white), PorterDuff.Mode.MULTIPLY);

        searchView.setOnQueryTextListener(new SearchQueryListener(this, menu));
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only closes the drawer and reports the item as handled. The drawer row views get their
        // own click listeners in MainActivityV3_ViewBinding.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.LEFT);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is only created partway through onCreate, hence the null check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is marked sticky, so registering here at once delivers the latest sticky
        // ActionItem to onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Removing the last sticky ActionItem stops it from being replayed on the next onStart.
        // Without this, a leftover ActionItem 12 would reopen GalleryPickerPrompt every time the
        // screen came back.
        ActionItem stickyEvent = EventBus.getDefault().getStickyEvent(ActionItem.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        super.onStop();
    }

    // 11 and 10 switch the bottom menu between single and multiple selection
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ActionItem event) {
        // Runs on the main thread, so updateLayout can touch views. Action types not listed are
        // ignored here.
        switch (event.getActionType()) {
            case 11:
                singleSelection = true;
                updateLayout();
                break;
            case 10:
                singleSelection = false;
                updateLayout();
                break;
            case 21:
                actionEnabled = event.isEnabled();
                break;
            case 12:
                // The gallery toolbar item posts 12, and this same subscriber receives it.
                startActivity(new Intent(this, GalleryPickerPrompt.class));
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle item posts ActionItem 1. The gallery item posts 12, which onEvent turns into
        // GalleryPickerPrompt. The settings item shows the navigation ad and then opens
        // QRSettingActivity.
        if (item.getItemId() == R.id.action_toggle) {
            AnalyticsLogger.logEvent(MainActivityV3.this, "AN_DASHBOARD_CHANGE_VIEW");
            EventBus.getDefault().postSticky(new ActionItem(1));
            return true;
        }

        if (item.getItemId() == R.id.action_setting) {
            showNavigationFullAd();
            startActivity(new Intent(this, QRSettingActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_gallery) {
            EventBus.getDefault().postSticky(new ActionItem(12));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after every page change. Page 0 shows search and the view toggle, and page 1
        // shows the gallery and settings items under its own title.
        if (mPager.getCurrentItem() == 0) {
            getToolbar().setTitle(getResources().getString(R.string.my_docs_v3));
            getToolbar().setTitleTextColor(getResources().getColor(R.color.deep_white));
            getToolbar().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            menu.findItem(R.id.action_search).setVisible(true);
            menu.findItem(R.id.action_toggle).setVisible(true);
            menu.findItem(R.id.action_gallery).setVisible(false);
            menu.findItem(R.id.action_setting).setVisible(false);

        } else {
            getToolbar().setTitle(getResources().getString(R.string.qr_name));
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_toggle).setVisible(false);
            menu.findItem(R.id.action_gallery).setVisible(true);
            menu.findItem(R.id.action_setting).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    public final void showSecondPage() {
        // Passing false switches page without the scroll animation.
        mPager.setCurrentItem(1, false);
    }


    public final void showFirstPage() {
        mPager.setCurrentItem(0, false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: an open drawer, a visible search view, a close
        // request with actionEnabled true, then page 1 back to page 0. Every branch returns
        // without calling super, so the activity's default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen()) {
                closeDrawer();
                return false;
            }
            if (searchView.isShown()) {
                searchView.clearFocus();
                return false;
            }
            if (sendCloseRequest()) return false;
            if (isSecondPageSelected()) {
                showFirstPage();
                return false;
            } else {
                // On page 0, with nothing else to close, back calls openExitScreen and
                // showExitFullAd rather than falling through to super.
                openExitScreen();
                showExitFullAd();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean isSecondPageSelected() {
        return mPager.getCurrentItem() == 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and relies on onCreate having created mPresenter.
        mPresenter.attach();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 250 is passed on unchanged as ActionItem 22 with both arrays. Code 997 looks only
        // at the first result.
        switch (requestCode) {

            case 250: {
                EventBus.getDefault().postSticky(new ActionItem(22, permissions, grantResults));
                break;
            }

            case 997: {
                if (grantResults.length > 0) {
                    System.out.println("result permission 005");
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        EventBus.getDefault().postSticky(new ActionItem(25, permissions, grantResults));
                    } else {

                        // After a denial that Android still allows a rationale for, a dialog
                        // offers to request storage again. After a permanent denial nothing is
                        // shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showConfirmDialog("", "Allow Storage Permission to access files and documents", (dialog, witch) -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestWriteStoragePermission();
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            }
        }
    }

}
