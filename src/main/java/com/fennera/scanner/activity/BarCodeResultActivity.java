/*
 * Shows the outcome of a barcode scan passed in the launching intent: the decoded content, the
 * format name and the scanned image. onCreate labels the content as a link or as plain text. Then,
 * according to three settings, it saves the content to the scan history database, tries to open it
 * with a view intent and copies it to the clipboard. The open-link and copy rows get their handler
 * classes last, and getContent exposes the content statically.
 */
package com.fennera.scanner.activity;

import android.support.v7.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.microapps.scanner.R;

import app.scanner.ui.handlers.BarcodeOpenLinkListener;
import app.scanner.ui.handlers.BarcodeCopyListener;
import h.d.a.database.QrDatabase;
import h.d.a.database.QrRecord;
import app.prefs.SettingsPrefs;

/**
 * Class to show the barcode scanned result
 */
public class BarCodeResultActivity extends AppCompatActivity {

    /**
     * Hidden when the content is not classified as a link.
     */
    public RelativeLayout openLinkLayout;
    public RelativeLayout copy;
    public ImageView barCodeImage;
    public Uri imageUri;

    public String mContent;
    public String linkType;

    public TextView contentView;
    public TextView linkTypeView;


    public SettingsPrefs settings;


    /**
     * database dealing with scanned  content
     */
    public QrDatabase historyDb;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.bar_code_result);

        historyDb = new QrDatabase(this);
        settings = new SettingsPrefs(this);

        linkTypeView = (TextView) findViewById(R.id.tv_linkType);
        contentView = (TextView) findViewById(R.id.tv_content);
        openLinkLayout = (RelativeLayout) findViewById(R.id.openLink);
        copy = (RelativeLayout) findViewById(R.id.copyLink);
        barCodeImage = (ImageView) findViewById(R.id.ivBarCode);
        Intent intent = getIntent();
        if (intent != null) {
            mContent = intent.getExtras().getString("_scanned_result");
            imageUri = Uri.parse(intent.getExtras().getString("_scanned_image_path"));
            linkType = intent.getExtras().getString("_scanned_format_name");
            if (imageUri != null)
                barCodeImage.setImageURI(imageUri);

            if (!mContent.contains("http:") && !mContent.contains("https:") && !mContent.contains("www.")) {
                openLinkLayout.setVisibility(View.GONE);
                linkType += " (TEXT)";
            } else {
                linkType += " (LINK)";
            }
            if (settings.isAddToHistory()) {

                // The stored type already carries the (LINK) or (TEXT) suffix, and the image is
                // kept as its URI string.
                QrRecord record = new QrRecord();
                record.mContent = mContent;
                record.mType = linkType;
                record.image = imageUri.toString();
                historyDb.saveRecord(record);

            }
            if (settings.isOpenAuto()) {


                // The view intent is built from the content for plain text as well as links; if no
                // activity can handle it, the error is printed and the screen carries on.
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(mContent));
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    System.out.println("exception : activity not found " + e);
                } catch (Exception e) {
                    System.out.println("exception : open automatically " + e);
                }
            }
            if (settings.isCopyClipboard()) {
                Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
                // Below API 11 only the older android.text ClipboardManager exists; newer versions
                // set a plain-text ClipData as the primary clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(mContent);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", mContent);
                    clipboard.setPrimaryClip(clip);
                }

            }
            contentView.setText(mContent);
            linkTypeView.setText(linkType);
        }

        // set open Link listener
        openLinkLayout.setOnClickListener(new BarcodeOpenLinkListener(this));
        //set copy to clipBoard listener
        copy.setOnClickListener(new BarcodeCopyListener(this));
    }

    /**
     * Static accessor for the content read in onCreate.
     */
    public static String getContent(BarCodeResultActivity barCodeResultActivity) {
        return barCodeResultActivity.mContent;
    }

}
