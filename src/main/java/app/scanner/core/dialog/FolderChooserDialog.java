/*
 * Set up through the with... methods, which return this, and then build() must run before show().
 * build needs activity, startFolder and listener; it makes the list and the dialog and lists the
 * start folder. entries and the adapter's rows stay parallel, with null marking the ".." row. Taps
 * on folders or ".." re-list the dialog in place through open, while a file tap or the choose
 * button gives the listener an absolute path.
 */
package app.scanner.core.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder picker: lists the folders (and, unless filtered, the files) of the current folder, opens
 * a folder on tap and hands the chosen path to the listener.
 */
public class FolderChooserDialog {

    public interface OnChosenListener {
        void onChoosePath(String path, File pathFile);
    }

    public Activity activity;
    /**
     * Both filters are false by default, so files are listed and hidden entries are not.
     */
    public boolean dirsOnly;
    public boolean showHidden;
    public boolean options;
    public boolean navigateUp;
    public File startFolder;
    public File currentDir;
    public OnChosenListener listener;
    public AlertDialog dialog;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    /**
     * Same order and length as the adapter's rows, so a tapped position indexes straight into it.
     */
    public final List<File> entries = new ArrayList<>();

    public FolderChooserDialog withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FolderChooserDialog withFilter(boolean dirsOnly, boolean showHidden) {
        this.dirsOnly = dirsOnly;
        this.showHidden = showHidden;
        return this;
    }

    /**
     * Adds the "new folder" button.
     */
    public FolderChooserDialog enableOptions() {
        this.options = true;
        return this;
    }

    public FolderChooserDialog withStartFile(File startFolder) {
        this.startFolder = startFolder;
        return this;
    }

    public FolderChooserDialog withChosenListener(OnChosenListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Lets the user go up above the start folder.
     */
    public FolderChooserDialog withNavigation() {
        this.navigateUp = true;
        return this;
    }

    public FolderChooserDialog build() {
        // startFolder must be set before build, since the title and the first listing both read
        // it.
        currentDir = startFolder;
        listView = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            // null is the ".." row; the parent is never null here, because open adds that row only
            // when getParentFile returned one.
            if (file == null) {
                open(currentDir.getParentFile());
            } else if (file.isDirectory()) {
                open(file);
            } else {
                // A list tap does not close an AlertDialog, so a chosen file dismisses it
                // explicitly before the listener is told.
                dialog.dismiss();
                listener.onChoosePath(file.getAbsolutePath(), file);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(currentDir.getAbsolutePath())
                .setView(listView)
                .setPositiveButton(R.string.choose_folder, (d, which) -> listener.onChoosePath(currentDir.getAbsolutePath(), currentDir))
                .setNegativeButton(R.string.cancel, null);
        if (options) {
            // The button gets a null handler here; the real click handler is set once the dialog
            // is shown, so a click does not close the dialog.
            builder.setNeutralButton(R.string.new_folder, null);
        }
        dialog = builder.create();
        if (options) {
            // getButton returns the button only after the dialog is shown, which is why this is
            // done in the show listener.
            dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> askFolderName()));
        }
        // Fills the adapter and the title before the dialog is first shown.
        open(currentDir);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Lists dir: ".." first when going up is allowed, then its folders and files by name.
     */
    public void open(File dir) {
        currentDir = dir;
        entries.clear();
        adapter.clear();
        File parent = dir.getParentFile();
        // ".." appears when dir has a parent and either going up is allowed or dir is not the
        // start folder. For example, with start folder Docs and no withNavigation, Docs shows no
        // ".." but Docs/A does.
        if (parent != null && (navigateUp || !dir.equals(startFolder))) {
            entries.add(null);
            adapter.add("..");
        }
        // listFiles returns null for a folder that cannot be read, which leaves at most the ".."
        // row.
        File[] files = dir.listFiles();
        if (files != null) {
            // Files sort by their path names, so on Android's file system "B" comes before "a".
            Arrays.sort(files);
            for (File file : files) {
                if ((dirsOnly && !file.isDirectory()) || (!showHidden && file.isHidden())) {
                    continue;
                }
                entries.add(file);
                // A trailing slash marks folders in the list; entries keeps the File itself.
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        dialog.setTitle(dir.getAbsolutePath());
    }

    public void askFolderName() {
        EditText editText = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.new_folder)
                .setView(editText)
                .setPositiveButton(R.string.create_folder, (d, which) -> {
                    String name = editText.getText().toString().trim();
                    // Blank names are ignored, and the list is re-read only when mkdirs made
                    // something. It returns false for a name that is already taken, and a name
                    // containing slashes makes nested folders.
                    if (!name.isEmpty() && new File(currentDir, name).mkdirs()) {
                        open(currentDir);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
