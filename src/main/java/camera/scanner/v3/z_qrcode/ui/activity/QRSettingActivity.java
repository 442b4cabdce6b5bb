/*
 * Displays the settings list through a SettingsAdapter, with a settings banner ad above it and a
 * back icon handled by QRSettingCloseListener. The activity registers itself as the list's
 * item-click handler.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.cyvabex.listeners.InterstitialAdManager;

import com.microapps.scanner.R;

import app.ui.listeners2.SettingsAdapter;
import app.ui.listeners2.QRSettingCloseListener;

@SuppressLint("NewApi")
public class QRSettingActivity extends Activity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public SettingsAdapter adapter;
    public LinearLayout adContainer;
    public InterstitialAdManager adManager;
    public ImageView backButton;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_settinglayout);


        adContainer =  (LinearLayout) findViewById(R.id.adsbanner);
        adManager=InterstitialAdManager.getInstance();
        // Uses getSettingsBanner rather than the banner header that the other screens here add.
        adContainer.addView(adManager.getSettingsBanner(this));


        listView = (ListView) findViewById(R.id.listView);
        adapter = new SettingsAdapter(this);
        backButton=(ImageView)findViewById(R.id.back);



        listView.setAdapter(adapter);
        // Row taps arrive in onItemClick below, which has an empty body, so a tap changes nothing
        // through this class.
        listView.setOnItemClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.settingToolBar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backButton.setOnClickListener(new QRSettingCloseListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



    }
}
