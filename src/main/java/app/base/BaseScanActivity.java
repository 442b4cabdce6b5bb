/*
 * Base activity for scanner screens: onCreate inflates the subclass layout, applies the Roboto
 * font and fetches the interstitial ad manager, and the ad, exit and banner helpers then delegate
 * to that manager. The other helpers cover permission checks and requests, toolbar setup,
 * full-screen toggling, list-item lookup and confirm dialogs. The inner DashboardClickListener
 * routes dashboard buttons by type code. Codes 4 and 5 open the cropper for result 999 once
 * permissions are granted, 7 opens the chooser screen and 6 only closes the bottom sheet.
 * selectedAction keeps the last pressed type.
 */
package app.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.cyvabex.listeners.InterstitialAdManager;
import app.base.font.FontHelper;

import camera.scanner.v3.cropper.ui.CroppingActivityV3;
import camera.scanner.v3.dashboard.ui.ShowChooserActivity;

import com.microapps.scanner.R;

import java.util.Objects;

public abstract class BaseScanActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public AlertDialog progressDialog;
    public FontHelper fontHelper;
    public InterstitialAdManager adManager;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Final fields with constant initializers are compile-time constants, which lets the inner
     * listener use them as switch case labels next to the literal codes 4 and 5.
     */
    public final int importMode = 6;
    public final int addNewMode = 7;
    /**
     * Set by DashboardClickListener.onClick before it branches, so it holds the button type even
     * when the permission check fails and nothing opens.
     */
    public int selectedAction = 0;

    /**
     * Null or empty messages show nothing.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showExitFullAd(){
        adManager.showExitFullAd(this);
    }

    public void showLaunchFullAd(){
        adManager.showLaunchFullAd(this);
    }

    /**
     * True only when camera, write-storage and read-storage are all granted; a single missing
     * grant makes it false, and the dashboard then calls requestPermission.
     */
    public final boolean hasCameraAndStoragePermissions() {
        boolean isCameraPermission, isReadStorage, isWriteStorage;
        isCameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        isWriteStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        isReadStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return isCameraPermission && isWriteStorage && isReadStorage;
    }

    /**
     * Returning 0 skips setContentView in onCreate, leaving the content view to the subclass.
     */
    public abstract int getLayoutResource();

    /**
     * Does nothing when no sheet exists or it is already hidden; cancel, unlike dismiss, also
     * fires any cancel listener set on the sheet.
     */
    public final void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }

    public FontHelper getFontHelper() {
        return fontHelper;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Below API 23, permissions are granted at install time, so no runtime check is made and true
     * is returned.
     */
    public boolean hasWriteStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    public void requestWriteStoragePermission() {
        // Request code 997 comes back in onRequestPermissionsResult and differs from the 998 used
        // by requestPermission, so a handler can tell the two requests apart.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                997);
    }

    public void openExitScreen() {
        adManager.openExitScreen(this);
    }

    public void showNavigationFullAd() {
        adManager.showNavigationFullAd(this, false);
    }

    /**
     * Must run after setContentView, because findViewById needs the inflated layout;
     * requireNonNull throws if no action bar results from setSupportActionBar.
     */
    public void setupToolbar(int resId, String title) {
        toolbar = findViewById(resId);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * The result returns to onActivityResult with request code 999; selectContent carries the
     * dashboard button type, 4 for camera or 5 for gallery.
     */
    public void openCropper(int selectContent, String intentIdentifier, String filePath) {
        Intent i = new Intent(this, CroppingActivityV3.class);
        i.putExtra("selectContent", selectContent);
        i.putExtra("intent_coming_from", intentIdentifier);
        i.putExtra("_file_path", filePath);
        startActivityForResult(i, 999);
    }

    /**
     * adManager is null until this method runs. showExitFullAd, openExitScreen, addTopView and
     * similar calls must come after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating before the font step means the decor view handed to applyFont already holds
        // the layout's views.
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
        }
        FontHelper mFontHelper = new FontHelper(this.getApplicationContext(), "roboto_regular.ttf");
        mFontHelper.applyFont(getWindow().getDecorView());
        this.fontHelper = mFontHelper;
        adManager = InterstitialAdManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still open so it does not outlive the activity's
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns early when the theme gives no action bar. Hiding the bar also switches on the
     * translucent status bar, and showing it switches that off again.
     */
    public void setActionBarVisible(boolean visible) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        if (visible) {
            supportActionBar.show();
            setFullScreen(false);
        } else {
            supportActionBar.hide();
            setFullScreen(true);
        }
    }

    /**
     * Asks for the same three permissions that hasCameraAndStoragePermissions checks, under
     * request code 998.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                998);
    }

    @TargetApi(19)
    public void setFullScreen(boolean enabled) {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19) on, so older devices keep the
        // window unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;
        if (enabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Disabling clears the translucent-status bit through the window attributes and also
            // clears FLAG_LAYOUT_NO_LIMITS.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void addTopView(ViewGroup topViewContainer) {
        // Emptying the container first means a repeat call swaps the view instead of stacking a
        // second one.
        if (topViewContainer.getChildCount() > 0) {
            topViewContainer.removeAllViews();
        }
        topViewContainer.addView(adManager.getTopView(this));
    }

    public void addBottomView(ViewGroup bottomContainer) {
        // Same replace-then-add pattern as addTopView, using the ad manager's bottom view.
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.removeAllViews();
        }
        bottomContainer.addView(adManager.getBottomView(this));
    }

    /**
     * The activity starts at once; the delay only travels as the _loading_time extra.
     */
    public void startActivityDelayed(Class<?> activity, long delay) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("_loading_time", delay);
        startActivity(intent);
    }

    /**
     * Reuses the on-screen child when the position is visible; otherwise the adapter builds a
     * fresh view with no convertView. Any content other than a GridView or ListView yields null.
     */
    public View getListItemView(int position, Object content) {
        if (content instanceof GridView) {
            final GridView mGrid = (GridView) content;
            final int first = mGrid.getFirstVisiblePosition();
            // last is inclusive. Example: first visible 10 with 5 children gives last 14; position
            // 12 returns child 2, while position 20 goes to the adapter.
            final int last = mGrid.getChildCount() + first - 1;
            if (position < first || position > last) {
                return mGrid.getAdapter().getView(position, null, mGrid);
            } else {
                return mGrid.getChildAt(position - first);
            }
        } else
            if (content instanceof ListView) {
            final ListView mList = (ListView) content;
            final int first = mList.getFirstVisiblePosition();
            final int last = mList.getChildCount() + first - 1;
            if (position < first || position > last) {
                return mList.getAdapter().getView(position, null, mList);
            } else {
                return mList.getChildAt(position - first);
            }
        }
        return null;
    }

    public void setupToolbarWithBack(int resId, String title, boolean homeAsUp) {
        toolbar = findViewById(resId);
        // setSupportActionBar installs its own navigation listener on the toolbar, replacing this
        // one.
        toolbar.setNavigationOnClickListener(view -> finish());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setTitle(title);
        if (homeAsUp) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            // Set again after setSupportActionBar so that the back arrow finishes the activity.
            toolbar.setNavigationOnClickListener(view -> finish());
        }
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Null layouts and layouts with no children are left alone.
     */
    public void clearLayout(LinearLayout linearLayout) {
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
    }

    public void setViewHidden(View v, boolean hidden) {
        if (hidden) {
            // GONE also drops the view from layout, so neighbours take its space; VISIBLE restores
            // it.
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onConfirmListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", onConfirmListener);
        // Cancel gets a null listener, so it only closes the dialog; the caller's listener runs
        // for OK alone.
        builder.setNegativeButton("Cancel", null);

        builder.create().show();
    }

    /**
     * Inner (non-static) class, so it can write selectedAction and call the activity's helpers.
     * Each instance carries one button type plus the source tag and path that it passes to the
     * next screen.
     */
    public class DashboardClickListener implements View.OnClickListener {
        public int buttonType;
        public String sourceFrom;
        public String path;

        public DashboardClickListener(int buttonType, String sourceFrom, String path) {
            this.buttonType = buttonType;
            this.sourceFrom = sourceFrom;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            selectedAction = buttonType;
            switch(buttonType) {
                // Import mode (6) only closes the sheet; doNothing is empty.
                case importMode:
                    doNothing();
                    dismissBottomSheet();
                    break;
                case 4: {
                    AnalyticsLogger.logEvent(BaseScanActivity.this, "AN_DASHBOARD_PICK_CAMERA");
                    //crop with camera
                    if (hasCameraAndStoragePermissions()) {
                        openCropper(buttonType, sourceFrom, path);
                        dismissBottomSheet();
                    } else {
                        requestPermission();
                    }
                    break;
                }
                case 5: {
                    AnalyticsLogger.logEvent(BaseScanActivity.this, "AN_DASHBOARD_BUTTON_SCAN_GALLERY");
                    //import image
                    if (hasCameraAndStoragePermissions()) {
                        // Gallery import takes the same permission path as the camera branch,
                        // passing 5 instead of 4 as selectContent.
                        openCropper(buttonType, sourceFrom, path);
                        dismissBottomSheet();
                    } else {
                        requestPermission();
                    }
                    break;
                }
                // Add-new opens the chooser without a permission check and leaves the bottom sheet
                // open. Codes outside 4 to 7 only update selectedAction.
                case addNewMode:
                    AnalyticsLogger.logEvent(BaseScanActivity.this, "AN_DASHBOARD_BUTTON_ADDNEW");
                    Intent intent = new Intent(BaseScanActivity.this, ShowChooserActivity.class);
                    intent.putExtra("intent_from", sourceFrom);
                    intent.putExtra("path", path);
                    startActivity(intent);
                    break;
            }
        }
    }

    public final void doNothing() {}
}
