/*
 * Shows one saved scan-history entry, picked by the "pos" index in the launching intent, and wires
 * the actions offered for it. onCreate reads the entry's content, date, thumbnail, type and raw
 * text from HistoryPrefs at that index and fills the views. It then sets labels and listeners on
 * up to five action buttons according to the stored result type. The listener classes are built
 * with this activity and reach its public fields and the static accessors below. Deleting goes
 * through showDeleteDialog, whose buttons hand off to separate listeners, and onResume rereads the
 * entry's edit type each time the screen returns.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyvabex.listeners.InterstitialAdManager;

import com.microapps.scanner.R;

import app.prefs.SettingsPrefs;
import app.prefs.HistoryPrefs;
import app.ui.listeners2.EmailClickListener;
import app.ui.listeners2.ShareClickListener;
import app.scanner.core.qrcode.ui.listeners.ProductSearchClickListener;
import app.ui.listeners2.OpenUrlClickListener;
import app.ui.listeners2.MapClickListener;
import app.ui.listeners2.CopyClickListener;
import app.ui.listeners2.HistoryItemSecureLinkListener;
import app.ui.listeners2.ContactActionClickListener;
import app.ui.listeners2.SmsClickListener;
import app.ui.listeners2.CalendarEventClickListener;
import app.ui.listeners2.EnableWifiClickListener;
import app.ui.listeners2.ShareAnimationClickListener;
import app.ui.listeners2.CloseClickListener;
import app.ui.listeners2.EditPageClickListener;
import app.ui.listeners2.DeleteAnimationClickListener;
import app.ui.listeners2.BackToHistoryClickListener;
import app.ui.listeners2.HistoryItemCloseListener;
import app.ui.listeners2.HistoryItemCancelListener;
import app.ui.listeners2.HistoryItemDeleteListener;
import app.scanner.core.qrcode.ui.listeners.ContentClickListener;
import app.ui.listeners2.HistoryItemInternetListener;
import app.ui.listeners2.HistoryItemCellListener;
import app.ui.listeners2.HistoryItemDialListener;
import app.ui.listeners2.HistoryItemAddressListener;
import app.ui.listeners2.HistoryItemUrlListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class HistoryItemActivity extends Activity {
    public LinearLayout adContainer;
    public Animation animation;
    public TextView contentType;
    public TextView dateView;
    public TextView content;
    public ImageView qrImage;
    public ImageView captureQrTypeImage;
    public ImageView backButton;
    public TextView editValueView;
    public ImageView tag;
    /**
     * Display content of the entry; onCreate splits it on newlines into arr for the Map, Contact,
     * SMS and Calendar listeners.
     */
    public String resultContent;
    /**
     * Raw scanned text; onCreate URL-encodes it into encodedUrl and splits it on semicolons for
     * the Email and WIFI cases.
     */
    public String resultText;
    public Toolbar toolbar;
    public ImageView share;
    public SettingsPrefs settingsHelper;
    public HistoryPrefs historyHelper;
    public Boolean enabledFlag = false;
    public ImageView deleteButton;
    public RelativeLayout edit;
    public Button thirdButton;
    public Button firstButton;
    public Button secondButton;
    public Button fourthButton;
    public Button fifthButton;
    public Button shareTextButton;
    public Button secureLinkButton;
    /**
     * UTF-8 form-encoded copy of resultText, set in onCreate before the secure-link listener is
     * attached; it stays null if encoding throws.
     */
    public String encodedUrl;
    public InterstitialAdManager adManager;

    /**
     * Index of the entry in HistoryPrefs; every history lookup in this class passes it, so it must
     * be set before any of them run.
     */
    public int pos;

    // Accessors used by the listener classes.
    public static int getPosition(HistoryItemActivity activity) {
        return activity.pos;
    }

    public static HistoryPrefs getHistoryPrefs(HistoryItemActivity activity) {
        return activity.historyHelper;
    }

    /**
     * Lets a listener open the yes/no confirmation instead of deleting straight away.
     */
    public static void requestDelete(HistoryItemActivity activity) {
        activity.showDeleteDialog();
    }

    /**
     * Must run after setContentView, since every view here is looked up in the inflated layout;
     * onCreate calls it once. The edit-page animation is loaded into the shared public field
     * before the listeners are attached.
     */
    public final void initClickListeners() {
        animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.edit_page_button_anim);

        share = (ImageView)findViewById(R.id.shares);
        share.setOnClickListener(new ShareAnimationClickListener(this));

        edit = (RelativeLayout) findViewById(R.id.edit);
        edit.setOnClickListener(new EditPageClickListener(this));

        deleteButton = (ImageView) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteAnimationClickListener(this));

        Button history_btn = (Button)findViewById(R.id.view_history);
        history_btn.setOnClickListener(new BackToHistoryClickListener(this));


        Button scan_btn = (Button)findViewById(R.id.scan_con);
        scan_btn.setOnClickListener(new HistoryItemCloseListener(this));


    }

    /**
     * Builds a yes/no dialog from string resources; the positive button gets
     * HistoryItemDeleteListener and the negative gets HistoryItemCancelListener, each built with
     * this activity.
     */
    public final void showDeleteDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString((R.string.delete_image)));

        dialog.setMessage(getResources().getString(R.string.photo_delete_msg))
                .setPositiveButton(getResources().getString(R.string.yes), new HistoryItemDeleteListener(this))
                .setNegativeButton(getResources().getString(R.string.no), new HistoryItemCancelListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_historyitemactivity);






        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        contentType = (TextView)findViewById(R.id.contentType);
        dateView = (TextView)findViewById(R.id.date);
        content = (TextView)findViewById(R.id.content);
        qrImage =(ImageView)findViewById(R.id.qr);
        captureQrTypeImage = (ImageView)findViewById(R.id.captureQRImageType);
        backButton = (ImageView)findViewById(R.id.back);
        editValueView = (TextView)findViewById(R.id.editValue);
        tag = (ImageView)findViewById(R.id.tag);


        backButton.setOnClickListener(new CloseClickListener(this));


        historyHelper = new HistoryPrefs(this);
        settingsHelper = new SettingsPrefs(this);
        // Resets the stored delete flag every time an entry screen is created.
        historyHelper.setDeleteItemHistory(false);

        Bundle extra = getIntent().getExtras();
        // Needs an extras bundle, because getExtras returns null when the intent carries none and
        // the call would then throw; a missing "pos" key reads as 0, the first entry.
        pos = extra.getInt("pos");
        resultContent = historyHelper.getContent(this, pos);
        content.setText(resultContent);

        String dateConstantforHis = historyHelper.getDate(this, pos);

        // The stored date must contain a space: the text before the first space is shown as the
        // date and the next token as the time, so "D T" becomes "D | T". With no space the array
        // has one element and reading constant[1] throws.
        String[] constant = dateConstantforHis.split(" ");
        String dat = constant[0];
        String time = constant[1];


        dateView.setText(dat+" | "+time);
        // The thumbnail is stored as a URI string and is decoded by the ImageView itself.
        qrImage.setImageURI(Uri.parse(historyHelper.getThumbnail(this, pos)));
        contentType.setText(historyHelper.getResultType(this, pos));
        resultText = historyHelper.getResultText(this, pos);

        if(historyHelper.getContent(this, pos).contains("http://www") ||
                historyHelper.getContent(this, pos).contains("www.") ||
                historyHelper.getContent(this, pos).contains("https://www") ||
                historyHelper.getContent(this, pos).contains(".com")){

        }

        System.out.println("item 123 position "+pos);
        System.out.println("item 123 checking history content "+historyHelper.getContent(this, pos));
        System.out.println("item 123 checking history date "+historyHelper.getDate(this, pos));
        System.out.println("item 123 checking history uri "+historyHelper.getThumbnail(this, pos));
        System.out.println("item 123 checking result type "+historyHelper.getResultType(this, pos));


        adContainer = (LinearLayout) findViewById(R.id.adsbanner);
        // The ad manager is a shared singleton; a banner view from it is added to the adsbanner
        // container on each creation.
        adManager=InterstitialAdManager.getInstance();
        adContainer.addView(this.adManager.getBannerHeader(this));

        // Called only after the content views and both prefs helpers are set, so listeners built
        // there see filled fields.
        initClickListeners();

        shareTextButton = (Button)findViewById(R.id.copyTxt);
        shareTextButton.setOnClickListener(new ShareClickListener(this));

        content.setOnClickListener(new ContentClickListener(this));

        firstButton = (Button) findViewById(R.id.btn_first);
        secondButton = (Button) findViewById(R.id.btn_sec);
        thirdButton = (Button) findViewById(R.id.btn_third);
        fourthButton = (Button) findViewById(R.id.btn_fourth);
        fifthButton = (Button) findViewById(R.id.btn_five);
        secureLinkButton = (Button) findViewById(R.id.copyurl);

        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; resultText must not be null, or encode throws.
        try {
            encodedUrl = URLEncoder.encode(resultText, "UTF-8");
            System.out.println("ScanningActivity.barcodeResult encode "+encodedUrl);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        secureLinkButton.setOnClickListener(new HistoryItemSecureLinkListener(this));




        // The type string drives the switch below; it must not be null, because a switch on a null
        // String throws NullPointerException.
        String data_type = historyHelper.getResultType(this, pos);


        // Lines of the displayed content, passed whole to the Map, Contact, SMS and Calendar
        // listeners.
        String[] arr = resultContent.split("\n");



        try{
            for (int i = 0; i < arr.length; i++) {

                System.out.println("1091 arr["+i+"] = " + arr[i].trim()+" "+arr.length);

            }
        }catch(Exception e){}

        // Semicolon-separated fields of the raw text. For example, "WIFI:T:WPA;S:net;P:pw;;" gives
        // ["WIFI:T:WPA", "S:net", "P:pw"], because split drops trailing empty strings. The Email
        // and WIFI cases read this array.
        String[] arr1 = resultText.split(";");

        try{
            for (int i = 0; i < arr1.length; i++) {

                System.out.println("1091 arr1["+i+"] = " + arr1[i].trim()+" "+arr1.length);

            }
        }catch(Exception e){}


        // Each case makes visible only the buttons it uses and sets their text and listeners.
        // Text, VIN, ISBN and any type not listed leave all five buttons as the layout defines
        // them.
        switch(data_type) {

            // Address is the only type that fills all five buttons, each with its own history-item
            // listener.
            case "Address":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Email");
                secondButton.setVisibility(View.VISIBLE);
                secondButton.setText("Add No");
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.setText("Call");
                fourthButton.setVisibility(View.VISIBLE);
                fourthButton.setText("View Map");
                fifthButton.setVisibility(View.VISIBLE);
                fifthButton.setText("Search");
                firstButton.setOnClickListener(new HistoryItemInternetListener(this));
                secondButton.setOnClickListener(new HistoryItemCellListener(this));

                thirdButton.setOnClickListener(new HistoryItemDialListener(this));
                fourthButton.setOnClickListener(new HistoryItemAddressListener(this));
                fifthButton.setOnClickListener(new HistoryItemUrlListener(this));

                break;


            case  "Email":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Email");
                firstButton.setOnClickListener(new EmailClickListener(this, arr1));
                break;


            case "Product":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Search");
                firstButton.setOnClickListener(new ProductSearchClickListener(this));

                break;


            case "URL":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Open");
                firstButton.setOnClickListener(new OpenUrlClickListener(this));
                break;


            case "GEO":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Show Map");
                firstButton.setOnClickListener(new MapClickListener(this, arr));

                break;


            case "Contact":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Call");

                firstButton.setOnClickListener(new CopyClickListener(this, arr));

                secondButton.setVisibility(View.VISIBLE);
                secondButton.setText("Add No");
                secondButton.setOnClickListener(new ContactActionClickListener(this, arr));




                break;


            case "SMS":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("SMS");
                firstButton.setOnClickListener(new SmsClickListener(this, arr));
                break;


            case "CALENDAR":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Add Event");
                firstButton.setOnClickListener(new CalendarEventClickListener(this, arr));
                break;

            case "Text":
            case "VIN":
            case "ISBN":break;
            case "WIFI":

                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText("Connect");

                // Each field is found by its prefix, in any order, so a missing field leaves only
                // that value null. Using the example above, type1 is "WPA" and name1 is "net".
                String type1 = null;
                String name1 = null;
                String passwrod = null;
                for (String part : arr1) {
                    // Only the first field carries the "WIFI:" prefix, so substring(5) strips
                    // exactly those five characters before the tag test.
                    String field = part.startsWith("WIFI:") ? part.substring(5) : part;
                    if (field.startsWith("T:")) {
                        type1 = field.substring(2);
                    } else if (field.startsWith("S:")) {
                        name1 = field.substring(2);
                    } else if (field.startsWith("P:")) {
                        passwrod = field.substring(2);
                    }
                }

                // Replaces the raw content with the network name and type; a field that was not
                // found prints as "null".
                content.setText("Network Name"+"\n"+name1+"\n"+"Type"+"\n"+type1);

                firstButton.setOnClickListener(new EnableWifiClickListener(this) );
                break;

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println("CaptureActivity.onResume "+historyHelper.getEditType(this, pos));

        // getEditType must not return null here. An empty string leaves the tag as the layout set
        // it, and once the tag is shown nothing in this class hides it again.
        if(!historyHelper.getEditType(this, pos).isEmpty()) {
            editValueView.setText(historyHelper.getEditType(this, pos));



            tag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();


    }

}
