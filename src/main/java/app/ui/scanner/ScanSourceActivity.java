/*
 * Base activity for screens that start a scan. A bottom sheet offers camera or gallery, the chosen
 * code goes into selectedOption, and ScanActivity starts only once the camera, storage and
 * phone-state permissions are all granted. Otherwise requestPermission asks with code 998, and
 * onRequestPermissionsResult resumes with the stored option or offers a retry dialog. Subclasses
 * supply the layout through getContentLayout.
 */
package app.ui.scanner;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.fennera.scanner.activity.ScanActivity;
import com.microapps.scanner.R;

public abstract class ScanSourceActivity extends AppCompatActivity  {
    /**
     * These final ints are constant variables, so they can serve as case labels in
     * OptionClickListener. The chosen value is also sent to ScanActivity as the selectContent
     * extra.
     */
    public final int optionOther = 6;
    public final int optionGallery = 5;
    public final int optionCamera = 4;
    public final int optionBatch = 7;
    /**
     * 0 matches no option. It is set on each option click and read again when permission results
     * arrive.
     */
    public int selectedOption = 0;
    /**
     * Null until showBottomSheet runs; startScanActivity sends it as the bucket name extra.
     */
    public String bucketName;

    /**
     * All four checks must return PackageManager.PERMISSION_GRANTED. This set must match the
     * array sent in requestPermission.
     */
    public final boolean hasAllPermissions() {
        // Permissions are granted per app, so the application context gives the same answer as the
        // activity.
        int camerapermission = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.CAMERA);
        int writeStoragePermission = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int statePermission = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        return camerapermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED
                && readStoragePermission == PackageManager.PERMISSION_GRANTED && statePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Saves name for the later scan start, then builds a bottom sheet with camera and gallery
     * entries. Each entry gets its own option code, so the click handler knows which source was
     * picked.
     */
    public void showBottomSheet(String name) {
        bucketName = name;
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        LinearLayout layoutCamera = (LinearLayout) view.findViewById(R.id.layoutCamera);
        LinearLayout layout_Gallery = (LinearLayout) view.findViewById(R.id.layout_Gallery);
        // The font is loaded from assets each time the sheet is shown and applied to all three
        // labels.
        Typeface my_font = Typeface.createFromAsset(this.getAssets(), "fonts/sfuitext_regular.ttf");
        TextView tvNewDocument = (TextView)view.findViewById(R.id.tv_newDoc);
        TextView tvScanCamera = (TextView)view.findViewById(R.id.tv_scanCamera);
        TextView tvScanGallery = (TextView)view.findViewById(R.id.tv_scanGallery);
        tvNewDocument.setTypeface(my_font);
        tvScanCamera.setTypeface(my_font);
        tvScanGallery.setTypeface(my_font);
        layoutCamera.setOnClickListener(new OptionClickListener(optionCamera));
        layout_Gallery.setOnClickListener(new OptionClickListener(optionGallery));
        // A new dialog is created on every call and none is kept, so nothing here can dismiss it
        // later.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Empty action run for the optionOther code.
     */
    public final void placeholderAction(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentLayout runs inside onCreate, so it must not depend on state that a subclass
        // sets later in its own onCreate.
        setContentView(getContentLayout());
    }

    public abstract int getContentLayout();

    /**
     * An inner class, so it can write selectedOption and call the activity's permission and start
     * methods directly.
     */
    private class OptionClickListener implements View.OnClickListener {
        public OptionClickListener(int option) {
            this.option = option;
        }
        public int option;
        @Override
        public void onClick(View v) {
            // Stored before the permission check, so onRequestPermissionsResult can start the same
            // option after a grant.
            selectedOption = option;
            switch (this.option) {
                // Camera and gallery take the same path; only the option code sent to ScanActivity
                // differs.
                case optionCamera:
                    if (hasAllPermissions()) {
                        startScanActivity(this.option);
                    } else {
                        requestPermission();
                    }
                    break;
                case optionGallery:
                    if (hasAllPermissions()) {
                        startScanActivity(this.option);
                    } else {
                        requestPermission();
                    }
                    break;
                // Other codes, including optionBatch, match no case and do nothing.
                case optionOther:
                    placeholderAction();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 998 is the code used in requestPermission. An empty result array, which an interrupted
        // request can produce, is skipped.
        if (requestCode == 998 && grantResults.length > 0) {
            // The results follow the order of the requested array: camera, write storage, read
            // storage, phone state, so indexes 0 to 3 map to those.
            boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean readStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean readPhoneStatePermission = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            if (cameraPermission && writeStoragePermission &&
                    readStoragePermission && readPhoneStatePermission) {
                // Resumes with the option saved at click time; for example, a gallery click (code
                // 5) that needed the request opens as gallery.
                startScanActivity(selectedOption);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // Reached only when the system says a camera rationale should be shown. After
                // "don't ask again" that check is false, so no dialog appears.
                showAlertDialog("You need to allow access to all the permissions",
                        new PermissionRetryListener(this));
            }
        }
    }

    /**
     * The order of this array fixes the indexes read in onRequestPermissionsResult, and 998 is the
     * code that method checks.
     */
    public final void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 998);
    }

    /**
     * The parameter shadows the field of the same name, so the caller's value is sent, while
     * bucketName comes from the field set by showBottomSheet. Request code 999 tags the result
     * coming back from ScanActivity.
     */
    public final void startScanActivity(int selectedOption) {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("_key_bucket_name_", bucketName);
        intent.putExtra("selectContent", selectedOption);
        startActivityForResult(intent, 999);
    }

    /**
     * OK runs the given listener, such as the permission retry. Cancel has no listener, so it only
     * closes the dialog.
     */
    public final void showAlertDialog(String message, DialogInterface.OnClickListener positiveClickListener) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", positiveClickListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}
