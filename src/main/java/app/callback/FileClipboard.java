/*
 * Holds one app-wide set of files together with a copy or cut mode; setFiles fills it and a cut
 * paste that completes empties it. pasteTo walks the set: for a cut it tries a rename first,
 * otherwise or on rename failure it falls back to a recursive copy, and a cut then deletes the
 * source. copy calls callback.onResult for each file written. Both methods check
 * callback.isReady() between entries, so a paste can stop part way and leave targets already
 * written in place.
 */
package app.callback;

import android.content.Context;

import app.share.ShareHelper;
import camera.scanner.v3.utils.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

/**
 * The app's file clipboard, one for the whole app: a set of files or folders marked for copy or
 * cut, pasted into a folder by ExportTask.
 */
public class FileClipboard {

    public enum ClipboardAction {Copy, Cut}

    public static FileClipboard instance;

    public final Context context;
    public HashSet<File> files = new HashSet<>();
    public ClipboardAction action = ClipboardAction.Copy;

    public FileClipboard(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for the life of the process; later calls get the
     * same instance and their context is not stored.
     */
    public static synchronized FileClipboard getInstance(Context context) {
        if (instance == null) {
            instance = new FileClipboard(context);
        }
        return instance;
    }

    public void setFiles(HashSet<File> files, ClipboardAction action) {
        // A copy is stored, so later changes to the caller's set do not change the clipboard.
        this.files = new HashSet<>(files);
        this.action = action;
    }

    public Collection<File> getFiles() {
        return files;
    }

    /**
     * Copies or moves every clipboard entry into dest, reporting each file to callback and
     * stopping once callback.isReady() tells that the task was cancelled. A name already taken in
     * dest fails with an IOException. After a cut the clipboard is empty.
     */
    public void pasteTo(File dest, ActionCallback callback) throws IOException {
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("Cannot create " + dest);
        }
        for (File file : files) {
            if (callback.isReady()) {
                return;
            }
            File target = new File(dest, file.getName());
            if (target.exists()) {
                throw new IOException("File already exists: " + target);
            }
            // A rename only moves within one filesystem; when it fails, for example across storage
            // volumes, the cut falls back to copy followed by delete.
            if (action == ClipboardAction.Cut && file.renameTo(target)) {
                callback.onResult(target.getPath());
                continue;
            }
            copy(file, target, callback);
            // The source is deleted only when the copy ran to the end; a stopped copy keeps the
            // source and leaves the partial target.
            if (action == ClipboardAction.Cut && !callback.isReady()) {
                AppUtil.deleteFile(file);
            }
        }
        // Reached only when no stop came. A cut that stopped part way keeps all its entries,
        // including the ones already moved.
        if (action == ClipboardAction.Cut) {
            files.clear();
        }
    }

    public void copy(File source, File target, ActionCallback callback) throws IOException {
        if (source.isDirectory()) {
            // mkdirs returns false when the target already exists, so a folder name clash deeper
            // in the tree also throws.
            if (!target.mkdirs()) {
                throw new IOException("Cannot create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (callback.isReady()) {
                        return;
                    }
                    copy(child, new File(target, child.getName()), callback);
                }
            }
            return;
        }
        ShareHelper.copyFile(source, target);
        callback.onResult(target.getPath());
    }
}
