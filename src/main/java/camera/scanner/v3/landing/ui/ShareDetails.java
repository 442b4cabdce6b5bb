/*
 * Export screen for files passed in the intent: shareList holds Uri strings and hashset holds the
 * same files as File objects. Four radio buttons store the chosen format in shareType, and their
 * handlers uncheck the others by hand; a click on the share layout then runs that format. PDF
 * opens a name or password dialog chosen by plainPdf, and JPG sends every Uri in one multi-item
 * chooser. ZIP empties two working directories, copies the files through FileClipboard and
 * ExportTask and shares the zip built in its callback. Drive opens GoogleDriveActivity at once for
 * pro users or after sign-in.
 */
package camera.scanner.v3.landing.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import camera.scanner.v3.drive.ui.GoogleDriveActivity;
import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;
import com.itextpdf.text.DocumentException;
import com.microapps.scanner.R;

import app.base.AnalyticsLogger;
import app.base.StorageFragment;
import app.callback.FileClipboard;
import app.dashboard.listeners.BaseProActivity;
import app.files.tasks.ExportTask;
import app.landing.listeners.ShareAnimationEndListener;
import app.landing.listeners.NameInputDialog;
import app.landing.listeners.PasswordDialog;
import app.landing.listeners.PdfNameListener;
import app.landing.listeners.PdfPasswordListener;
import app.landing.listeners.ShareFadeInListener;
import app.scanner.core.pro.ProStatusChecker;
import zip.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class ShareDetails extends BaseProActivity {
    /**
     * Parsed from shareList, in the same order as files and sharePaths.
     */
    public ArrayList<Uri> shareUris = new ArrayList<Uri>();
    public ArrayList<File> files = new ArrayList<File>();
    public LinearLayout shareLayout;
    public RadioButton pdfRadio, jpgRadio, zipRadio, driveRadio, secureRadio, nonSecureRadio;
    public TextView dismissView;
    public boolean plainPdf;
    public LinearLayout passwordLayout;
    public LinearLayout pdfWithLayout, pdfWithoutLayout;
    public ImageView cross;
    /**
     * Same strings as shareList, read by the listener classes through getSharePaths.
     */
    public String[] sharePaths;
    /**
     * Set only when a non-pro user chose Drive, so onPremiumActivated knows to go on to the
     * upload.
     */
    public boolean driveRequested = false;
    public TextView tv_withPassword, tv_withoutPassword;

    /**
     * 1 is PDF, 2 JPG, 3 ZIP and 4 Drive; starting at 2 means sharing without a choice sends the
     * images.
     */
    public int shareType = 2;
    public String pdfName;

    // Accessors used by the listener classes
    public static String[] getSharePaths(ShareDetails details) {
        return details.sharePaths;
    }

    public static LinearLayout getPasswordLayout(ShareDetails details) {
        return details.passwordLayout;
    }

    @Override
    public int getLayoutResource() {
        // The layout is set directly with setContentView in onCreate.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedetailslayout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView so the binding finds the two password labels.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.share_title)).setText(getIntent().getStringExtra("title"));
        ViewGroup bannerContainer = findViewById(R.id.adsbanner);
        addBottomView(bannerContainer);

        // While plainPdf is true, exportPdf opens the name dialog. When false, it opens the
        // password dialog.
        plainPdf = true;

        ArrayList<String> shareList;
        // Both extras are required: without shareList the size call below throws, and hashSet is
        // read only by the ZIP branch.
        shareList = (ArrayList<String>) getIntent().getSerializableExtra("shareList");
        HashSet<File> hashSet = (HashSet<File>) getIntent().getSerializableExtra("hashset");

        sharePaths = new String[shareList.size()];

        for (int i = 0; i < shareList.size(); i++)
            sharePaths[i] = shareList.get(i);

        for (String str : shareList) {
            Uri share = Uri.parse(String.valueOf(str));
            shareUris.add(share);
        }
        for (Uri path : shareUris) {
            File f = new File(path.getPath());
            files.add(f);
        }

        // pdf layout
        passwordLayout = findViewById(R.id.PdfPassword);
        pdfWithoutLayout = findViewById(R.id.PDFWithout);
        pdfWithLayout = findViewById(R.id.PDFWith);

        cross = findViewById(R.id.crossbtn);
        // Closes the screen without logging, unlike dismissView below.
        cross.setOnClickListener(v -> {
            finish();
        });

        pdfRadio = findViewById(R.id.pdf);
        jpgRadio = findViewById(R.id.imagejpg);
        zipRadio = findViewById(R.id.zipshare);
        driveRadio = findViewById(R.id.drive);
        secureRadio = findViewById(R.id.rbSecure);
        nonSecureRadio = findViewById(R.id.rbNonSecure);

        // Picking the with-password option clears plainPdf, so PDF export asks for a password.
        secureRadio.setOnClickListener(view -> {
            nonSecureRadio.setChecked(false);
            highlightWithPassword();
            plainPdf = false;
        });

        // Mirrors the secure handler: it unchecks that option, highlights the without-password
        // label and sets plainPdf so export asks only for a name.
        nonSecureRadio.setOnClickListener(view -> {
            secureRadio.setChecked(false);
            highlightWithoutPassword();
            plainPdf = true;
        });


        // Only the PDF choice fades the password options in.
        pdfRadio.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(this,"AN_SHARE_AS_PDF");
            showPasswordLayout();
            jpgRadio.setChecked(false);
            zipRadio.setChecked(false);
            driveRadio.setChecked(false);
            shareType = 1;
        });

        jpgRadio.setOnClickListener(view -> {

            AnalyticsLogger.logEvent(this,"AN_SHARE_AS_JPG");

            pdfRadio.setChecked(false);
            zipRadio.setChecked(false);
            driveRadio.setChecked(false);
            shareType = 2;
            hidePasswordLayout();
        });

        zipRadio.setOnClickListener(view -> {

            AnalyticsLogger.logEvent(this,"AN_SHARE_AS_ZIP");


            jpgRadio.setChecked(false);
            pdfRadio.setChecked(false);
            driveRadio.setChecked(false);
            shareType = 3;
            hidePasswordLayout();
        });

        driveRadio.setOnClickListener(view -> {
            jpgRadio.setChecked(false);
            zipRadio.setChecked(false);
            pdfRadio.setChecked(false);

            shareType = 4;
            // Hides the password options at once, without the fade that hidePasswordLayout runs.
            passwordLayout.setVisibility(View.GONE);
        });

        shareLayout = findViewById(R.id.sharelayout);
        shareLayout.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(this,"AN_SHAREDETAILS_SHARE_BTN");
            // Both plainPdf branches run the same steps because the dialog choice is made inside
            // exportPdf; exceptions are only printed.
            if (shareType == 1) {
                if (plainPdf) {

                    File pdfDir = new File(StorageFragment.PDF_DIR);
                    if (!pdfDir.exists())
                        pdfDir.mkdir();
                    try {
                        exportPdf(pdfDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }

                } else {
                    File pdfDir = new File(StorageFragment.PDF_DIR);
                    if (!pdfDir.exists())
                        pdfDir.mkdir();
                    try {
                        exportPdf(pdfDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }

            } else if (shareType == 2) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // setType below replaces this value, so the chooser uses the MIME type
                // AppUtil.getSharedMimeType gives for the files.
                intent.setType("application");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Files to Share");
                String mineType = AppUtil.getSharedMimeType(files);
                intent.setType(mineType);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));

                // The screen closes right after the chooser starts.
                finish();
            } else if (shareType == 3) {
                // Emptied and recreated so that, after zipping, the new zip is its only entry and
                // files[0] below finds it.
                File mParentDirectory = new File(StorageFragment.COMPRESSZIP_DIR);
                if (mParentDirectory.exists()) {
                    deleteRecursively(mParentDirectory);
                    mParentDirectory.mkdir();
                } else {
                    mParentDirectory.mkdirs();
                }
                // Emptied so the archive holds only the files copied for this export.
                File compressDir = new File(StorageFragment.COMPRESS_DIR);

                if (compressDir.exists()) {
                    deleteRecursively(compressDir);
                    compressDir.mkdir();
                } else {
                    compressDir.mkdir();
                }
                // The files are queued on the shared clipboard as a copy; ExportTask gets
                // COMPRESS_DIR, and its callback zips that directory when the task reports back.
                FileClipboard.getInstance(MainApplication.getContext()).setFiles(hashSet, FileClipboard.ClipboardAction.Copy);
                ExportTask exportTask = new ExportTask((aVoid, result) -> {
                    ZipUtil zipUtil = new ZipUtil();
                    // The archive is named by the current time in milliseconds, e.g.
                    // 1700000000000.zip inside COMPRESSZIP_DIR.
                    zipUtil.zipFolder(compressDir.getPath(), mParentDirectory + "/" + System.currentTimeMillis() + ".zip", "");
                    File[] files = mParentDirectory.listFiles();
                    // Throws if zipping wrote nothing, since the directory is then empty.
                    File zippedFile = files[0];
                    shareFile(zippedFile);
                }, 2, StorageFragment.COMPRESS_DIR);
                exportTask.startExport();
            } else if (shareType == 4) {
                ProStatusChecker proStatusChecker = new ProStatusChecker(this);
                // For non-premium users, driveRequested records the Drive choice while the sign-in
                // runs; onPremiumActivated then goes on to Drive.
                if (proStatusChecker.isPro()) {
                    uploadToDrive();
                } else {
                    driveRequested = true;
                    signIn();
                }

            }

        });


        dismissView = findViewById(R.id.dismiss);
        dismissView.setOnClickListener(view -> {
            finish();
            AnalyticsLogger.logEvent(this,"AN_SHAREDETAILS_CANCEL_BTN");

        });

    }


    @Override
    public void onPremiumActivated() {
        super.onPremiumActivated();
        if (driveRequested) {
            uploadToDrive();
        }
    }

    /**
     * Sends the File list as a serializable extra and closes this screen, so back skips over it.
     */
    public void uploadToDrive() {
        Intent i = new Intent(this, GoogleDriveActivity.class);
        i.putExtra("PARAM_EXTRA_LIST", files);
        startActivity(i);
        finish();
    }

    /**
     * Deletes depth first, children before their directory, since a directory must be empty to be
     * deleted. Every result is ANDed into flag, so true means each deletion succeeded, and null or
     * missing input gives false; a folder with one file that refuses deletion returns false and
     * the folder stays too.
     */
    public final boolean deleteRecursively(File file) {
        System.out.println("");
        boolean flag = true;

        if (file == null || !file.exists())
            return false;

        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                flag &= deleteRecursively(f);
            }
            flag &= file.delete();
        } else if (file.isFile()) {
            flag &= file.delete();
        }

        return flag;
    }

    /**
     * Only shows a dialog; the PDF is written later by the listener, which gets this activity and
     * the target directory.
     */
    public void exportPdf(File mParentDirectory) throws IOException, DocumentException {
        if (plainPdf) {
            NameInputDialog nameInputDialog = new NameInputDialog(this);
            nameInputDialog.setListener(new PdfNameListener(this, mParentDirectory));
            nameInputDialog.show();
        } else {
            PasswordDialog passwordDialog = new PasswordDialog(this);
            passwordDialog.setListener(new PdfPasswordListener(this, mParentDirectory));
            passwordDialog.show();
        }
    }


    /**
     * Shares one zip through a single-item chooser with type application/zip.
     */
    public final void shareFile(File zippedFile) {
        System.out.println("sting label " + zippedFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cam Scanner 2019");
        shareIntent.setType("application/zip");

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zippedFile));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    /**
     * The layout turns GONE at once; its alpha then animates to 0 over 500 ms and
     * ShareAnimationEndListener receives the animation events.
     */
    public final void hidePasswordLayout() {
        passwordLayout.setVisibility(View.GONE);
        passwordLayout.animate()
                .setDuration(500)
                .alpha(0.0f)
                .setListener(new ShareAnimationEndListener(this));
    }

    public final void showPasswordLayout() {
        passwordLayout.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 after making the layout visible, so the 500 ms fade always starts
        // from transparent, even after an earlier hide.
        passwordLayout.setAlpha(0.0f);

        passwordLayout.animate()
                .setDuration(500)
                .alpha(1.0f)
                .setListener(new ShareFadeInListener(this));
    }

    /**
     * The chosen option's label gets colorPrimary and the other gets menu_clicked;
     * highlightWithPassword is the mirror image.
     */
    public final void highlightWithoutPassword() {
        tv_withoutPassword.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_withPassword.setTextColor(getResources().getColor(R.color.menu_clicked));
    }

    public final void highlightWithPassword() {
        tv_withPassword.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_withoutPassword.setTextColor(getResources().getColor(R.color.menu_clicked));
    }

}
