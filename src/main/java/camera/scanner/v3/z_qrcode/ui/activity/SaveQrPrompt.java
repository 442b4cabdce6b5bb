/*
 * Asks whether to keep a scan, showing its image, a heading and a banner ad. onCreate copies six
 * string extras from the launching intent into fields. The close, cancel and save buttons each get
 * a listener built with this activity, and those listeners can read the values back through the
 * static accessors. Nothing in this class writes any data itself.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.support.v7.app.AppCompatActivity;

import app.cyvabex.listeners.InterstitialAdManager;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import app.ui.listeners2.SaveQrCloseListener;
import app.ui.listeners2.SaveQrCancelListener;
import app.ui.listeners2.SaveQrReturnListener;

public class SaveQrPrompt extends AppCompatActivity {
    public String value;
    public String content;
    public String bitmapUri;
    public TextView appText;
    public ImageView scanImage;
    public String scanType;
    public Button cancelButton;
    public Button saveButton;
    public String resultText;
    public String resultType;
    public ImageView crossIcon;

    // Accessors used by the listener classes.
    public static String getResultText(SaveQrPrompt prompt) {
        return prompt.resultText;
    }

    public static String getResultType(SaveQrPrompt prompt) {
        return prompt.resultType;
    }

    public static String getContent(SaveQrPrompt prompt) {
        return prompt.content;
    }

    public static String getScanType(SaveQrPrompt prompt) {
        return prompt.scanType;
    }

    public static String getBitmapUri(SaveQrPrompt prompt) {
        return prompt.bitmapUri;
    }

    public static String getValue(SaveQrPrompt prompt) {
        return prompt.value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_saveqr_prompt);

        // Needs an extras bundle; any key missing from it reads as null.
        Bundle extra = getIntent().getExtras();
         value = extra.getString("value");
         content = extra.getString("content");
         bitmapUri = extra.getString("bitmap");
         scanType = extra.getString("type");
         resultType = extra.getString("resultType");
         resultText = extra.getString("resultText");

        appText = (TextView)findViewById(R.id.apptext);


        // value must be present, since equals on null throws; only "1" changes the heading, and
        // any other value keeps the layout's text.
        if(value.equals("1")){
            appText.setText("Scan Successfully");

        }


        crossIcon= (ImageView)findViewById(R.id.cross_icon);

        crossIcon.setOnClickListener(new SaveQrCloseListener(this));

        scanImage= (ImageView)findViewById(R.id.scanImg);

        // With no bitmap extra the image view is left empty; Picasso loads the URI off the main
        // thread and sets the image when it is ready.
        if(bitmapUri!=null) {
            Picasso.get().load(Uri.parse(bitmapUri)).into(scanImage);
        }


        cancelButton = (Button)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new SaveQrCancelListener(this));

        saveButton = (Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new SaveQrReturnListener(this));


        LinearLayout container = (LinearLayout) findViewById(R.id.adsBanner);
        container.addView(InterstitialAdManager.getInstance().getBannerHeader(this));



    }


}
