/*
 * Lets the user edit the text label of one history entry. It loads the label stored for the slot
 * given by the pos extra into the field, focuses it and forces the soft keyboard open. Saving is
 * left to EditTitleSaveListener and closing to EditPageCloseListener, both given this activity.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.cyvabex.listeners.InterstitialAdManager;

import com.microapps.scanner.R;

import app.prefs.HistoryPrefs;
import app.ui.listeners2.EditPageCloseListener;
import app.ui.listeners2.EditTitleSaveListener;

public class EditPageActivity extends Activity {
	
	public EditText editText;
	public HistoryPrefs historyStore;
	public int pos;
	
	@Override
	public void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_editpage);
		historyStore = new HistoryPrefs(this);

		// Sets the edit flag in HistoryPrefs as soon as the page opens, before anything is saved.
		historyStore.setEditHistoryItem(true);
		findViewById(R.id.back).setOnClickListener(new EditPageCloseListener(this));		
		

		editText=(EditText)findViewById(R.id.edit1);
		// If the extras are missing, the exception is swallowed and pos stays 0; a missing pos key
		// also gives 0. The cursor is placed after the last character of the loaded label.
		try {
			pos = getIntent().getExtras().getInt("pos");
			editText.setText(historyStore.getEditType(this, pos));
			editText.setSelection(editText.getText().length());
		}catch(Exception ignored){

		}
		editText.requestFocus();
		InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		findViewById(R.id.btn).setOnClickListener(new EditTitleSaveListener(this));

		LinearLayout bannerAds = (LinearLayout) findViewById(R.id.adsbanner);

		InterstitialAdManager adManager = InterstitialAdManager.getInstance();
		bannerAds.addView(adManager.getBannerView(this));

	}

}
