/*
 * Shows a bottom-sheet chooser for a new document, with a camera row and a gallery row plus a
 * banner ad. Each row is handled by a DashboardClickListener (codes 4 and 5) that receives the
 * intent_from and path extras. The answer to permission request 998 then decides between opening
 * the cropper with selectedAction, posting ActionItem 25, or showing a permission dialog.
 */
package camera.scanner.v3.dashboard.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyvabex.listeners.InterstitialAdManager;

import app.base.BaseScanActivity;
import app.dashboard.listeners.PermissionDialogListener;
import app.model.ActionItem;

import com.microapps.scanner.R;

import org.greenrobot.eventbus.EventBus;

public class ShowChooserActivity extends BaseScanActivity {

    /**
     * Both are copied from the launch intent and are null when the extra is absent. They are
     * passed on unchanged to the listeners and to openCropper.
     */
    public String intentFrom, path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet_dialog);
        if (getIntent() != null) {
            intentFrom = getIntent().getStringExtra("intent_from");
            path = getIntent().getStringExtra("path");
        }

        LinearLayout layoutCamera = findViewById(R.id.layoutCamera);
        LinearLayout layoutGallery = findViewById(R.id.layout_Gallery);
        // The Roboto regular font from assets is applied only to the title text.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
        ((TextView) findViewById(R.id.tv_newDoc)).setTypeface(type);

        LinearLayout adsLayout = findViewById(R.id.adsbanner);
        // A banner view from InterstitialAdManager fills the adsbanner slot.
        adsLayout.addView(InterstitialAdManager.getInstance().getBannerView(this));

        layoutCamera.setOnClickListener(new DashboardClickListener(4, intentFrom, path));
        layoutGallery.setOnClickListener(new DashboardClickListener(5, intentFrom, path));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 998 is requested by the camera and gallery rows above.
        if (requestCode == 998 && grantResults.length > 0) {
            // The results are read in request order. All three granted opens the cropper with the
            // row's choice. If only the second is granted, the dashboard reloads (25).
            boolean result1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean result2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean result3 = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            if (result1 && result2 && result3) {
                // selectedAction is inherited and is not set in this class.
                openCropper(selectedAction, intentFrom, path);
            } else if (result2) {
                EventBus.getDefault().postSticky(new ActionItem(25, permissions, grantResults));
            } else {
                // When a camera rationale is still allowed, a dialog handled by
                // PermissionDialogListener is shown. Otherwise nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showConfirmDialog("", "You need to allow access to all the permissions", new PermissionDialogListener(this));
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutResource() {
        // Returns 0, since the layout is set directly with setContentView in onCreate.
        return 0;
    }
}
