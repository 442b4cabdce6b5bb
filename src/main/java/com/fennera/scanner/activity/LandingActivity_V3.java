/*
 * Shows one scanned image with share, rotate, note, retake and menu actions, and every action
 * reads imagePath as shared state. onCreate takes the path from the launching intent. A
 * home-screen shortcut launch also supplies section and relativePos, and the file is then loaded
 * into content_image. Rotation runs through RotateImageTask, which reads and advances the rotation
 * field and passes the animation and old file to LandingRotateSavedCallback. The save dialog,
 * shortcut creation and path changes are reached by the handler classes through the static
 * accessors near the end. A retake started with request code 199 closes this screen when
 * ScanActivity reports RESULT_OK.
 */
package com.fennera.scanner.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.gallery.query.MediaQuery;
import app.rotation.ImageSaver;
import app.scanner.ui.handlers.LandingMenuListener;
import app.scanner.ui.handlers.LandingPasswordHideListener;
import app.scanner.ui.handlers.LandingPasswordShowListener;
import app.scanner.ui.handlers.LandingSaveClickListener;
import app.scanner.ui.handlers.LandingRotateSavedCallback;
import app.scanner.ui.handlers.LandingPdfOptionListener;
import app.share.ShareHelper;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LandingActivity_V3 extends AppCompatActivity implements View.OnClickListener
{
    /**
     * These action rows get this activity as click listener in onCreate, and onClick tells them
     * apart by view id.
     */
    public LinearLayout layout_share;
    public LinearLayout layout_rotate;
    public LinearLayout layoutNote;
    public LinearLayout layout_retake;
    public LinearLayout layout_menu;
    /**
     * Picasso fills this view in onCreate, and RotateImageTask uses its size as the animation
     * pivot and its drawable as the bitmap to rotate.
     */
    public ImageView content_image;
    /**
     * Built by showSaveDialog and kept so handlers can reach it through getSaveDialog and
     * onDestroy can dismiss it.
     */
    public AlertDialog saveDialog;
    /**
     * Total rotation in degrees, advanced by 90 per rotate tap; RotateImageTask wraps it with %
     * 360 first, so after any run it lies between 90 and 360.
     */
    public int rotation = 0;
    /**
     * Path of the shown image; share, note, retake, rotate and shortcut creation all use its
     * current value, and handlers may replace it with setImagePath.
     */
    public String imagePath = null;

    /**
     * Section and position are filled from the intent only on a shortcut launch and are written
     * into any shortcut created here, so a shortcut reopens with the same values.
     */
    public int section;
    public int relativePos;
    /**
     * Save format state; in this class only the static accessors read or write it.
     */
    public int saveMode;
    /**
     * Written as a side effect of isShortcutLaunch.
     */
    public boolean isShortcut;

    @Override
    public void onClick(View view)
    {
        // Only the five rows registered in onCreate reach this switch; any other id falls through
        // and does nothing.
        switch (view.getId())
        {
            case R.id.layout_share:
                // The subject is empty and the body is fixed text; shareImage sends the file
                // itself as a uri.
                shareImage(this, "", "Scanned Images:", imagePath);
                break;

            case R.id.layout_rotate:
                // A new task is made per tap because an AsyncTask instance can be executed only
                // once.
                new RotateImageTask(this).execute();
                break;

            case R.id.layout_note:
                // AddTagActivity receives the image path under the "_path" extra.
                startActivity(new Intent(LandingActivity_V3.this, AddTagActivity.class).putExtra("_path", imagePath));
                break;

            case R.id.layout_retake:
                // ScanActivity reads from_retake and doc_path to crop this same file again instead
                // of opening a picker, and code 199 routes its result back to onActivityResult
                // here.
                startActivityForResult(new Intent(this, ScanActivity.class).putExtra("from_retake", true).putExtra("doc_path", imagePath), 199);
                break;

            case R.id.layout_menu:
                PopupMenu popup = new PopupMenu(this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu_landing, popup.getMenu());
                // Called before show so the items display their icons; item clicks go to
                // LandingMenuListener with this activity.
                ShareHelper.forceShowPopupIcons(popup);
                popup.setOnMenuItemClickListener(new LandingMenuListener(LandingActivity_V3.this));
                popup.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.landing_page);
        // A shortcut launch also fills section and relativePos, while a normal launch reads only
        // the path and leaves a missing one as null.
        if (isShortcutLaunch()) imagePath = getSelectedImagePath();
        else imagePath = getPath();
        layout_share = findViewById(R.id.layout_share);
        layout_rotate = findViewById(R.id.layout_rotate);
        layoutNote = findViewById(R.id.layout_note);
        layout_retake = findViewById(R.id.layout_retake);
        layout_menu = findViewById(R.id.layout_menu);
        content_image = findViewById(R.id.content_image);
        layout_share.setOnClickListener(this);
        layout_rotate.setOnClickListener(this);
        layoutNote.setOnClickListener(this);
        layout_retake.setOnClickListener(this);
        layout_menu.setOnClickListener(this);
        // Picasso loads the file asynchronously, so content_image may still be empty right after
        // onCreate returns.
        Picasso.get().load(new File(imagePath)).into(content_image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // ScanActivity sets RESULT_OK only after saving the new crop; a cancelled retake keeps
        // this screen open.
        if (requestCode == 199 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Reads path, section and relativePos from the extras; a missing path becomes an empty string,
     * and null is returned only when there is no intent.
     */
    public final String getSelectedImagePath() {
        Intent intent = getIntent();
        String path = null;
        if (intent != null) {
            path = intent.getExtras().getString("_selected_image_path_");
            section = intent.getExtras().getInt("section");
            relativePos = intent.getExtras().getInt("relativepos");
            if (path == null)
                path = "";
        }
        return path;
    }

    // Groups the scanned images into consecutive runs taken on the same day.
    public final HashMap<Integer, List<MediaData>> groupMediaByDate() {
        // Each item's getDate() must hold epoch milliseconds as text, because isSameDay parses it
        // with Long.parseLong.
        final List<MediaData> mList = MediaQuery.queryScannerBucket(this);
        System.out.println("here is the mList " + mList.size());
        HashMap<Integer, List<MediaData>> mMedieMap = new HashMap<>();
        // Starting from the current time makes key 0 today's run. If the first item is not from
        // today, its run starts at key 0. For example, dates
        // [today, today, yesterday] give {0: two items, 1: one item}.
        String dateHolder = Long.toString(System.currentTimeMillis());
        int index = 0;
        Integer holderIndex = index;
        List<MediaData> listHolder = new ArrayList<>();
        // Only a change of day from the previous run starts a new key, so one day split by other
        // days forms separate groups; an empty list yields an empty map.
        for (int i = 0; i < mList.size(); i++) {
            if (isSameDay(dateHolder, mList.get(i).getDate())) {
                listHolder.add(mList.get(i));
            } else {
                if (!listHolder.isEmpty()) {
                    mMedieMap.put(holderIndex, listHolder);
                    holderIndex++;
                }
                listHolder = new ArrayList<>();
                listHolder.add(mList.get(i));
                dateHolder = mList.get(i).getDate();
            }

            // The final run is stored on the last item, since inside the loop a run is stored only
            // when the next day begins.
            if (i == (mList.size() - 1)) {
                mMedieMap.put(holderIndex, listHolder);
            }
        }
        return mMedieMap;
    }

    /**
     * Returns the isShortcut extra and stores it in the field; false when there is no intent or
     * the extra is absent.
     */
    public final boolean isShortcutLaunch() {
        Intent intent = getIntent();
        if (intent != null) {
            isShortcut = intent.getExtras().getBoolean("isShortcut");
        } else {
            isShortcut = false;
        }

        return isShortcut;
    }

    /**
     * Each option row's listener receives the password field and the other two rows, so choosing
     * one row can update the rest.
     */
    public final void showSaveDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LandingActivity_V3.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_saving, null);

        alertDialogBuilder.setView(dialogView);


        RelativeLayout pdfLayout = dialogView.findViewById(R.id.rl_PDF);
        RelativeLayout jpgLayout = dialogView.findViewById(R.id.rl_JPG);
        RelativeLayout pdfPasswordLayout = dialogView.findViewById(R.id.rl_PDF_S);
        EditText passET = dialogView.findViewById(R.id.et_password);
        RelativeLayout okLayout = dialogView.findViewById(R.id.rl_OK);

        pdfLayout.setOnClickListener(new LandingPdfOptionListener(LandingActivity_V3.this, passET, jpgLayout, pdfPasswordLayout));
        jpgLayout.setOnClickListener(new LandingPasswordHideListener(LandingActivity_V3.this, passET, pdfPasswordLayout, pdfLayout));
        pdfPasswordLayout.setOnClickListener(new LandingPasswordShowListener(LandingActivity_V3.this, passET, pdfLayout, jpgLayout));

        RadioButton pdfRB = dialogView.findViewById(R.id.rb_PDF);
        RadioButton pdfWithPassRB = dialogView.findViewById(R.id.rb_PDF_S);
        RadioButton jpgRB = dialogView.findViewById(R.id.rb_JPG);

        // The OK row goes to LandingSaveClickListener with the password field, which can reach the
        // dialog through getSaveDialog.
        okLayout.setOnClickListener(new LandingSaveClickListener(LandingActivity_V3.this, passET));

        // create alert dialog
        saveDialog = alertDialogBuilder.create();
        // Stored before show so onDestroy and the handlers can find it; each call replaces the
        // previous reference.
        saveDialog.show();
    }

    /**
     * Both strings must be epoch milliseconds, and a non-numeric one throws NumberFormatException.
     */
    public final boolean isSameDay(String date1, String date2) {

        Date dd1 = new Date(Long.parseLong(date1));
        Date dd2 = new Date(Long.parseLong(date2));


        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        String dateString1 = sdf.format(dd1);
        String dateString2 = sdf.format(dd2);


        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(dd1);
        cal2.setTime(dd2);

        // Days match when year and day of year agree in the device's default time zone, so 23:59
        // and 00:01 the next morning count as different days.
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return sameDay;
    }

    /**
     * Returns the path extra without reading any shortcut values; null when the intent or the
     * extra is missing.
     */
    public final String getPath() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("_selected_image_path_");

        }
        return null;
    }

    // Asks the launcher to install a home-screen shortcut that reopens this image.
    public final void createShortcut(Bitmap bitmap) {

        // The given bitmap is scaled to a square of the launcher icon size without filtering.
        final int size = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
        Canvas canvas = new Canvas(tempBitmap);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is measured at exactly size by size so that its drawing cache, drawn at 0,0,
        // covers the whole scaled icon.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.shortcut, null, false);
        layout.setDrawingCacheEnabled(true);
        layout.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        canvas.drawBitmap(layout.getDrawingCache(), 0, 0, new Paint());


        Intent shortcutIntent = new Intent();
        // The extras match what isShortcutLaunch and getSelectedImagePath read, so the shortcut
        // reopens this image with its section and position; NEW_TASK plus CLEAR_TASK starts it in
        // a fresh task.
        shortcutIntent.setClass(this, LandingActivity_V3.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("isShortcut", true);
        shortcutIntent.putExtra("_selected_image_path_", imagePath);
        shortcutIntent.putExtra("relativepos", relativePos);
        shortcutIntent.putExtra("section", section);


        Intent shortcut = new Intent();
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, tempBitmap);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "shortcut");
        System.out.println("0346 checking");
        // sendBroadcast returns no result, so the toast below is shown whether or not a launcher
        // installed the shortcut.
        shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(shortcut);

        Toast.makeText(this, "Shortcut Created Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Being static and holding only a weak reference, the task does not keep the activity alive
     * while pending.
     */
    public static class RotateImageTask extends AsyncTask<Void, Void, Void> {

        public WeakReference<LandingActivity_V3> activityRef;
        public ProgressDialog mProgressBar;

        public RotateImageTask(LandingActivity_V3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Exposes the task's activity reference to code that holds the task.
         */
        public static WeakReference<LandingActivity_V3> getActivityRef(RotateImageTask task) {
            return task.activityRef;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The spinner uses the activity as context and is shown while the short background
            // step runs.
            mProgressBar = new ProgressDialog(activityRef.get());
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressBar.setTitle("Processing...");
            mProgressBar.show();
        }


        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The background step only sleeps; the rotation, bitmap work and save all run in
                // onPostExecute on the main thread.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // Example: rotation 270 gives angle 270 and a new total of 360, animating 270 to 360;
            // the next tap wraps 360 to 0 and animates 0 to 90.
            activityRef.get().rotation = activityRef.get().rotation % 360;
            final float angle = activityRef.get().rotation;

            activityRef.get().rotation = activityRef.get().rotation + 90;

            // The pivot is the centre of content_image in its own coordinates, and setFillAfter
            // keeps the end angle after the 500 ms animation.
            final RotateAnimation rotateAnim = new RotateAnimation(
                    angle,
                    activityRef.get().rotation,
                    activityRef.get().content_image.getWidth() / 2,
                    activityRef.get().content_image.getHeight() / 2
            );

            rotateAnim.setDuration(500);
            rotateAnim.setFillAfter(true);
            final File file = new File(Uri.parse(activityRef.get().imagePath).getPath());
            // The drawable must be a BitmapDrawable for this cast to succeed.
            Bitmap scaledImage = ((BitmapDrawable) activityRef.get().content_image.getDrawable()).getBitmap();

            Matrix matrix = new Matrix();
            // Rotates by the full total held in rotation, for example 180 on the second tap, not
            // by the 90-degree step.
            matrix.postRotate(activityRef.get().rotation);
            scaledImage = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, false);
            ImageSaver saver = new ImageSaver(activityRef.get());
            // Each rotation writes a new .png named with the current millisecond into the folder of
            // the shown file. The callback receives the animation and the file it replaces.
            saver.saveImage(scaledImage,
                    ".CAM_SCAN_3/" + file.getParentFile().getName(), System.currentTimeMillis() + ".png",
                    new LandingRotateSavedCallback(this, rotateAnim, file)
            );
            // Dismissed as soon as saveImage returns.
            if (mProgressBar != null) {
                mProgressBar.dismiss();
            }
        }
    }

    /**
     * Sends the file as a one-item uri list under EXTRA_STREAM with type image/jpeg through a
     * chooser; the imagePath parameter, not the field, names the file.
     */
    public void shareImage(Context context, String subject, String body, String imagePath) {
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);
        ArrayList<Uri> imageUris = new ArrayList<>();

        imageUris.add(Uri.fromFile(new File(imagePath)));

        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        context.startActivity(Intent.createChooser(i, "Send mail..."));
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the absolute path and tries once more if
     * the file is still on disk. Success is judged by whether the file is gone, not by the row
     * count.
     */
    public boolean delete(File file) {

        String[] mFile = new String[1];
        mFile[0] = file.getAbsolutePath();
        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");

        int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", mFile);

        if (file.exists()) {
            result = contentResolver.delete(uri,
                    MediaStore.Files.FileColumns.DATA + "=?", mFile);
        }


        return !file.exists();
    }

    /**
     * Static accessors used by the handlers in app.scanner.ui.handlers.
     */
    public static String getImagePath(LandingActivity_V3 activity) {
        return activity.imagePath;
    }

    /**
     * A new path changes which file the later share, note, retake, rotate and shortcut actions
     * use; the image view is not reloaded here.
     */
    public static void setImagePath(LandingActivity_V3 activity, String path) {
        activity.imagePath = path;
    }

    public static int getSaveMode(LandingActivity_V3 activity) {
        return activity.saveMode;
    }

    public static void setSaveMode(LandingActivity_V3 activity, int mode) {
        activity.saveMode = mode;
    }

    public static void invokeShowSaveDialog(LandingActivity_V3 activity) {
        activity.showSaveDialog();
    }

    public static void createShortcutWith(LandingActivity_V3 activity, Bitmap bitmap) {
        activity.createShortcut(bitmap);
    }

    public static ImageView getContentImage(LandingActivity_V3 activity) {
        return activity.content_image;
    }

    public static AlertDialog getSaveDialog(LandingActivity_V3 activity) {
        return activity.saveDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity; the field is null
        // if showSaveDialog never ran.
        if (saveDialog != null)
            saveDialog.dismiss();
    }
}
