/*
 * Crop screen that loads an image, lets the user adjust the crop area and passes the result to
 * EditActivityV3. onCreate builds a CropPresenter from either a file path or a content type, and
 * the presenter reports back through the CropView callbacks. onFileReady starts a camera capture
 * (request 9) and onRetake starts a gallery pick (request 10); onActivityResult sends those
 * results to rotateOutput or loadFromIntent. Each bitmap that comes back is shown in smartCrop. A
 * crop click crops the image and asks the presenter to save it, and onUriSaved then opens the
 * editor with the saved URI and forwarded extras.
 */
package camera.scanner.v3.cropper.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.base.AnalyticsLogger;
import app.base.BaseScanActivity;
import app.cropper.impl.CropImpl;
import app.cropper.presenter.CropPresenter;
import app.cropper.view.CropView;

import butterknife.ButterKnife;

import camera.scanner.v3.editing.ui.EditActivityV3;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CroppingActivityV3 extends BaseScanActivity implements CropView {
    /**
     * Assigned in onCreate; it stays null if reading the extras throws, and onDestroy checks for
     * that.
     */
    public CropPresenter mPresenter;

    public AVLoadingIndicatorView progressBar;
    public CropImageView smartCrop;
    public Intent incomingIntent;

    @Override
    public int getLayoutResource() {
        return R.layout.cropping_activity_v3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addTopView(findViewById(R.id.adsbanner));
        setupToolbar(R.id.mToolBar, "Crop");

        try {
            incomingIntent = getIntent();
            if (incomingIntent != null) {
                // getInt yields 0 when "selectContent" is absent; if getExtras returns null, the
                // resulting exception is swallowed and mPresenter stays null.
                int selectedContentType = incomingIntent.getExtras().getInt("selectContent");
                // Only the value 7 uses the file-path constructor; every other value, 0 included,
                // is passed to the presenter as a content type.
                if (selectedContentType == 7) {
                    String filePath = incomingIntent.getExtras().getString("_seclected_dir");
                    mPresenter = new CropPresenter(this, new CropImpl(), filePath);
                }  else {
                    mPresenter = new CropPresenter(this, new CropImpl(), selectedContentType);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRetake() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 10 is matched in onActivityResult and handed to mPresenter.loadFromIntent.
        startActivityForResult(intent, 10);

    }


    @Override
    public void onFileReady(File file) {
        // The camera writes its image to the given file through EXTRA_OUTPUT, so request 9 returns
        // no image in its data, and the presenter then rotates its output.
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(in, 9);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // A cancel from either the camera or the gallery closes the screen; other non-OK result
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9) {
                mPresenter.rotateOutput();
            } else if (requestCode == 10) {
                mPresenter.loadFromIntent(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }


    @Override
    public void onRotatedBitmap(Bitmap bitmap) {
        smartCrop.setImageToCrop(bitmap);
    }

    @Override
    public void onImageRotated(Bitmap result) {
        smartCrop.setImageToCrop(result);
    }

    @Override
    public void onUriSaved(Uri resultUri) {
        Intent intent = new Intent(this, EditActivityV3.class);
        intent.putExtra("_cropped_image_path", resultUri.toString());
        // Both values come from the incoming intent's extras, and getString gives null for a
        // missing key.
        intent.putExtra("intent_coming_from", incomingIntent.getExtras().getString("intent_coming_from"));
        intent.putExtra("_file_path_for_edit", incomingIntent.getExtras().getString("_file_path"));
        hideProgress();
        // On API 21 and later the editor opens with a shared-element transition from smartCrop,
        // using the app_name string as the transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, smartCrop, getString(R.string.app_name)).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap means there is nothing to crop, so the screen closes.
        if (bitmap == null) {
            finish();
        } else {
            smartCrop.setImageToCrop(bitmap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down first, and its output is then cleared through clearOutput.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.clearOutput();
        }
    }

    public void onBackClick(View view) {
        finish();
        AnalyticsLogger.logEvent(CroppingActivityV3.this, "AN_CROPING_PAGE_BACK_BUTTON");
    }

    /**
     * The progress indicator and the ad are shown before the crop runs synchronously in this
     * handler; onUriSaved hides the progress once the presenter reports the saved URI.
     */
    public void onCropClick(View view) {
        Toast.makeText(CroppingActivityV3.this, "Processing...", Toast.LENGTH_SHORT).show();
        showProgress();
        showNavigationFullAd();

        Bitmap bitmap = smartCrop.crop();
        mPresenter.saveBitmap(bitmap);
        AnalyticsLogger.logEvent(CroppingActivityV3.this, "AN_CROPING_PAGE_CROP_BUTTON");
    }

    public void showProgress() {
        System.out.println("CroppingActivityV3.showProgress");
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
    }

    public void hideProgress() {
        progressBar.hide();
    }
}
