/*
 * Sets up process-wide state when the app process starts. onCreate initializes the ad SDK and a
 * custom font, and publishes this instance and its context in static fields. It then installs a VM
 * policy and makes sure the scan storage directories exist. The drive directory is emptied on each
 * start by running deleteRecursive on each of its children.
 */
package com.fennera.scanner;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

import app.base.StorageFragment;
import app.scanner.core.util.ItemSelectionHandler;
import scan.lib.common.util.FontUtils;

import java.io.File;

public class MainApplication extends Application {

    /**
     * Both statics stay null until onCreate runs, so getContext returns null if called before
     * that.
     */
    public static Context context;
    public static MainApplication app;

    public ItemSelectionHandler selectionHandler = null;


    public static Context getContext() {
        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns true only if the path exists and every delete in its subtree succeeds; a null or
     * missing path, or any exception, gives false. Children go before their directory because
     * File.delete fails on a non-empty one. For example, if one of two files cannot be deleted,
     * the other is still removed, the directory delete then fails and the result is false.
     */
    public final boolean deleteRecursive(File path) {
        boolean result = true;

        try {
            if (path != null && path.exists()) {
                if (path.isDirectory()) {
                    for (File child : path.listFiles()) {
                        result &= deleteRecursive(child);
                    }
                    result &= path.delete(); // Delete empty directory.
                }
                if (path.isFile()) {
                    result &= path.delete();
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }




    @Override
    public void onCreate() {

        AudienceNetworkAds.initialize(this);


        FontUtils.setFont(this, "ROBOTO", "fonts/roboto_regular.ttf");



        super.onCreate();
        app = this;
        context = getApplicationContext();
        // A builder with no detect calls gives a policy that checks nothing, and setting it
        // replaces whatever VM policy was in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        AudienceNetworkAds.initialize(this);

        File f = new File(StorageFragment.CAM_SCAN_DIR);
        File f2 = new File(StorageFragment.COMPRESS_DIR);
        File f3 = new File(StorageFragment.COMPRESSZIP_DIR);
        File f4 = new File(StorageFragment.LOCALE_DIR);
        File dir = new File(StorageFragment.DRIVE_DIR);


        if (!f.exists()) {
            f.mkdir();
        }

        if (!f2.exists()) {
            f2.mkdir();
        }

        if (!f4.exists()) {
           f4.mkdir();
        }

        // Existing contents of this directory are cleared on every start; the directory itself stays.
        if (dir.exists()) {
            for (File child : dir.listFiles()) {
                deleteRecursive(child);
            }
        } else
            dir.mkdir();



        if (!f3.exists()) {


            // mkdirs also creates missing parent directories, whereas the mkdir calls above fail
            // when the parent is absent.
            f3.mkdirs();
        }

    }


}
