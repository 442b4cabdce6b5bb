/*
 * Shows one scanned image and lets the user rotate, save, retake, share or export it. onCreate
 * reads the image path from the intent extras and loads that file into content_image with Picasso.
 * rotateClicked builds a turned copy in rotatedBitmap and sets hasUnsavedChanges, which makes the
 * save item visible through invalidateOptionsMenu and onPrepareOptionsMenu. While that flag is
 * set, leaving asks for confirmation and retake is refused. Selecting a menu item writes the
 * rotated copy as a new file, deletes the old one and clears the flag.
 */
package camera.scanner.v3.landing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import camera.scanner.v3.cropper.ui.CroppingActivityV3;
import camera.scanner.v3.processing.ProcressingActivity;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import app.base.AnalyticsLogger;
import app.base.BaseScanActivity;
import app.crop.model.CropModel;
import app.crop.presenter.CropPresenter;
import app.file.selection.FileSelectable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class LandingActivityV3 extends BaseScanActivity implements FileSelectable {
    public ImageView content_image;
    public AVLoadingIndicatorView progressBar;
    public LinearLayout layout_Progress;

    public LinearLayout layout_share;
    public LinearLayout layout_rotate;
    public LinearLayout layout_retake;
    public LinearLayout layout_menu;
    public LinearLayout layout_back;
    public LinearLayout layout_export;

    public CropPresenter mPresenter;
    /**
     * Null until the first rotation; onOptionsItemSelected writes a file only when it is non-null,
     * and onDestroy recycles it.
     */
    public Bitmap rotatedBitmap;
    public File imageFile;
    /**
     * Set by rotateClicked and cleared only after a successful save; it drives the save item's
     * visibility and the confirm dialogs in backClicked, retakeClicked and onBackPressed.
     */
    public boolean hasUnsavedChanges = false;
    public HashSet<File> savedFiles;
    public String folderName;
    public String imagePath;

    /**
     * With unsaved changes, finishing waits for the dialog's positive button; without them the
     * activity finishes at once. The event is logged either way, before the user answers.
     */
    public void backClicked(View view) {
        if (hasUnsavedChanges)
            showConfirmDialog("Alert!", "Please save or else all progress will be lost !", (dialog, which) -> finish());
        else
            finish();

        AnalyticsLogger.logEvent(this,"AN_FILE_ITEM_LANDING_PAGE_BACK");

    }

    public void menuClicked(View view) {
    }

    /**
     * A pending rotation blocks the retake: the dialog only dismisses itself, so the user must
     * save first.
     */
    public void retakeClicked(View view) {
        if (hasUnsavedChanges)
            showConfirmDialog("Alert!", "Please save the rotated document first!", (dialog, which) -> dialog.dismiss());
        else
            startActivity(new Intent(this, CroppingActivityV3.class)
                    .putExtra("selectContent", 7)
                    .putExtra("_seclected_dir", imagePath));

        AnalyticsLogger.logEvent(this,"AN_FILE_ITEM_LANDING_PAGE_RETAKE");

    }

    public void rotateClicked(View view) {
        hasUnsavedChanges = true;
        invalidateOptionsMenu();
        // The cast needs a displayed BitmapDrawable. After the first rotation this is the
        // previously rotated bitmap, so turns add up and four clicks bring the image back to its
        // start.
        Drawable drawable = content_image.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        // getRotation is the view's own rotation, which nothing here changes; at 0 each click
        // turns the bitmap 90 degrees clockwise.
        matrix.postRotate(content_image.getRotation() + 90);

        // The 90 degree matrix swaps width and height, e.g. a 1000 x 1500 bitmap comes back as
        // 1500 x 1000.
        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        content_image.setImageBitmap(rotatedBitmap);

        AnalyticsLogger.logEvent(this,"AN_FILE_ITEM_LANDING_PAGE_ROTATE");

    }

    /**
     * Shares imageFile as a file Uri; after a save this is the rotated file, so the shared image
     * never includes an unsaved rotation.
     */
    public void shareClicked(View view) {
        Uri fileUri = Uri.fromFile(imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));

        AnalyticsLogger.logEvent(this,"AN_FILE_ITEM_LANDING_PAGE_SHARE");

    }

    public void onExportClicked(View view) {
        ArrayList<String> shareList=new ArrayList<>();
        imageFile.setReadable(true, false);
        Uri uri = Uri.fromFile(imageFile);
        shareList.add(uri.toString());
        HashSet<File> hashSet=new HashSet<>();
        hashSet.add(new File(uri.getPath()));

        Intent intent=new Intent(this,ShareDetails.class);
        intent.putExtra("shareList",shareList);
        intent.putExtra("hashset", hashSet);
        intent.putExtra("title","Export as");
        startActivity(intent);

        AnalyticsLogger.logEvent(this,"AN_FILE_ITEM_LANDING_EXPORT");
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as backClicked, but the positive button runs the default back
        // handling, and no event is logged here.
        if (hasUnsavedChanges)
            showConfirmDialog("Alert!", "Please save or else all progress will be lost !", (dialog, which) -> super.onBackPressed());
        else
            super.onBackPressed();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_crop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ViewGroup adContainer = findViewById(R.id.adsbanner);
        addTopView(adContainer);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extras bundle or path ends in the catch below, which only prints;
            // imageFile, mPresenter and savedFiles then stay null.
            try {
                imagePath = intent.getExtras().getString("_seclected_dir");
                folderName = intent.getExtras().getString("_selected_folder_name");
                imageFile = new File(imagePath);
                mPresenter = new CropPresenter(this, new CropModel(), imageFile);
                savedFiles = new HashSet<>();
                savedFiles.add(imageFile);
                setupToolbar(R.id.mToolBar, imageFile.getName());
            } catch (Exception ex) {
                System.out.println("here is the exception " + ex);
            }
        }
        // Picasso loads asynchronously, so the image may appear after onCreate returns;
        // rotateClicked needs it on screen.
        Picasso.get().
                load(imageFile).into(content_image);
        showNavigationFullAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.landing_menu, menu);
        return true;
    }

    /**
     * The selected item's id is not checked: any item starts the save when a rotation is pending,
     * and the ad is shown in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving happens only after a rotation. The rotated bitmap is written as a new JPEG at
        // quality 100, and the original file is deleted once that write succeeded; a failed write
        // keeps the original, removes the new file and says so.
        if (rotatedBitmap != null) {
            // The new name is the save time in milliseconds, in the original's folder, e.g.
            // <folder>/1700000000000.jpg.
            File rotatedFile = new File(imageFile.getParentFile(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(rotatedFile)) {
                if (!rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                    throw new IOException("JPEG not written: " + rotatedFile);
                fos.flush();
                fos.close();
                // The original is removed only here, after compress returned true, so a failed
                // write never loses it.
                imageFile.delete();
                imageFile = rotatedFile;
                // 750 ms is passed as the delay.
                startActivityDelayed(ProcressingActivity.class, 750L);
                hasUnsavedChanges = false;
                invalidateOptionsMenu();
                // Points imagePath at the new file so a later retake opens the saved rotation.
                imagePath=imageFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                rotatedFile.delete();
                showToast("Failed to save the rotated document");
            }
        }
        showNavigationFullAd();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only makes the item visible; nothing here hides it when the flag is false.
        if (hasUnsavedChanges) {
            menu.findItem(R.id.action_save).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (rotatedBitmap != null) {
            // Frees the rotated copy's pixel memory, and the null keeps later code from touching a
            // recycled bitmap.
            rotatedBitmap.recycle();
            rotatedBitmap = null;
        }
    }

}
