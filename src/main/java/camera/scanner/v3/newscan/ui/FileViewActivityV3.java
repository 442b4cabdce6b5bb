/*
 * Shows one folder, named by the "_seclected_dir" extra, as a grid of thumbnails and lets the user
 * open, select, share, move, copy, save to gallery, delete, rename and pin it. onCreate builds a
 * FileActivityPresenter for currentDir. onResume, swipe-to-refresh and the action callbacks ask
 * the presenter to reopen the folder, and it reports back through onFilesLoaded, onActionResult,
 * onFilesDeleted and the other FileActivityView methods. A long click starts an action mode. While
 * it runs, taps toggle selection and onSelectionChanged refreshes the title, the share intent and
 * a bottom menu that replaces the fab. Changes are announced to other screens as sticky EventBus
 * ActionItem events: 27 after a change, 23 when the folder turns out empty.
 */
package camera.scanner.v3.newscan.ui;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ShareActionProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.base.AnalyticsLogger;
import app.base.BaseScanActivity;
import app.base.util.FileUtils;
import app.scanner.core.dialog.FolderChooserDialog;
import app.file.presenter.FileActivityImpl;
import app.file.controller.FileActivityPresenter;
import app.file.ui.adapter.SelectableFileAdapter;
import app.file.ui.adapter.ThumbnailFileAdapter;
import app.home.impl.HomeFragmentImpl;
import app.scanner.core.file.view.FileActivityView;
import app.model.ActionItem;
import app.scanner.core.util.BitmapCache;
import app.util.AsyncResult;

