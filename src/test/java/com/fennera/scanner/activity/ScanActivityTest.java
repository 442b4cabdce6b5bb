/*
 * Tests ScanActivity's three ways in: a picked image, a camera photo, and a retake of a saved
 * page. Each test waits for the activity to start its request, answers it, then presses crop
 * through crop(). crop expects the activity to finish with RESULT_OK, and each test expects
 * exactly one file in the "Doc" bucket afterwards. The bucket name matches the _key_bucket_name_
 * extra the first two tests send.
 */
package com.fennera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.base.StorageFragment;

import com.microapps.scanner.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    File bucket = new File(StorageFragment.CAM_SCAN_DIR, "Doc");

    @Before
    public void start() {
        OldScreens.platform();
        // Recreated after platform() because its clear deletes bucket folders directly under
        // CAM_SCAN_DIR.
        bucket.mkdirs();
    }

    /** As ScanSourceActivity.startScanActivity sends it. */
    static ScanActivity open(Intent intent) {
        // The caller's intent has no component, so setClass targets it. setup() runs create, start
        // and resume before the test looks at it.
        return Robolectric.buildActivity(ScanActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup().get();
    }

    static void crop(ScanActivity activity) {
        activity.findViewById(R.id.layout_crop).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void pickedImageIsCroppedIntoTheBucket() throws Exception {
        // The test expects selectContent 5 to start an ACTION_GET_CONTENT pick right away.
        ScanActivity activity = open(new Intent().putExtra("_key_bucket_name_", "Doc").putExtra("selectContent", 5));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = OldScreens.writeImage(new File(activity.getCacheDir(), "picked.jpg"), 60, 30);
        // Sending the result back with the same intent matches the request code the activity used,
        // so its result handler loads the picked file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(activity.cropImageView.getBitmap());
        crop(activity);
        assertEquals(1, bucket.listFiles().length);
    }

    @Test
    public void cameraPhotoIsCroppedIntoTheBucket() throws Exception {
        // The test expects selectContent 4 to start ACTION_IMAGE_CAPTURE instead.
        ScanActivity activity = open(new Intent().putExtra("_key_bucket_name_", "Doc").putExtra("selectContent", 4));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to the EXTRA_OUTPUT path the activity chose, and the result data is
        // null. The activity must read the photo from that path.
        OldScreens.writeImage(new File(camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()), 50, 40);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(activity);
        assertEquals(1, bucket.listFiles().length);
    }

    @Test
    public void retakeCropsTheDocumentAgainInPlace() throws Exception {
        File page = OldScreens.writeImage(new File(bucket, "page.jpg"), 40, 20);
        ScanActivity activity = open(new Intent().putExtra("from_retake", true).putExtra("doc_path", page.getPath()));
        // The page is 40 x 20, so before rotating the crop view shows width 40.
        assertEquals(40, activity.cropImageView.getBitmap().getWidth());
        activity.findViewById(R.id.layout_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A quarter turn swaps the sides, so the width becomes 20.
        assertEquals(20, activity.cropImageView.getBitmap().getWidth());
        crop(activity);
        assertEquals(1, bucket.listFiles().length);
        // The bucket still holds one file and page.jpg now decodes 20 wide, so the cropped result
        // replaced the page in place.
        assertEquals(20, BitmapFactory.decodeFile(page.getPath()).getWidth());
    }
}
