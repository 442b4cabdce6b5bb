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
     * Returns true only if every file and directory under path was deleted. A null or missing path
     * returns false, and so does any exception. Children go first because File.delete refuses a
     * non-empty directory.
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
        // An empty builder replaces any VM policy already set with one that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        AudienceNetworkAds.initialize(this);

        File camScanDir = new File(StorageFragment.CAM_SCAN_DIR);
        File compressDir = new File(StorageFragment.COMPRESS_DIR);
        File compressZipDir = new File(StorageFragment.COMPRESSZIP_DIR);
        File localeDir = new File(StorageFragment.LOCALE_DIR);
        File driveDir = new File(StorageFragment.DRIVE_DIR);


        if (!camScanDir.exists()) {
            camScanDir.mkdir();
        }

        if (!compressDir.exists()) {
            compressDir.mkdir();
        }

        if (!localeDir.exists()) {
           localeDir.mkdir();
        }

        // Existing contents of this directory are cleared on every start; the directory itself stays.
        if (driveDir.exists()) {
            for (File child : driveDir.listFiles()) {
                deleteRecursive(child);
            }
        } else
            driveDir.mkdir();



        if (!compressZipDir.exists()) {


            // Unlike the mkdir calls above, mkdirs also creates any missing parent directories.
            compressZipDir.mkdirs();
        }

    }


}
