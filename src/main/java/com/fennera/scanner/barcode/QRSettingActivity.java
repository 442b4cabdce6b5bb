/*
 * Shows a settings screen: a ListView filled by SettingsAdapter, with this activity registered as
 * its item-click listener. It sits under a toolbar titled with the action_settings string and
 * shows an up button.
 */
package com.fennera.scanner.barcode;

import android.support.v7.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.microapps.scanner.R;

import app.scanner.ui.fragments.SettingsAdapter;

@SuppressLint("NewApi")
public class QRSettingActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{

    public SettingsAdapter adapter;
    public ListView listView;
    public LinearLayout adsBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settinglayout);
        adsBanner = (LinearLayout) findViewById(R.id.adsbanner);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new SettingsAdapter(this);
        listView.setAdapter(adapter);
        // Registering this activity routes every row tap to onItemClick below.
        listView.setOnItemClickListener(this);

        // Setting actionbar title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.action_settings));
        toolbar.setTitleTextColor(Color.WHITE);
        // Title and colour are set on the toolbar before it is passed to setSupportActionBar(...).
        setSupportActionBar(toolbar);
        // getSupportActionBar() now wraps the toolbar set just above, so the up arrow appears on
        // that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
