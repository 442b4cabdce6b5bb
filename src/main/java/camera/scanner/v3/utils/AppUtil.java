/*
 * Static file helpers for scan folders and their images: counting, recursive delete, guarded
 * rename, thumbnail decoding with power-of-two downsampling, and MIME lookup. loadBitmap picks an
 * image and decodes it through decodeScaledBitmap, and getSharedMimeType folds the per-file
 * results of getMimeType into one type. Nothing is cached, so every call reads the file system
 * again.
 */
package camera.scanner.v3.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import app.filters.FilterEffect;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the scan folders: dates, image counts, thumbnails, MIME types, delete and rename.
 */
public class AppUtil {

    /**
     * Leaves out hidden entries (names starting with a dot).
     */
    public static FileFilter fileFilter = file -> !file.isHidden();

    public static String formatDate(long millis) {
        // Builds a new SimpleDateFormat per call because the class keeps state while formatting
        // and cannot be shared across threads; month names follow the default locale.
        return new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isImage(File file) {
        // Lowercasing with Locale.US makes "PHOTO.JPG" match without locale-specific case rules;
        // isFile keeps out a folder named like an image.
        String name = file.getName().toLowerCase(Locale.US);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }

    /**
     * Number of images directly inside dir.
     */
    public static int getImageCount(File dir) {
        // listFiles is null when dir is not a readable folder, which gives 0; subfolders are not
        // searched.
        File[] files = dir.listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (isImage(file)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Deletes a file, or a folder with everything inside it.
     */
    public static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty folder; the delete
        // results are not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Renames from to to; false when to already exists or the rename fails.
     */
    public static boolean renameFile(Context context, File from, File to) {
        if (to.exists()) {
            return false;
        }
        return from.renameTo(to);
    }

    /**
     * Number of plain files in the given files and folders, counted through all subfolders.
     */
    public static int countFiles(Collection<File> files) {
        int count = 0;
        for (File file : files) {
            // A null listing marks a non-folder, which counts as one; an empty folder adds 0. For
            // example, a folder with two images and a subfolder holding one gives 3.
            File[] children = file.listFiles();
            if (children != null) {
                count += countFiles(Arrays.asList(children));
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * The pages of the given folders: each folder's direct children, folder by folder.
     */
    public static ArrayList<File> listPages(Collection<File> folders) {
        ArrayList<File> pages = new ArrayList<>();
        for (File folder : folders) {
            // Goes one level deep only: subfolders and hidden entries inside a folder are added as
            // they are, in listFiles order.
            File[] files = folder.listFiles();
            if (files != null) {
                pages.addAll(Arrays.asList(files));
            }
        }
        return pages;
    }

    /**
     * A thumbnail of an image, or of a folder's first image (by name); null when there is none.
     */
    public static Bitmap loadBitmap(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return null;
            }
            Arrays.sort(files);
            for (File child : files) {
                if (isImage(child)) {
                    return decodeScaledBitmap(child, 256);
                }
            }
            return null;
        }
        return decodeScaledBitmap(file, 256);
    }

    /**
     * Decodes the image at a power-of-two scale that keeps both sides at least reqSize.
     */
    public static Bitmap decodeScaledBitmap(File file, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels; for an
        // unreadable file the loop never runs and the second decode returns null.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Keeps doubling while both sides, halved once more, still reach reqSize. For a 4000x3000
        // image at 256 it goes 2, 4, 8, then 4000/16 = 250 stops it, so sample 8 decodes about
        // 500x375.
        while (options.outWidth / (sampleSize * 2) >= reqSize && options.outHeight / (sampleSize * 2) >= reqSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * The MIME type by file extension; the any-type wildcard when unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is used; "scan.PDF" looks up "pdf".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    /**
     * One type for several files: their common type, e.g. image/png, or image/ and the wildcard
     * for mixed images, else the any-type wildcard.
     */
    public static String getSharedMimeType(Collection<File> files) {
        String shared = null;
        for (File file : files) {
            String type = getMimeType(file);
            if (shared == null || shared.equals(type)) {
                shared = type;
            } else if (shared.substring(0, shared.indexOf('/')).equals(type.substring(0, type.indexOf('/')))) {
                shared = type.substring(0, type.indexOf('/')) + "/*";
            } else {
                return "*/*";
            }
        }
        return shared == null ? "*/*" : shared;
    }

    public static Bitmap applyFilter(FilterEffect effect, Context context, int position, Bitmap bitmap) {
        return effect.apply(context, position, bitmap);
    }
}
