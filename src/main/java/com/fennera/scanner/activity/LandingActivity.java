/*
 * Places a new HomeFragment in the root content view on each onCreate, replacing whatever fragment
 * a recreated activity had restored there.
 */
package com.fennera.scanner.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import h.d.a.ui.HomeFragment;

/**
 * Hosts HomeFragment, the folder list of the older screens.
 */
public class LandingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
    }
}
