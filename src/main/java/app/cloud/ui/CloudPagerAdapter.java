/*
 * Supplies a pager with two fixed tabs: position 0 gets the local-backup fragment and every other
 * position the Drive fragment, with titles taken from string resources.
 */
package app.cloud.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import camera.scanner.v3.drive.fragment.ui.DriveBackUpFragment;
import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment;

import com.microapps.scanner.R;

/**
 * The two pages of the Drive BackUp screen: local backups, then Drive backups.
 */
public class CloudPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public CloudPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager holds no fragment for this position; FragmentPagerAdapter
        // keeps and reuses the fragments it has already added.
        return position == 0 ? new LocalBackUpFragment() : new DriveBackUpFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.cloud_tab_local : R.string.cloud_tab_drive);
    }
}
