/*
 * Checks the image-source chooser when it is opened with the extras the dashboard's add button
 * passes. Each source forwards those extras to CroppingActivityV3 for a result with request code
 * 999, with selectContent 4 for the camera and 5 for the gallery. Without permissions, a source
 * click requests camera and storage access under code 998 instead. A denial with a rationale shows
 * a dialog that asks again, and a full grant then opens the source that was clicked.
 */
package camera.scanner.v3.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import camera.scanner.v3.cropper.ui.CroppingActivityV3;

import com.microapps.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowChooserActivityTest {

    /**
     * The permissions requested together under code 998; the result arrays in the tests give one
     * grant value per entry, in this same order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The chooser as the dashboard's add button opens it. */
    static ShowChooserActivity open() {
        return Robolectric.buildActivity(ShowChooserActivity.class, new Intent()
                .putExtra("intent_from", "_from_folder").putExtra("path", "NA")).setup().get();
    }

    /**
     * Pops the next for-result start and checks its target, its request code and the three
     * forwarded extras. Only selectContent tells the two sources apart.
     */
    static void assertCropper(ShowChooserActivity a, int selectContent) {
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CroppingActivityV3.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(999, crop.requestCode);
        assertEquals(selectContent, crop.intent.getIntExtra("selectContent", 0));
        assertEquals("_from_folder", crop.intent.getStringExtra("intent_coming_from"));
        assertEquals("NA", crop.intent.getStringExtra("_file_path"));
    }

    @Test
    public void cameraAndGalleryOpenTheCropperWithTheDashboardExtras() {
        // Granting all three up front lets each click go straight to the cropper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ShowChooserActivity a = open();
        a.findViewById(R.id.layoutCamera).performClick();
        assertCropper(a, 4);
        a.findViewById(R.id.layout_Gallery).performClick();
        assertCropper(a, 5);
    }

    @Test
    public void permissionResult998OpensTheChosenSourceOrAsksAgain() {
        ShowChooserActivity a = open();
        a.findViewById(R.id.layout_Gallery).performClick();
        // Without the permissions, the gallery click requests them instead of opening anything.
        assertEquals(998, shadowOf(a).getLastRequestedPermission().requestCode);

        int d = PackageManager.PERMISSION_DENIED;
        // The rationale flag is set for the camera permission only; with all three denied, that is
        // enough for the explanation dialog to appear.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        a.onRequestPermissionsResult(998, PERMISSIONS, new int[]{d, d, d});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(998, shadowOf(a).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int g = PackageManager.PERMISSION_GRANTED;
        // Granting all three for 998 opens the gallery, the source clicked earlier, so
        // assertCropper expects 5.
        a.onRequestPermissionsResult(998, PERMISSIONS, new int[]{g, g, g});
        assertCropper(a, 5);
    }
}