import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.ShareDetails;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileViewActivityV3
        extends BaseScanActivity
        implements FileActivityView, ActionMode.Callback {


    // UI references.
    public GridView gridView;
    public View fab;
    public LinearLayout layout_bottom;
    public AVLoadingIndicatorView progressBar;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created on the first non-empty load and reused by every later adapter, so thumbnails survive
     * a refresh.
     */
    public BitmapCache thumbnailCache;
    public SelectableFileAdapter gridAdapter;
    public FileActivityPresenter mPresenter;
    /**
     * Stays null if the extra is missing. A successful rename replaces it, and every reload, the
     * fab and swipe-to-refresh read the current value.
     */
    public File currentDir = null;
    /**
     * Non-null exactly while the selection action mode runs. onItemClick uses it to choose between
     * opening a file and toggling its selection.
     */
    public ActionMode actionMode = null;
    public ShareActionProvider shareProvider;
    /**
     * Set by finishActionMode. When true, onDestroyActionMode skips the presenter's
     * updateSelection.
     */
    public boolean actionFinished = false;


    /**
     * The chooser reports a path string and a File. Only the path reaches the presenter, which
     * copies to it.
     */
    public final void showCopyDialog() {
        chooseFolder((s, file) -> {
            mPresenter.copyTo(s);
        });
    }

    public final void showMoveDialog() {
        chooseFolder((s, file) -> {
            mPresenter.moveTo(s);
        });
    }

    /**
     * Asks for a folder, starting in this one, and hands the chosen path to listener.
     */
    public final void chooseFolder(FolderChooserDialog.OnChosenListener listener) {
        FolderChooserDialog dialog = new FolderChooserDialog();
        dialog.withActivity(this);
        dialog.withFilter(true, true);
        dialog.enableOptions();
        dialog.withStartFile(currentDir);
        dialog.withNavigation();
        dialog.withChosenListener(listener);
        dialog.build();
        dialog.show();
    }

    /**
     * Runs a selection action of the presenter on files, then leaves the selection empty again
     * (the toolbar popup is used outside action mode, when nothing is selected).
     */
    public final void actOn(Collection<File> files, Runnable action) {
        // The files go into the set returned by getSelectedFiles, so the action treats them as the
        // selection.
        HashSet<File> selection = mPresenter.getImpl().getSelectedFiles();
        selection.addAll(files);
        action.run();
        // Clearing drops the whole set, including anything that was selected before the call.
        selection.clear();
    }

    /**
     * With clear true, removes the bottom menu and shows the fab again. Otherwise it hides the fab
     * and builds a fresh bottom menu wired to the presenter. onBackPressed and onDestroyActionMode
     * call it with a null selection.
     */
    public final void setSelectionMode(HashSet<File> selection, boolean clear) {
        if (clear) {
            clearLayout(layout_bottom);
            setViewHidden(fab, false);
        } else {
            setViewHidden(fab, true);
            // Inflated against layout_bottom so the bar keeps its full width and the labels fit.
            View menuView = LayoutInflater.from(this).inflate(R.layout.bottom_menu_file_view, layout_bottom, false);

            // Any earlier bar is removed first. onSelectionChanged calls this on every change, and
            // without the removal the bars would pile up. If layout_bottom is null, the listeners
            // are still set, but on a view that is never shown.
            if (layout_bottom != null) {
                if (layout_bottom.getChildCount() > 0)
                    layout_bottom.removeAllViews();
                layout_bottom.addView(menuView);
            }

            LinearLayout saveImage=(LinearLayout)menuView.findViewById(R.id.layout_share);
            LinearLayout saveGallery=(LinearLayout)menuView.findViewById(R.id.layout_saveGallery);
            LinearLayout move=(LinearLayout)menuView.findViewById(R.id.layout_move);
            LinearLayout copy=(LinearLayout)menuView.findViewById(R.id.layout_copy);
            LinearLayout delete=(LinearLayout)menuView.findViewById(R.id.layout_delete);
            // More has no action on this screen.
            menuView.findViewById(R.id.layout_menu).setVisibility(View.GONE);


            // The share entry asks the presenter to send the selected files, not the
            // ShareActionProvider intent built in onSelectionChanged.
            saveImage.setOnClickListener(v -> {

                AnalyticsLogger.logEvent(FileViewActivityV3.this, "AN_FILEVIEW_SHARE");
                mPresenter.sendSelected();

            });

            saveGallery.setOnClickListener(v -> {

                AnalyticsLogger.logEvent(FileViewActivityV3.this, "AN_FILEVIEW_SAVE_GALLERY");
                mPresenter.copySelected();
            });

            move.setOnClickListener(v -> {

                AnalyticsLogger.logEvent(FileViewActivityV3.this, "AN_FILEVIEW_MOVE");
                showMoveDialog();

            });

            copy.setOnClickListener(v -> {

                AnalyticsLogger.logEvent(FileViewActivityV3.this, "AN_FILEVIEW_COPY");
                showCopyDialog();

            });

            // Delete does not delete at once. It asks the presenter for the selection count, and
            // the actual deletion is started by the positive button in showDeleteConfirm.
            delete.setOnClickListener(v -> {

                AnalyticsLogger.logEvent(FileViewActivityV3.this, "AN_FILEVIEW_DELETE");
                mPresenter.reportSelectionCount();
            });
        }
    }

    @Override
    public void onSelectionChanged(HashSet<File> set) {
        if (actionMode != null) {
            actionMode.invalidate();
            int selectionCount = set.size();
            actionMode.setTitle(getString(R.string._d_selection, selectionCount));

            if (shareProvider != null) {
                Intent shareIntent = null;
                if (set.isEmpty()) {
                    shareIntent = null;
                } else if (set.size() == 1) {
                    // With exactly one element, index 0 of the array is that file, whatever the
                    // set's order.
                    File file = (File) set.toArray()[0];
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(AppUtil.getMimeType(file));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                } else {
                    ArrayList<Uri> files = new ArrayList<Uri>(set.size());
                    for (File file : set) {
                        // Directories are left out of a multiple share. Selecting 2 files and 1
                        // folder shares 2 URIs, while the MIME type is still derived from all 3
                        // entries.
                        if (!file.isDirectory()) {
                            files.add(Uri.fromFile(file));
                        }
                    }
                    shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

                    shareIntent.setType(AppUtil.getSharedMimeType(set));
                }
                shareProvider.setShareIntent(shareIntent);
            }

            setSelectionMode(set, false);
        }
    }


    @Override
    public void finishActionMode(boolean hideDialog) {
        actionFinished = hideDialog;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onFilesDeleted(int count) {
        String message = count + " files deleted successfully";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        if (currentDir != null && currentDir.exists()) {
            if(mPresenter != null) {
                mPresenter.openDirectory(currentDir);
            }
        }
        EventBus.getDefault().postSticky(new ActionItem(27));
        finishActionMode(false);
    }

    @Override
    public void onBackPressed() {
        // The bottom menu is removed and the fab restored before normal back handling.
        setSelectionMode(null, true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first: fab, gridView, layout_bottom, progressBar and swipeRefresh are
        // set by it and used just below.
        ButterKnife.bind(this);
        ViewGroup mAdsAdmobView = (ViewGroup) findViewById(R.id.adsbanner);
        addTopView(mAdsAdmobView);


        Intent intent = getIntent();
        if (intent != null) {
            // A missing extras bundle, a null path or any other failure is swallowed. That can
            // leave currentDir and mPresenter null, which the null checks in onResume, onDestroy
            // and onFilesDeleted allow for.
            try {
                String dir = intent.getExtras().getString("_seclected_dir");
                currentDir = new File(dir);
                mPresenter = new FileActivityPresenter(this, new FileActivityImpl(), currentDir);

                setupToolbarWithBack(R.id.mToolBar, currentDir.getName(), true);
                // Must follow the assignment of currentDir, whose path the fab listener captures.
                bindFabListener();

                // The lambda reads the field on each refresh, so after a rename it reloads the
                // renamed folder.
                swipeRefresh.setOnRefreshListener( () -> mPresenter.openDirectory(currentDir));

            } catch (Exception e) {
                //Nothing to do here
            }
        }
        showNavigationFullAd();
    }


    public final void bindFabListener() {
        // Rebuilt after a rename so the fab carries the new path. The 7 and "_from_file" are
        // passed through to DashboardClickListener unchanged.
        fab.setOnClickListener(new DashboardClickListener(7, "_from_file", currentDir.getPath()));

    }

    @Override
    public int getLayoutResource() {
        return  R.layout.file_view_activity_v3;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v3_menu_file_view, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    /**
     * Items that are not files are ignored. Outside action mode the presenter opens the file;
     * inside it, the file's selection is toggled and the grid redrawn to show the change.
     */
    public void onItemClick(AdapterView<?> parent, int position) {
        Object obj = parent.getItemAtPosition(position);
        if (obj instanceof File) {

            if (actionMode == null) {
                mPresenter.viewFile((File) obj, position);
            } else {
                mPresenter.toggleSelection((File) obj);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only a long click outside action mode does anything, and every long click returns true so a
     * normal click does not follow. actionMode is assigned before the first file is selected,
     * since onSelectionChanged does nothing while it is null.
     */
    public boolean onItemLongClick(AdapterView<?> adapterView, int position) {
        if (actionMode == null) {

            AnalyticsLogger.logEvent(this, "AN_FILEVIEW_LONGCLICK");
            gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            actionMode = startSupportActionMode(this);
            mPresenter.setFileSelected((File) adapterView.getItemAtPosition(position), true);
            gridAdapter.notifyDataSetChanged();
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showToast("clicked finish");
                finish();
                break;
            case R.id.action_more:

                PopupWindow popupWindow1 = new PopupWindow(FileViewActivityV3.this);

                View menuView1 = LayoutInflater.from(this).inflate(R.layout.home_menu_layout, null);

                LinearLayout dbMove = (LinearLayout) menuView1.findViewById(R.id.db_move);
                LinearLayout dbCopy = (LinearLayout) menuView1.findViewById(R.id.db_copy);
                LinearLayout dbRename = (LinearLayout) menuView1.findViewById(R.id.db_rename);
                LinearLayout dbExport = (LinearLayout) menuView1.findViewById(R.id.db_exportGallery);
                LinearLayout dbShortcut = (LinearLayout) menuView1.findViewById(R.id.db_shortcut);


                // Popup actions act on this whole folder, as the dashboard's popup does on its
                // selection: move and copy paste its pages, export copies the folder into the
                // gallery, shortcut pins it to the launcher.
                dbMove.setOnClickListener(v -> {
                    // The folder's contents are listed when a destination is chosen, not when the
                    // popup opens. They count as the selection only for this moveTo, and actOn
                    // clears them afterwards.
                    chooseFolder((s, file) -> actOn(Arrays.asList(currentDir.listFiles()), () -> mPresenter.moveTo(s)));
                    popupWindow1.dismiss();
                });


                dbCopy.setOnClickListener(v -> {
                    // Same as move, but copies the folder's contents to the chosen path.
                    chooseFolder((s, file) -> actOn(Arrays.asList(currentDir.listFiles()), () -> mPresenter.copyTo(s)));

                    popupWindow1.dismiss();
                });


                // Renames this folder (the dashboard's ActionItem 8 renames the dashboard's own
                // selection), then the dashboard reloads on 27.
                dbRename.setOnClickListener(v -> {
                    // The new name is placed in the same parent folder. On success, currentDir,
                    // the toolbar title and the fab target all switch to it. On failure only the
                    // toast appears.
                    new HomeFragmentImpl().showEditTextDialog(R.string.rename_folder, R.string.rename, result -> {
                        File renamed = new File(currentDir.getParentFile(), result.result.toString());
                        boolean success = AppUtil.renameFile(this, currentDir, renamed);
                        Toast.makeText(this, success ? "Folder renamed successfully" : "Failed to rename folder", Toast.LENGTH_SHORT).show();
                        if (success) {
                            currentDir = renamed;
                            getSupportActionBar().setTitle(currentDir.getName());
                            bindFabListener();
                            EventBus.getDefault().postSticky(new ActionItem(27));
                        }
                    }, currentDir.getName(), currentDir.getName(), this);
                    popupWindow1.dismiss();

                });


                dbExport.setOnClickListener(v -> {
                    // Here the folder itself, not its contents, is the selection handed to
                    // copySelected.
                    actOn(Collections.singleton(currentDir), () -> mPresenter.copySelected());

                    popupWindow1.dismiss();
                });

                dbShortcut.setOnClickListener(v -> {
                    FileUtils.pinFolderShortcut(this, currentDir);
                    popupWindow1.dismiss();
                });

                popupWindow1.setFocusable(true);
                popupWindow1.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow1.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow1.setBackgroundDrawable(null);
                popupWindow1.setContentView(menuView1);
                // The showAsDropDown overload that takes a gravity needs API 19. Older devices
                // anchor the popup below the bottom bar instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow1.showAsDropDown(getToolbar(), 0, 0, Gravity.END);
                } else {
                    popupWindow1.showAsDropDown(layout_bottom);
                }
                break;

        }

        return true;
    }

    @Override
    public void onResume() {
        // Reloads every time the screen comes back, so changes made on other screens show. The
        // checks cover a failed setup in onCreate and a folder deleted meanwhile.
        super.onResume();
        if (currentDir != null && currentDir.exists()) {
            if(mPresenter != null) {
                mPresenter.openDirectory(currentDir);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.show();
    }

    @Override
    public void showDeleteConfirm(int selectionCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete");
        builder.setMessage(getString(R.string._d_dialog_selection, selectionCount));
        builder.setPositiveButton(R.string.delete, (dialogInterface, i) -> mPresenter.deleteSelected());

        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) ->  dialogInterface.dismiss());

        builder.show();
    }

    @Override
    public void hideProgress() {
        progressBar.hide();
    }

    @Override
    public void clearSelection(HashSet<File> uncheckedFiles) {
        if(gridView != null) {
            gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
            gridView.clearChoices();
            uncheckedFiles.clear();
            if (gridAdapter != null)
                gridAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void shareFiles(HashSet<File> set) {
        ArrayList<String> shareList = new ArrayList<>();
        String uri = null;

        for (File file : set) {

            file.setReadable(true, false);
            uri = Uri.fromFile(file).toString();
            shareList.add(uri);
        }

        // making intent
        Intent shareIntent = new Intent(this, ShareDetails.class);
        shareIntent.putExtra("shareList", shareList);
        shareIntent.putExtra("hashset", set);
        shareIntent.putExtra("title", "Share as");
        startActivity(shareIntent);
    }


    @Override
    public void onFilesLoaded(AsyncResult<File[]> result) {

        // The refresh spinner stops first, even if the result turns out null and the catch below
        // swallows it.
        swipeRefresh.setRefreshing(false);
        try {
            List<File> fileList = Arrays.asList(result.getResult());
            // An empty folder is closed: event 23 is posted, RESULT_OK is set and the activity
            // finishes.
            if(fileList.isEmpty()) {
                EventBus.getDefault().postSticky(new ActionItem(23));
                setResult(RESULT_OK);
                finish();
            } else {
                // asList is a view of the result array, so reversing it reverses that array in
                // place. For [a, b, c] the grid shows c, b, a.
                Collections.reverse(fileList);

                if(thumbnailCache == null)
                    thumbnailCache = new BitmapCache();

                // A new adapter is built on every load. Only the thumbnail cache carries over.
                ThumbnailFileAdapter adapter =  new
                        ThumbnailFileAdapter(this, fileList, thumbnailCache, null, mPresenter.getImpl());

                adapter.setFontHelper(getFontHelper());
                setGridAdapter(adapter);
            }
        } catch (Exception ex) {
            //can be null
        }
    }

    @Override
    public void onActionResult(int actionType, boolean success) {

        System.out.println("actiontype is the  "+actionType);
        // Every action type shows the progress bar. Types other than 1, 2 and 3 do nothing else.
        showProgress();
        // 1: move, 2: copy, 3: save to gallery
        switch (actionType) {
            // Each handled type shows a toast, reloads the folder and posts 27. A failure is
            // always reported as an existing file, whatever the cause.
            case 1:
                if (success) {
                    Toast.makeText(this, "Files Moved sccessfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "File already exists", Toast.LENGTH_SHORT).show();
                }

                mPresenter.openDirectory(currentDir);
                EventBus.getDefault().postSticky(new ActionItem(27));

                break;

            case 2:
                if (success) {
                    Toast.makeText(this, "Files copied successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "File already exists", Toast.LENGTH_SHORT).show();
                }

                mPresenter.openDirectory(currentDir);
                EventBus.getDefault().postSticky(new ActionItem(27));

                break;

            case 3:
                if (success) {
                    Toast.makeText(this, "Saved to Gallery successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "File already exists", Toast.LENGTH_SHORT).show();
                }

                mPresenter.openDirectory(currentDir);
                EventBus.getDefault().postSticky(new ActionItem(27));

                break;
        }
    }

    @Override
    public void openLanding(String file, int position) {
        Intent landingIntent = new Intent(this, LandingActivityV3.class);
        landingIntent.putExtra("_seclected_dir", file);
        landingIntent.putExtra("_selected_folder_name", currentDir.getName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(this,
                            getListItemView(position, gridView),
                            getString(R.string.app_name));
            startActivity(landingIntent, options.toBundle());
        } else {
            startActivity(landingIntent);
        }

        AnalyticsLogger.logEvent(this, "AN_FILE_ITEM_LANDING_PAGE");

    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        setActionBarVisible(true);
        getMenuInflater().inflate(R.menu.actionv3_file_view, menu);
        MenuItem  item = menu.findItem( R.id.action_share);
        shareProvider = new ShareActionProvider(this);
        MenuItemCompat.setActionProvider(item, shareProvider);
        actionFinished = false;
        return true;


    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Returning false leaves every item unhandled here. The share item works through its
        // provider instead.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        shareProvider = null;
        if(!actionFinished)
            mPresenter.updateSelection();
        setSelectionMode(null, true);
    }

    /**
     * The adapter is kept even without a grid, because onItemClick and clearSelection notify it.
     */
    public final void setGridAdapter(SelectableFileAdapter adapter) {
        gridAdapter = adapter;
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
    }

}
