/*
 * Hosts a two-tab barcode screen whose ViewPager shows a scan fragment and a history fragment.
 * Pager swipes update the tab strip through TabLayoutOnPageChangeListener. Tab taps go to a
 * TabSelectedListener built with this activity, which can reach the pager through getPager. The
 * options menu opens QRSettingActivity.
 */
package com.fennera.scanner.barcode;

import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.microapps.scanner.R;

import app.scanner.ui.fragments.BarcodeScanFragment;
import app.scanner.ui.fragments.BarcodeHistoryFragment;
import app.scanner.core.barcode.TabSelectedListener;

public class BarCodeCaptureActivity extends AppCompatActivity
{

    public ViewPager mPager;
    public BarcodePagerAdapter mAdapter;

    /**
     * Static accessor for mPager, which stays null until onCreate has run.
     */
    public static ViewPager getPager(BarCodeCaptureActivity activity) {
        return activity.mPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_appcompat);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order must match BarcodePagerAdapter.getItem, with Scan at 0 and History at 1.
        tabLayout.addTab(tabLayout.newTab().setText("Scan"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter uses the support fragment manager, so the pager's fragments belong to this
        // activity.
        mAdapter = new BarcodePagerAdapter
                (getSupportFragmentManager());
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

    }

   /**
    * Inflates barcode_menu, which holds the barcodeSetting item handled below.
    */
   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	    MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.barcode_menu, menu);
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only barcodeSetting is acted on; every item, handled or not, still goes to the
        // superclass, whose result is returned.
        if (id == R.id.barcodeSetting) {

            Intent intent = new Intent(BarCodeCaptureActivity.this, QRSettingActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    private class BarcodePagerAdapter extends FragmentPagerAdapter {

        public BarcodeScanFragment scanFragment;
        public BarcodeHistoryFragment historyFragment;


        /**
         * Both fragments are created once here, and getItem returns these same instances on every
         * call.
         */
        public BarcodePagerAdapter(FragmentManager fm) {
            super(fm);
            scanFragment = new BarcodeScanFragment();
            historyFragment = new BarcodeHistoryFragment();
        }
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 returns the history fragment; getCount limits positions to
            // 0 and 1.
            if (position == 0) {
                return scanFragment;
            } else {
                return historyFragment;
            }
        }
        @Override
        public int getCount() {
            return 2;
        }
    }
}
