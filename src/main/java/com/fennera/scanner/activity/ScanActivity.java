/*
 * Turns a picked, photographed or existing image into a cropped document file. onCreate reads the
 * extras after initViews, then either decodes doc_path into the crop view or starts the gallery
 * picker or camera chosen by selectContent. Picker and camera results arrive in onActivityResult
 * and pass through setCropBitmap into cropImageView. The crop row calls saveToBucket and finishes
 * with RESULT_OK once a uri comes back. ScanRotateTask turns the crop view's bitmap in 90-degree
 * steps using the rotation field.
 */
package com.fennera.scanner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import app.scanner.ui.handlers.ScanBackClickListener;
import app.scanner.ui.handlers.ScanCancelClickListener;
import app.scanner.ui.handlers.ScanRotateClickListener;
import app.base.StorageFragment;
import app.rotation.ImageSaver;
import app.share.BitmapUtils;
import app.ui.scanner.ScanSourceActivity;

import com.microapps.scanner.R;

import java.io.File;
import java.io.IOException;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Receives a picked, photographed or retaken image, shows it in a CropImageView and saves the
 * cropped result into the bucket folder (over doc_path on a retake), then returns RESULT_OK.
 */
public class ScanActivity extends ScanSourceActivity {
    public LinearLayout cropLayout;
    public LinearLayout layout_rotate;
    public CropImageView cropImageView;
    /**
     * Total angle kept by ScanRotateTask, which leaves it between 90 and 360 after each run.
     */
    public int rotation = 0;
    /**
     * Decides both the starting path in onCreate and the file saveToBucket writes.
     */
    public boolean fromRetake;
    /**
     * Folder name under CAM_SCAN_DIR for new crops; not used on a retake.
     */
    public String bucketName;
    public String docPath;
    /**
     * Set by openCamera and read when request code 2 returns, so the camera must have been started
     * from this instance first.
     */
    public File captureFile;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    public final int getSelectContent() {
        // Returns 0 when the extra is missing; openSelectedSource compares the value with
        // optionGallery and optionCamera.
        return getIntent().getIntExtra("selectContent", 0);
    }

    public void openImagePicker() {
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        pictureActionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pictureActionIntent.setType("image/*");
        // Request code 1 makes onActivityResult decode the picked content uri with decodeUri.
        startActivityForResult(
                pictureActionIntent, 1);
    }

    /**
     * Request code 2: the camera app writes the photo to captureFile.
     */
    public void openCamera() {
        captureFile = new File(getExternalCacheDir(), "capture.jpg");
        // The camera writes to one fixed file in the external cache, so each capture overwrites
        // the previous one.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile)), 2);
    }

    /**
     * Decodes at full size (inSampleSize 1) from a read-only descriptor, which try-with-resources
     * closes after decoding; failure to open it reaches the caller as an IOException.
     */
    public final Bitmap decodeUri(Uri selectedImage)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        try (AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(selectedImage, "r")) {
            return BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap b = null;
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                b = decodeUri(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                b = null;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Reads the file the camera wrote to captureFile.
            b = BitmapFactory.decodeFile(captureFile.getPath());
        }


        // Other request codes and cancelled results leave b null, so the crop view keeps its
        // current image.
        if (b != null) {
            setCropBitmap(b);
        }

    }

