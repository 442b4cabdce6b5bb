/*
 * Shows a cropped scan read from the uri in the intent and lets the user turn it a quarter at a
 * time or pick a filter from a horizontal thumbnail strip. Done saves whatever the ImageView shows
 * as a jpg under a .CAM_SCAN_3 folder in Pictures while the processing screen runs. The field
 * bitmap keeps the unfiltered image, rotated in step with the view, and every filter is drawn from
 * it. When processing returns RESULT_OK for request 991, the screen goes back to the main activity
 * with the saved folder path. filterMode decides whether the apply menu item shows, and
 * filterPanelVisible tracks the strip.
 */
package camera.scanner.v3.editing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.processing.ProcressingActivity;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import app.base.AnalyticsLogger;
import app.base.BaseScanActivity;
import app.editing.ui.EditCameraUriListener;
import app.editing.ui.EditGalleryUriListener;
import app.editing.ui.EditImageUriListener;
import app.editing.ui.FilterThumbnailAdapter;
import app.filters.FilterEffect;
import app.rotation.ImageSaver;

import java.io.File;
import java.util.HashSet;

public class EditActivityV3 extends BaseScanActivity {
    public ImageView image;
    public RelativeLayout layout_bottom;
    public LinearLayout layout_filter;
    public LinearLayout rl_filter;
    public RecyclerView rv;
    public ProgressBar mProgressBar;
    public Uri uri;
    public HashSet<File> scannedFiles;
    /**
     * This is the unfiltered base image. onRotate turns it along with the view, and each filter
     * choice is drawn from it, so filters replace each other instead of stacking.
     */
    public Bitmap bitmap;
    public Bitmap rotatedBitmap;
    /**
     * This holds "_from_folder", "_from_file" or null, which picks the target folder and the uri
     * listener in saveDocument.
     */
    public String comingFrom;
    public String filePathForEdit;
    /**
     * This is sent to the main screen as "_open_last_save_file". It stays null if the user leaves
     * before saving.
     */
    public String savedPath;
    public boolean filterMode = false;
    /**
     * This starts true to match the layout, so the hideFilterPanel call in onCreate really hides
     * the strip and clears the flag.
     */
    public boolean filterPanelVisible = true;
    public Intent intent;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_edit_v3;
    }

    /**
     * Setting filterMode before invalidateOptionsMenu lets onPrepareOptionsMenu show the apply
     * item on the rebuilt menu.
     */
    public void onFilter(View v) {
        filterMode = true;
        invalidateOptionsMenu();
        toggleFilterPanel();
        AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_FILTER");
    }

    public void onBack() {
        hideFilterPanel();
        showConfirmDialog("Alert!", "Do you want to exit ? All progress will be lost !", (dialog, which) -> {
            returnToMain(false);
        });
        AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_BACK_BTN");
    }

    /**
     * super is not called, so system back leaves only through the dialog's confirm, which calls
     * returnToMain(false).
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog("Alert!", "Do you want to exit ? All progress will be lost !", (dialog, which) -> {
            returnToMain(false);
        });
    }

    public void onRotate(View v) {
        hideFilterPanel();
        Bitmap oldBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        // This class never sets the view's rotation, so each tap uses the view's rotation plus 90
        // and turns the shown image a further quarter. For example, a 100x50 bitmap becomes
        // 50x100.
        matrix.postRotate(image.getRotation() + 90);
        // The shown image is rotated as it stands, with any filter kept; the BitmapDrawable cast
        // holds because this class sets the image only with setImageBitmap.
        rotatedBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
        // Later filter choices start from the unfiltered bitmap, turned the same way.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        image.setImageBitmap(rotatedBitmap);
        AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_ROTATE_BTN");
    }

    public void onDone(View v) {
        hideFilterPanel();
        saveDocument();
        AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_APPLY_BTN");
    }

    /**
     * This leaves filter mode, but the filtered image stays shown and is what Done saves.
     */
    public void onFilterBack(View v) {
        filterMode = false;
        invalidateOptionsMenu();
        hideFilterPanel();
        layout_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * The processing screen starts before the save. The bitmap saved is the one currently
     * displayed, so rotation and filter are both kept.
     */
    public final void saveDocument() {
        ImageSaver imageSaver = new ImageSaver(this);
        startProcessingActivity();
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        if (comingFrom != null) {
            if (comingFrom.equals("_from_folder")) {
                // New scans get a fresh folder such as "New Scan_123". The file name takes its own
                // currentTimeMillis call, so the two numbers can differ.
                String child = "New Scan_" + Long.toString(System.currentTimeMillis());
                String directory = ".CAM_SCAN_3/" + child;
                savedPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory).getPath();
                imageSaver.saveImage(bitmap, directory, System.currentTimeMillis() + ".jpg", new EditCameraUriListener(this));
            } else if (comingFrom.equals("_from_file")) {
                // Keep saving into the folder of the file being edited
                String name = filePathForEdit.split(".CAM_SCAN_3/")[1];
                String directory = ".CAM_SCAN_3/" + name;
                savedPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory).getPath();
                imageSaver.saveImage(bitmap, directory, System.currentTimeMillis() + ".jpg", new EditGalleryUriListener(this));
            }
        } else {
            String child = "New Scan_" + Long.toString(System.currentTimeMillis());
            String directory = ".CAM_SCAN_3/" + child;
            savedPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory).getPath();
            imageSaver.saveImage(bitmap, directory, System.currentTimeMillis() + ".jpg", new EditImageUriListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 991 is the request code of the processing screen
        if (requestCode == 991 && resultCode == RESULT_OK) {
            returnToMain(true);
            Toast.makeText(EditActivityV3.this, "Document saved successfully", Toast.LENGTH_SHORT).show();
            showNavigationFullAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup topView = findViewById(R.id.adsbanner);
        addTopView(topView);
        // Extras are required. Any missing extra or unreadable uri throws, and the screen closes.
        try {
            intent = getIntent();
            comingFrom = intent.getExtras().getString("intent_coming_from");
            filePathForEdit = intent.getExtras().getString("_file_path_for_edit");
            uri = Uri.parse(intent.getExtras().getString("_cropped_image_path"));
            // The whole image is decoded here; an unreadable uri throws and the catch below closes
            // the screen.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            image.setImageBitmap(bitmap);
            scannedFiles = new HashSet<>();
            setupToolbar(R.id.mToolBar, "Edit");
            layout_filter.setSelected(true);
            // This runs after the bitmap is set, so the strip starts hidden and filterPanelVisible
            // becomes false.
            hideFilterPanel();
            setupToolbar(R.id.mToolBar, "Save Document");
            setupFilterList();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    /**
     * invalidateOptionsMenu rebuilds the menu from filter_menu, so outside filter mode the apply
     * item keeps the visibility the resource gives it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (filterMode)
            menu.findItem(R.id.action_apply).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Apply keeps the current filtered image, brings back the bottom bar and drops filter mode
        // so the item hides again.
        if (id == R.id.action_apply) {
            hideFilterPanel();
            layout_bottom.setVisibility(View.VISIBLE);
            filterMode = false;
            invalidateOptionsMenu();
            AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_MENU_FILTER_APPLY");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing happens when the strip is already hidden. It never shows layout_bottom, so callers
     * that need the bar visible set it themselves.
     */
    public final void hideFilterPanel() {
        if (filterPanelVisible) {
            layout_filter.setSelected(false);
            filterPanelVisible = false;
            rl_filter.setVisibility(View.GONE);
        }
    }

    /**
     * The strip and the bottom bar are always shown one at a time: opening the strip hides the
     * bar, and closing it brings the bar back.
     */
    public final void toggleFilterPanel() {
        if (filterPanelVisible) {
            layout_filter.setSelected(false);
            filterPanelVisible = false;
            rl_filter.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_filter.setSelected(true);
            filterPanelVisible = true;
            rl_filter.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity forward and finishes the screens
     * above it, and finish then closes this one.
     */
    public final void returnToMain(boolean fromSave) {
        Intent intent = new Intent(EditActivityV3.this, MainActivityV3.class);
        intent.putExtra("_intent_from_edit_page", fromSave);
        intent.putExtra("_open_last_save_file", savedPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void startProcessingActivity() {
        // The request code 991 must match the check in onActivityResult, or a finished save never
        // returns to the main screen.
        startActivityForResult(new Intent(this, ProcressingActivity.class), 991);
    }

    public final void setupFilterList() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each choice is drawn from the unfiltered, rotated bitmap, and position both picks the
        // filter and names the analytics event, for example "AN_EDITPAGE_FILTER_SELECT_3".
        FilterThumbnailAdapter adapter = new FilterThumbnailAdapter(bitmap, uri, position -> {
            FilterEffect filterEffect = new FilterEffect();
            Bitmap b = AppUtil.applyFilter(filterEffect, EditActivityV3.this, position, bitmap);
            image.setImageBitmap(b);
            AnalyticsLogger.logEvent(EditActivityV3.this, "AN_EDITPAGE_FILTER_SELECT_" + position);
        });
        rv.setAdapter(adapter);
    }
}
