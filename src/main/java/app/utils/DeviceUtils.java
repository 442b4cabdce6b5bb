/*
 * Static readers of device and app facts, each returning a String: locale country, pixel size,
 * version name, OS release, and maker plus model.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The device facts sent with a request: country, screen size, app version, OS version, model.
 */
public class DeviceUtils {

    public static String getCountry(Context context) {
        // The country of the configured locale, such as "US"; empty when the locale names no
        // country.
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    public static String getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, then height: a 1080 by 1920 pixel display gives "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceVersion(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
