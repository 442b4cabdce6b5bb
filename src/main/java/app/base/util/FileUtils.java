/*
 * Builds one pinned shortcut per folder, keyed by the folder's absolute path, so pinning the same
 * folder again reuses that id.
 */
package app.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import camera.scanner.v3.SplashActivity_V3;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import java.io.File;

/**
 * Opens a scan folder from the launcher: pins a home-screen shortcut whose intent hands the
 * folder to SplashActivity_V3 as "_seclected_dir", which shows it in FileViewActivityV3.
 */
public class FileUtils {

    public static void pinFolderShortcut(Context context, File file) {
        Intent intent = new Intent(context, SplashActivity_V3.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("_seclected_dir", file.getAbsolutePath());
        // The folder's first image is the icon; the scan icon when it has none.
        Bitmap thumbnail = AppUtil.loadBitmap(file);
        IconCompat icon = thumbnail != null ? IconCompat.createWithBitmap(thumbnail)
                : IconCompat.createWithResource(context, R.drawable.cam_scan_icon);
        // Because the id is the absolute path, two folders with the same name get separate
        // shortcuts, even though both show the same label.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, file.getAbsolutePath())
                .setShortLabel(file.getName())
                .setIcon(icon)
                .setIntent(intent)
                .build();
        // The result callback is null, so nothing here learns whether the launcher accepted the
        // pin; on a launcher without pin support the request returns false.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
