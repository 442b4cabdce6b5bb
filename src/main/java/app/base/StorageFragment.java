/*
 * Base fragment that opens a TagDatabase with its host activity and exposes fixed storage paths
 * plus a file-name prefix. Every path sits under the public Pictures directory. Most of the folder
 * names start with a dot, which file browsers treat as hidden, while PRO_DIR is a visible folder.
 * The two helpers forward to the host activity for the font helper and the navigation ad.
 */
package app.base;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;

import app.base.font.FontHelper;
import h.d.a.database.TagDatabase;

import camera.scanner.v3.dashboard.ui.MainActivityV3;

import java.io.File;
import java.util.Objects;

/**
 * The host activity must be a MainActivityV3 for getFontHelper and a BaseScanActivity for
 * showNavigationFullAd, or the casts throw.
 */
public class StorageFragment extends Fragment {

    /**
     * Built once, when the class loads, as plain strings; nothing here creates the directories.
     */
    public static final String CAM_SCAN_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/.CAM_SCAN_3";

    public static final String COMPRESS_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/.CAM_SCAN_COMPRESS_3";

    public static final String COMPRESSZIP_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/.CAM_SCAN_COMPRESSZIP_3";

    /**
     * File.separator is "/" on Android, so these paths have the same form as the slash-joined
     * ones.
     */
    public static final String LOCALE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + File.separator + ".CAM_SCAN_LOCALE_3";

    public static final String DRIVE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + File.separator + ".CAM_SCAN_DRIVE_3";

    public static final String PRO_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/Cam Scanner PRO";

    public static final String PDF_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/.CAM_SCAN_PDF_3";


    /**
     * Not final, so any code can change the prefix used for later file names.
     */
    public static String FILE_PREFIX = "doc_scan_";
    public TagDatabase tagDatabase;

    public FontHelper getFontHelper() {
        return ((MainActivityV3) getActivity()).getFontHelper();
    }

    public void showNavigationFullAd() {
        ((BaseScanActivity) Objects.requireNonNull(getActivity())).showNavigationFullAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because a fragment is attached before its onCreate runs.
        tagDatabase = new TagDatabase(getActivity());
    }
}
