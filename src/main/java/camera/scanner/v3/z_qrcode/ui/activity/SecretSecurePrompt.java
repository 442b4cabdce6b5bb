/*
 * Lets the user pick one of four QR image sizes (200, 250, 300 or 350) and share a secure link.
 * The link comes from the "secure_link" extra, and the size saved in SettingsPrefs decides which
 * radio button starts checked. Each size row and each radio button gets its own listener class.
 * startShare exposes shareSecret to the listener classes; it sends the link with an app invitation
 * through the system chooser.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.support.v7.app.AppCompatActivity;

import app.cyvabex.listeners.InterstitialAdManager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.microapps.scanner.R;

import app.prefs.SettingsPrefs;
import app.ui.listeners2.PromptSize200Listener;
import app.ui.listeners2.PromptSize250ToastListener;
import app.ui.listeners2.PromptSize300ToastListener;
import app.ui.listeners2.PromptSize350ToastListener;
import app.ui.listeners2.PromptSize250Listener;
import app.ui.listeners2.PromptSize300Listener;
import app.ui.listeners2.PromptSize350Listener;
import app.ui.listeners2.SecretSecureCloseListener;
import app.ui.listeners2.SecretShareClickListener;
import app.ui.listeners2.PromptSize200ToastListener;

public class SecretSecurePrompt extends AppCompatActivity {

    public ImageView crossIcon;
    public String secureLink;
    public RelativeLayout size250Row;
    public RelativeLayout size300Row;
    public RelativeLayout size350Row;
    public RadioButton radioButton1;
    public RadioButton radioButton2;
    public RadioButton radioButton3;
    public RadioButton radioButton4;
    public Button share;
    public SettingsPrefs settingsHelper;
    public RelativeLayout size200Row;

    // Accessor used by the listener classes.
    public static void startShare(SecretSecurePrompt prompt, String link) {
        prompt.shareSecret(link);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_securetsecure_prompt);

        settingsHelper = new SettingsPrefs(this);




        Bundle extra = getIntent().getExtras();
        // Null if the extra is absent; the extras bundle itself must exist, or this line throws.
        secureLink = extra.getString("secure_link");

        crossIcon= (ImageView)findViewById(R.id.cross_icon);

        crossIcon.setOnClickListener(new SecretSecureCloseListener(this));


        share = (Button) findViewById(R.id.share);
        share.setOnClickListener(new SecretShareClickListener(this));

        size200Row = (RelativeLayout)findViewById(R.id.text);
        size250Row = (RelativeLayout)findViewById(R.id.text1);
        size300Row = (RelativeLayout)findViewById(R.id.text2);
        size350Row = (RelativeLayout)findViewById(R.id.text3);


        radioButton1 = (RadioButton)findViewById(R.id.radio1);
        radioButton2 = (RadioButton)findViewById(R.id.radio2);
        radioButton3 = (RadioButton)findViewById(R.id.radio3);
        radioButton4 = (RadioButton)findViewById(R.id.radio4);

        // The stored size only sets the initial check; a value outside the four sizes leaves every
        // radio button as the layout sets it.
        int imageSize = settingsHelper.getImageSize();

        updateRadioButtons(imageSize);

        // Tapping a row and tapping its radio button go to different listener classes for the same
        // size.
        size200Row.setOnClickListener(new PromptSize200ToastListener(this));

        size250Row.setOnClickListener(new PromptSize250ToastListener(this));

        size300Row.setOnClickListener(new PromptSize300ToastListener(this));

        size350Row.setOnClickListener(new PromptSize350ToastListener(this));


        radioButton1.setOnClickListener(new PromptSize200Listener(this));

        radioButton2.setOnClickListener(new PromptSize250Listener(this));

        radioButton3.setOnClickListener(new PromptSize300Listener(this));


        radioButton4.setOnClickListener(new PromptSize350Listener(this));

        LinearLayout container = (LinearLayout) findViewById(R.id.adsBanner);
        container.addView(InterstitialAdManager.getInstance().getBannerHeader(this));


    }

    /**
     * Sets all four buttons explicitly, so the previous choice is cleared along with the new one
     * being checked. For example, 300 checks radioButton3 and clears buttons 1, 2 and 4. Any other
     * value matches no case and changes nothing.
     */
    public final void updateRadioButtons(int imageSize) {
        switch (imageSize){
            case 200:
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                break;
            case 250:
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);

                break;
            case 300:

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);

                break;
            case 350:

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);

                break;


        }
    }

    /**
     * Builds a plain-text ACTION_SEND with a fixed subject and shows it through a chooser titled
     * "Share link!", so the user picks the target app every time.
     */
    public final void shareSecret(String link) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Marks the started share activity to be cleared from the task when the task is reset, so
        // reopening the app from the launcher does not land back in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Secret Share");
        // The text is the link followed by an invitation holding the app name and a store-page
        // address ending in getPackageName(). For example, link "L" gives "L Hey, Download this
        // fast <app name> app from …" with the package id last; a null link prints as "null".
        String shareText = link
                + " Hey, Download this fast "
                + getResources().getString(
                R.string.app_name)
                + " app from https://play.google.com/store/apps/details?id="
                + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, "Share link!"));
    }




}
