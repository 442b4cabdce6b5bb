/*
 * Turns images into MediaData lists in two ways. The scan folders are read from disk, filtered by
 * extension and sorted by modification time, while queryAllImages reads the MediaStore images
 * table through a cursor. Both fill id, name, path, thumbnail path, uri, date and media type. Only
 * folder-based entries set the folder name, and their ids come from the path hash rather than the
 * store.
 */
package app.gallery.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fennera.scanner.gallerydata.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.base.StorageFragment;

/**
 * Lists the images of the scan folders (StorageFragment.CAM_SCAN_DIR, one sub-folder per bucket)
 * and of the device's media store. Dates are epoch milliseconds as decimal text, newest first, and
 * a list is never null.
 */
public class MediaQuery {

    /**
     * Every image of every bucket.
     */
    public static List<MediaData> queryScannerBucket(Context context) {
        List<File> files = new ArrayList<>();
        // Images from all folders are joined first and sorted once in toMediaData, so the folder
        // order from listScannerFiles does not affect the result. The context is not used.
        for (File folder : listScannerFiles()) {
            files.addAll(listImages(folder));
        }
        return toMediaData(files);
    }

    public static List<MediaData> queryByBucket(Context context, String bucketName) {
        // A missing bucket or a non-folder makes listFiles return null, so the result is an empty
        // list.
        return toMediaData(listImages(new File(StorageFragment.CAM_SCAN_DIR, bucketName)));
    }

    /**
     * All images the media store knows on the device.
     */
    public static List<MediaData> queryAllImages(Context context) {
        List<MediaData> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Columns are read by index in projection order: 0 is the id, 1 the name, 2 the data path
        // and 3 the date added. The store already sorts newest first, so nothing is sorted here.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setId(cursor.getString(0));
            data.setName(cursor.getString(1));
            data.setPath(cursor.getString(2));
            // The file path doubles as the thumbnail path; no separate thumbnail is looked up.
            data.setThumbnailPath(cursor.getString(2));
            data.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)).toString();
            // DATE_ADDED is in seconds, so it is multiplied by 1000 to match the file dates; 1000
            // seconds becomes "1000000".
            data.setDate(Long.toString(cursor.getLong(3) * 1000L));
            data.setMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * The bucket folders, most recently modified first.
     */
    public static ArrayList<File> listScannerFiles() {
        ArrayList<File> folders = new ArrayList<>();
        // Only direct sub-folders of CAM_SCAN_DIR count. Plain files there are skipped, and a
        // missing folder gives an empty list.
        File[] files = new File(StorageFragment.CAM_SCAN_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folders.add(file);
                }
            }
        }
        Collections.sort(folders, new NewestFirst());
        return folders;
    }

    public static List<File> listImages(File folder) {
        List<File> images = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Only direct files are checked, not sub-folders. The name is lower-cased first,
                // so photo.JPG matches while .webp or .heic files do not.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    public static List<MediaData> toMediaData(List<File> files) {
        // Sorts the caller's list in place, so the list that was passed in is reordered too.
        Collections.sort(files, new NewestFirst());
        List<MediaData> list = new ArrayList<>();
        for (File file : files) {
            MediaData data = new MediaData();
            // The id is the path's hashCode as text and can be negative; the same path always
            // gives the same id.
            data.setId(Integer.toString(file.getPath().hashCode()));
            data.setName(file.getName());
            data.setPath(file.getPath());
            data.setThumbnailPath(file.getPath());
            data.uri = Uri.fromFile(file).toString();
            data.setDate(Long.toString(file.lastModified()));
            // The parent folder's name becomes the bucket name; files obtained from listFiles
            // always have a parent.
            data.setFolder(file.getParentFile().getName());
            data.setMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            list.add(data);
        }
        return list;
    }

    /**
     * Orders files by last modification, newest first.
     */
    public static class NewestFirst implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // The arguments are swapped to get descending order. Files with equal times keep their
            // order because Collections.sort is stable, and a file that has vanished reports 0 and
            // goes last.
            return Long.compare(b.lastModified(), a.lastModified());
        }
    }
}
