/*
 * Shows the details of one decoded or created code and records it in the scan history. onCreate
 * reads the launching Intent's extras and fills the views. It then picks which action buttons to
 * show, and the handler for each, from the resultType string. Some handlers also get the content
 * split into lines or the raw text split on semicolons. Next it finds or writes a history slot,
 * keeps its index in pos, and applies the auto-copy and auto-open settings. onResume reads the
 * edit label stored at pos, so it relies on the pos set in onCreate.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.squareup.picasso.Picasso;

import app.prefs.SettingsPrefs;
import app.prefs.HistoryPrefs;
import app.ui.listeners2.CaptureCopyClickListener;
import app.ui.listeners2.CaptureContactClickListener;
import app.ui.listeners2.CaptureSmsClickListener;
import app.ui.listeners2.CaptureCalendarClickListener;
import app.ui.listeners2.CaptureEnableWifiClickListener;
import app.ui.listeners2.CaptureShareListener;
import app.ui.listeners2.CaptureContentClickListener;
import app.ui.listeners2.CaptureShareAnimationClickListener;
import app.ui.listeners2.CaptureCloseListener;
import app.ui.listeners2.CaptureEditListener;
import app.ui.listeners2.CaptureDeleteAnimationClickListener;
import app.ui.listeners2.CaptureHistoryListener;
import app.ui.listeners2.CaptureFinishListener;
import app.ui.listeners2.CaptureCancelListener;
import app.ui.listeners2.CaptureDeleteListener;
import app.ui.listeners2.CaptureSecureLinkListener;
import app.ui.listeners2.CaptureInternetListener;
import app.ui.listeners2.CaptureCellListener;
import app.ui.listeners2.CaptureDialListener;
import app.ui.listeners2.CaptureAddressListener;
import app.ui.listeners2.CaptureUrlListener;
import app.ui.listeners2.EmailParseClickListener;
import app.ui.listeners2.CaptureMapClickListener;
import app.ui.listeners2.CaptureOpenUrlListener;
import app.ui.listeners2.CaptureProductSearchClickListener;
import app.common.ActionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

@SuppressLint("NewApi")
public class CaptureActivity extends Activity {
	public ImageView image, share;
	public ImageView backButton, deleteButton, typeImage, tag;
	public TextView type, content, contentType, dateView,editValueView;
	public LinearLayout adsBanner;
	/**
	 * Selects the heading: "1" gives the created-code heading and "3" the scanned one; any other
	 * value keeps the layout's text.
	 */
	public String value;
	public Date createdDate = null;
	public String title = null;
	public Button secureLinkButton;
	public String contentValue;
	public String imageUri;
	public String codeType;
	public Button shareTextButton, primaryButton, secondaryButton,thirdButton,fourthButton,fifthButton;
	public Animation animation;
	public Toolbar toolbar;
	public String scanDate;

	public HistoryPrefs historyStore;
	public SettingsPrefs appPrefs;
	/**
	 * These four flags are read from the settings once per onCreate, so a settings change only
	 * takes effect the next time this screen is created.
	 */
	public boolean allowDuplicates;
	public boolean addToHistory;
	public boolean autoOpenUrl;
	public boolean copyClipboard;
	public RelativeLayout edit;

	/**
	 * URL-encoded form of resultText; it stays null if encoding throws.
	 */
	public String encodedText;

	public InterstitialAdManager adManager;
	public String resultType;
	public String resultText;

	/**
	 * History slot tied to this screen. It is either a reused matching entry or the slot just
	 * written, which is the counter before it was incremented.
	 */
	public int pos;

	/**
	 * These static helpers only return the given activity's fields or forward to showDeleteDialog;
	 * a null activity throws NullPointerException.
	 */
	public static String getResultText(CaptureActivity activity) {
		return activity.resultText;
	}

	public static String getContentValue(CaptureActivity activity) {
		return activity.contentValue;
	}

	public static HistoryPrefs getHistoryStore(CaptureActivity activity) {
		return activity.historyStore;
	}

	public static void confirmDelete(CaptureActivity activity) {
		activity.showDeleteDialog();
	}

	/**
	 * Loads the shared button animation into its field and attaches the share, edit, delete,
	 * history and scan-again handlers, each built with this activity. animation stays null until
	 * this runs, which onCreate does right after the secure-link handler is set.
	 */
	public final void initListeners() {
		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.edit_page_button_anim);
		share = (ImageView) findViewById(R.id.shares);
		share.setOnClickListener(new CaptureShareAnimationClickListener(this));
		edit = (RelativeLayout) findViewById(R.id.edit);
		edit.setOnClickListener(new CaptureEditListener(this));
		deleteButton = (ImageView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(new CaptureDeleteAnimationClickListener(this));
		RelativeLayout viewHis = findViewById(R.id.view_history);
		viewHis.setOnClickListener(new CaptureHistoryListener(this));
		RelativeLayout scan = findViewById(R.id.scan_con);
		scan.setOnClickListener(new CaptureFinishListener(this));
	}

	/**
	 * Asks before deleting. The positive button runs CaptureDeleteListener and the negative one
	 * CaptureCancelListener, both given this activity; nothing is deleted in this method.
	 */
	public final void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.delete_image));
		builder.setMessage(getResources().getString(R.string.photo_delete_msg))
				.setPositiveButton(getResources().getString(R.string.yes),
						new CaptureDeleteListener(this))
				.setNegativeButton(getResources().getString(R.string.no),
						new CaptureCancelListener(this));

		builder.create().show();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_capture);

		System.out.println("1014 in CaptureActivity ");
		adsBanner = (LinearLayout) findViewById(R.id.adsbanner);
		adManager = InterstitialAdManager.getInstance();
		adsBanner.addView(adManager.getBannerView(this));


		toolbar = (Toolbar) findViewById(R.id.capture_tootbar);

		toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

		historyStore = new HistoryPrefs(this);
		appPrefs = new SettingsPrefs(this);
		// allowDuplicates and addToHistory decide whether the history entry is written below.
		allowDuplicates = appPrefs.isDuplicate();
		addToHistory = appPrefs.isAddToHistory();
		autoOpenUrl = appPrefs.isOpenAuto();
		copyClipboard = appPrefs.isCopyClipboard();

		image = (ImageView) findViewById(R.id.qr);
		typeImage = (ImageView) findViewById(R.id.captureQRImageType);
		type = (TextView) findViewById(R.id.type);
		dateView = (TextView) findViewById(R.id.date);
		content = (TextView) findViewById(R.id.content);
		contentType = (TextView)findViewById(R.id.contentType);

		backButton = (ImageView) findViewById(R.id.back);
		editValueView = (TextView) findViewById(R.id.editValue);
		tag = (ImageView) findViewById(R.id.tag);
		backButton.setOnClickListener(new CaptureCloseListener(this));

		secureLinkButton = (Button) findViewById(R.id.copyurl);
		primaryButton = (Button) findViewById(R.id.btn_first);
		secondaryButton = (Button) findViewById(R.id.btn_sec);
		thirdButton = (Button) findViewById(R.id.btn_third);
		fourthButton = (Button) findViewById(R.id.btn_fourth);
		fifthButton = (Button) findViewById(R.id.btn_five);

		// The Intent must carry extras with value, content, resultType and resultText, because
		// each is dereferenced below and a missing one throws NullPointerException. The bitmap and
		// type extras may be absent.
		Bundle intent = getIntent().getExtras();

		value = intent.getString("value");
		contentValue = intent.getString("content");
		imageUri = intent.getString("bitmap");
		codeType = intent.getString("type");
		resultType = intent.getString("resultType");
		resultText = intent.getString("resultText");

		TextView main_head = (TextView)findViewById(R.id.appName);
		if(value.equals("1")) {
			main_head.setText("Created QR Details");
		}
		else if(value.equals("3")){
			main_head.setText("QR/Barcode Details");
		}

		// ADDING SCANNED DATE ACCORDING TO MILLISECONDS
		scanDate = ActionUtils.formatDateTime(System.currentTimeMillis());

		// scanDate is split on spaces and its first two tokens are joined with " | ", so "A B"
		// shows as "A | B". A third token is dropped, and fewer than two tokens throws
		// ArrayIndexOutOfBoundsException.
		String[] dateAndTime = scanDate.split(" ");
		StringBuilder sb = new StringBuilder();
		sb.append(dateAndTime[0]).append(" | ").append(dateAndTime[1]);
		String finalDate = sb.toString();
		
		dateView.setText(finalDate);
		System.out.println("here is content capture "+(intent.getString("content")));
		content.setText(contentValue);

		if(contentValue.contains("http://www")||contentValue.contains("www.")
				||contentValue.contains("https://www")||contentValue.contains(".com")){
			contentType.setText(resultType);
		}else{
			contentType.setText(resultType);
		}

		// Picasso loads the thumbnail asynchronously from the stored Uri string, and only when the
		// bitmap extra was given.
		if (imageUri != null) {
			Picasso.get().load(Uri.parse(imageUri)).into(image);
			System.out.println("CaptureActivity.onCreate "+appPrefs.getImagePos());
		}

		try {
			// Form-encodes the raw text into encodedText, so "a b&c" becomes "a+b%26c". UTF-8 is
			// always supported, so the catch is not reached in practice.
			encodedText = URLEncoder.encode(resultText, "UTF-8");
			System.out.println("ScanningActivity.barcodeResult encode "+encodedText);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		secureLinkButton.setOnClickListener(new CaptureSecureLinkListener(this));
		initListeners();

		// arr holds the parsed content, one line per element, and is handed to the GEO, Contact,
		// SMS and CALENDAR handlers; the loop only logs each element.
		final String[] arr = contentValue.split("\n");
		try {

			for (int i = 0; i < arr.length; i++) {

				System.out.println("1091 arr[" + i + "] = " + arr[i].trim() + " " + arr.length);
			}
		} catch (ArrayIndexOutOfBoundsException ignored) {

		}

		// arr1 holds the raw text split on every semicolon, with trailing empty pieces dropped. It
		// feeds the Email handler and the WIFI parsing below.
		final String[] arr1 = resultText.split(";");
		try {

			for (int i = 0; i < arr1.length; i++) {

				System.out.println("1091 arr1[" + i + "] = " + arr1[i].trim() + " " + arr1.length);
			}
		} catch (ArrayIndexOutOfBoundsException ignored) {

		}
		System.out.println("CaptureActivity.onCreate "+resultText);

		{

			StringBuilder wifiad;
			// The labels match those produced by GalleryPickerPrompt.resultTypeName. ISBN, VIN,
			// Text and any unlisted label set up no buttons, leaving them as the layout defines,
			// and a null resultType throws NullPointerException.
			switch (resultType) {
				case "ISBN":
					break;
				case "VIN":
					break;
				case "Address":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Email");
					secondaryButton.setVisibility(View.VISIBLE);
					secondaryButton.setText("Add No");
					thirdButton.setVisibility(View.VISIBLE);
					thirdButton.setText("Call");
					fourthButton.setVisibility(View.VISIBLE);
					fourthButton.setText("View Map");
					fifthButton.setVisibility(View.VISIBLE);
					fifthButton.setText("Search");
					primaryButton.setOnClickListener(new CaptureInternetListener(this));
					secondaryButton.setOnClickListener(new CaptureCellListener(this));
					thirdButton.setOnClickListener(new CaptureDialListener(this));
					fourthButton.setOnClickListener(new CaptureAddressListener(this));
					fifthButton.setOnClickListener(new CaptureUrlListener(this));
					break;
				case "Email":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Email");
					primaryButton.setOnClickListener(new EmailParseClickListener(this, arr1));
					break;
				case "Product":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Search");
					primaryButton.setOnClickListener(new CaptureProductSearchClickListener(this));
					break;
				case "URL":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Open");
					primaryButton.setOnClickListener(new CaptureOpenUrlListener(this));
					break;
				case "GEO":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Show Map");
					primaryButton.setOnClickListener(new CaptureMapClickListener(this, arr));
					break;
				case "Text":
					break;
				case "Contact":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Call");
					primaryButton.setOnClickListener(new CaptureCopyClickListener(this, arr));
					secondaryButton.setVisibility(View.VISIBLE);
					secondaryButton.setText("Add No");
					secondaryButton.setOnClickListener(new CaptureContactClickListener(this, arr));
					break;
				case "SMS":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("SMS");
					primaryButton.setOnClickListener(new CaptureSmsClickListener(this, arr));
					break;
				case "CALENDAR":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Add Event");
					primaryButton.setOnClickListener(new CaptureCalendarClickListener(this, arr));
					break;
				// Fields are read by their prefix, in any order: "WIFI:T:WPA;S:Home;P:pw;" gives
				// type "WPA", name "Home" and password "pw". A missing part leaves its value null.
				case "WIFI":
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("Connect");
					String wifiType = null;
					String wifiName = null;
					String wifiPass = null;
					for (String part : arr1) {
						String field = part.startsWith("WIFI:") ? part.substring(5) : part;
						if (field.startsWith("T:")) {
							wifiType = field.substring(2);
						} else if (field.startsWith("S:")) {
							wifiName = field.substring(2);
						} else if (field.startsWith("P:")) {
							wifiPass = field.substring(2);
						}
					}

					// Replaces the shown content with "Network Name", the name, "Type" and the
					// type on separate lines; with the example above that reads Network Name,
					// Home, Type, WPA. A missing part prints as "null", and a value containing a
					// semicolon is cut at it, since arr1 splits on every one.
					wifiad = new StringBuilder();
					wifiad.append("Network Name").append("\n").append(wifiName).append("\n").append("Type")
							.append("\n").append(wifiType);

					content.setText(String.valueOf(wifiad));
					primaryButton.setOnClickListener(new CaptureEnableWifiClickListener(this));
					break;
			}
		}

		// pos keeps the counter before the increment below. That is the slot written here, and
		// onResume reads the edit label back from it. Without duplicates, a stored entry with the
		// same content is reused instead.
		pos = historyStore.getCounter(this);
		// The condition ends the scan at once when duplicates are allowed. Deleted slots are
		// skipped, and a match needs both the parsed content and the raw text to be equal. A later
		// match overwrites an earlier one, so with counter 5 and matches at 1 and 3, pos ends as 3
		// and no new entry is written.
		for (int i = 0; !allowDuplicates && i < historyStore.getCounter(this); i++) {
			if (!historyStore.isHistoryDeleted(i) && contentValue.equals(historyStore.getContent(this, i))
					&& resultText.equals(historyStore.getResultText(this, i))) {
				pos = i;
			}
		}
		System.out.println("checking history setcounter before " + historyStore.getCounter(this));
		System.out.println("checking history history content " + contentValue);
		System.out.println("checking history history date " + scanDate);
		System.out.println("checking history history uri " + imageUri);
		System.out.println("checking history history types " + codeType);

		// ADDING TO HISTORY ACCORDING TO POSITION
		if (addToHistory && pos == historyStore.getCounter(this)) {
			historyStore.setContent(this, contentValue); // history string

			historyStore.setDate(this, scanDate); // history string

			historyStore.setThumbnail(this, imageUri);// thumbnail
			historyStore.setResultType(this, resultType);
			historyStore.setResultText(this, resultText);

			historyStore.setType(this, codeType); // history string
			// The edit label is cleared for the slot at the current counter, which equals pos, and
			// only then is the counter raised. With counter 5 the entry fills slot 5 and the
			// counter becomes 6. Raising it first would point the label at slot 6 while onResume
			// reads slot 5.
			historyStore.setEditType(this, "", historyStore.getCounter(this));

			// INCREAMENTING COUNTER BY ONE
			historyStore.setCounter(this, historyStore.getCounter(this) + 1);
		}

		System.out.println("checking history setcounter after " + historyStore.getCounter(this));

		//Auto Copy
		if (copyClipboard) {
			// Copies the parsed content, not the raw decoded text.
			ActionUtils.copyToClipboard(this,contentValue);
		}

		//Auto Open
		if (autoOpenUrl) {
			try {
				Uri openUri = Uri.parse(contentValue);
				String openScheme = openUri.getScheme();
				if ("http".equalsIgnoreCase(openScheme) || "https".equalsIgnoreCase(openScheme)) {
					Intent openBrowser = new Intent(Intent.ACTION_VIEW);
					openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
					openBrowser.setData(openUri);
					startActivity(openBrowser);
				}
			} catch (ActivityNotFoundException ex) {
			}

			// The interstitial is requested whenever auto-open is on, whether or not a browser was
			// started.
			adManager.showInterstitial(this, false);
		}

		shareTextButton = (Button) findViewById(R.id.copyTxt);
		shareTextButton.setOnClickListener(new CaptureShareListener(this));

		content.setOnClickListener(new CaptureContentClickListener(this));
		
		
	}
	/**
	 * Runs after onCreate and again each time this screen comes back to the front, so a label
	 * saved on the edit page shows up here. A non-empty label at pos is shown along with the tag
	 * icon; an empty one leaves both views as they were.
	 */
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("CaptureActivity.onResume "+historyStore.getEditType(this,pos));
		if (!historyStore.getEditType(this, pos).isEmpty()){
		editValueView.setText(historyStore.getEditType(this, pos));
		tag.setVisibility(View.VISIBLE);
		}
		
	}

}