    /**
     * Returns null when BitmapUtils.loadBitmap throws IOException, and setImageToCrop then
     * receives null.
     */
    public final Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.loadBitmap(this, uri);
            new File(uri.getPath());
        } catch (IOException e) {
            System.out.println("exception for getBitmap " + e);
        }
        return bitmap;
    }

    public void setCropBitmap(Bitmap bitmap) {
        // The bitmap is stored through MediaStore and read back from that uri; it is recycled
        // right after insertion, so callers must not use it again.
        Uri uri = BitmapUtils.insertIntoMediaStore(this, bitmap);
        bitmap.recycle();
        cropImageView.setImageToCrop(loadBitmap(uri));
    }

    public final void openSelectedSource() {

        // optionGallery opens the picker and optionCamera the camera; any other value leaves the
        // crop view empty.
        if (getSelectContent() == optionGallery) {
            openImagePicker();
        } else if (getSelectContent() == optionCamera) {
            openCamera();
        }

    }

    public final void initViews() {


        LinearLayout layout_share = findViewById(R.id.layout_share);
        LinearLayout layout_delete = findViewById(R.id.layout_delete);
        // layout_delete gets the back handler and layout_share the cancel handler.
        layout_delete.setOnClickListener(new ScanBackClickListener(ScanActivity.this));
        layout_share.setOnClickListener(new ScanCancelClickListener(ScanActivity.this));

        cropLayout = findViewById(R.id.layout_crop);
        layout_rotate = (LinearLayout) findViewById(R.id.layout_rotate);
        LinearLayout layout_delete_ = (LinearLayout) findViewById(R.id.layout_delete);
        layout_rotate.setOnClickListener(new ScanRotateClickListener(ScanActivity.this));
        cropLayout.setOnClickListener(new CropClickListener());
        cropImageView = findViewById(R.id.polygonView1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first because the retake branch below passes its decoded file
        // straight to cropImageView.
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            fromRetake = intent.getExtras().getBoolean("from_retake");
            // Used by saveToBucket to name the folder for a new crop.
            bucketName = intent.getExtras().getString("_key_bucket_name_");
            // A retake does not open the picker; it crops the document again.
            if (fromRetake) {
                docPath = intent.getExtras().getString("doc_path");
                cropImageView.setImageToCrop(BitmapFactory.decodeFile(docPath));
            } else {
                openSelectedSource();
            }
        }
    }

    /**
     * Click handler of cropLayout, registered in initViews.
     */
    private class CropClickListener implements View
            .OnClickListener {

        public CropClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Saves only when canRightCrop() is true and crop() returns a bitmap. A saved crop ends
            // the screen with RESULT_OK.
            if (cropImageView.canRightCrop()) {
                Bitmap cropped = null;
                cropped = cropImageView.crop();

                if (cropped != null) {
                    Uri uris = null;
                    uris = saveToBucket(cropped);
                    if (uris == null) {
                        System.out.println("uris totally null");
                    } else {
                        System.out.println("uris totally not null");
                        // LandingActivity_V3 waits for this RESULT_OK on request code 199 and then
                        // closes itself.
                        setResult(RESULT_OK);
                        finish();
                    }


                }

            }
        }
    }


    /**
     * Writes the crop as a new JPG of the bucket folder, or over doc_path on a retake. Returns the
     * saved file's uri, or null when the write failed.
     */
    public final Uri saveToBucket(Bitmap bitmap) {
        // Example: bucketName "Docs" gives CAM_SCAN_DIR/Docs/<millis>.jpg saved under
        // ".CAM_SCAN_3/Docs"; on a retake the docPath file name and its parent folder name are
        // reused.
        File file = fromRetake ? new File(docPath) : new File(StorageFragment.CAM_SCAN_DIR + "/" + bucketName, System.currentTimeMillis() + ".jpg");
        final Uri[] saved = new Uri[1];
        // The one-element array lets the lambda store the uri. saved[0] is read right after
        // saveImage returns, so it is non-null only if the callback ran before that.
        new ImageSaver(this).saveImage(bitmap, ".CAM_SCAN_3/" + file.getParentFile().getName(), file.getName(), uri -> saved[0] = uri);
        return saved[0];
    }

    /**
     * Being an inner class, the task reads and updates ScanActivity's rotation and cropImageView
     * directly.
     */
    public class ScanRotateTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog mProgressBar;

        public ScanRotateTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            mProgressBar = new ProgressDialog(ScanActivity.this);
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressBar.setTitle("Processing...");
            mProgressBar.show();


        }


        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Only sleeps; all bitmap work runs in onPostExecute on the main thread.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {


            super.onPostExecute(aVoid);
            // The counter keeps the total angle. For example, 270 becomes 360, and the next run
            // turns that into 0 and then 90. The image in the crop view turns by 90 each run.
            rotation = rotation % 360;
            final float angle = rotation;

            rotation = rotation + 90;
            Bitmap bitmap = cropImageView.getBitmap();
            // With no bitmap in the crop view nothing turns, yet rotation has already advanced by
            // 90.
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation - angle);
                // Filtering is on for the rotated copy, which replaces the image being cropped.
                cropImageView.setImageToCrop(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            }

            if (mProgressBar != null) {
                // cancel closes the spinner shown in onPreExecute.
                mProgressBar.cancel();
            }

        }
    }


}
