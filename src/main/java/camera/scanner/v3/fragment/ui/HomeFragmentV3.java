/*
 * Shows the app's files as a list or grid, newest first, and lets the user select several for
 * sharing, deleting, moving, copying and renaming through a contextual action mode.
 * HomeFragmentPresenter does the work and reports back through the FileListView methods here,
 * mainly loadFiles, onSelectionChanged and showTaskResult. Other commands arrive as sticky
 * ActionItem events on EventBus while the fragment is between onStart and onStop. allFiles keeps
 * the last full listing so filterFiles can narrow it without reloading, and three flags carry
 * follow-up reloads across later loadFiles calls.
 */
package camera.scanner.v3.fragment.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.AnalyticsLogger;
import app.base.StorageFragment;
import app.scanner.core.dialog.FolderChooserDialog;
import app.model.ActionItem;
import app.home.impl.HomeFragmentImpl;
import app.home.presenter2.HomeFragmentPresenter;
import camera.scanner.v3.home.adapters.FontArrayAdapter;
import camera.scanner.v3.home.adapters.grid.SelectableGridAdapter;
import camera.scanner.v3.home.adapters.grid.ThumbnailGridAdapter;
import camera.scanner.v3.home.adapters.list.SelectableListAdapter;
import camera.scanner.v3.home.adapters.list.ThumbnailListAdapter;
import app.files.view.FileListView;
import app.file.model.FileItem;
import app.util.AsyncResult;
import app.scanner.core.util.BitmapCache;
import app.base.util.FileUtils;

import butterknife.ButterKnife;

import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.landing.ui.ShareDetails;
import camera.scanner.v3.newscan.ui.FileViewActivityV3;
import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.activity.AddTagActivity;
import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentV3 extends StorageFragment implements FileListView, ActionMode.Callback {

    public TextView noItemFound;

    public ListView listView;

    public GridView gridView;

    public SwipeRefreshLayout swipeRefreshGrid;

    public SwipeRefreshLayout swipeRefreshList;

    public AVLoadingIndicatorView progressBar;

    public ImageView iv_lets_start;

    /**
     * Shared by every adapter built here. Made lazily by loadFiles and showFiles, emptied on
     * destroy, low memory, 633 results and events 23 and 27, and set to null by event 27 so the
     * next load makes a new one.
     */
    public BitmapCache thumbnailCache;

    public ShareActionProvider shareProvider;

    public SelectableListAdapter listAdapter;
    public SelectableGridAdapter gridAdapter;
    /**
     * Last full listing, newest first, read by filterFiles. After a load it is the fixed-size list
     * from Arrays.asList, so nothing can be added to or removed from it.
     */
    public List<File> allFiles = new ArrayList<>();

    /**
     * Made in onCreateView; methods reached before that would find it null.
     */
    public HomeFragmentPresenter mPresenter;

    public View view;

    @Override
    public void showTaskResult(int actionType, boolean success, boolean partial) {
        // 1 = move, 2 = copy, 3 = save to gallery
        switch (actionType) {
            case 2:
                if (success) {
                    Toast.makeText(getActivity(), "Copied successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }

                break;
            case 1:
                if (success) {
                    Toast.makeText(getActivity(), "Moved successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (success) {
                    Toast.makeText(getActivity(), "Saved to Gallery successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        if (!partial) {
            pendingRefresh = false;
            mPresenter.fetchDashboardData(true);
            finishActionMode(false);
        } else {
            pendingRefresh = true;
            mPresenter.fetchDashboardData(false);
        }
    }

    /**
     * Non-null only while the contextual mode is open; taps then toggle selection instead of
     * opening, and long clicks do nothing more.
     */
    public ActionMode actionMode = null;
    /**
     * Read by onDestroyActionMode, where true skips publishSelection; only finishActionMode sets
     * it to true.
     */
    public boolean keepSelection = false;
    /**
     * A 633 result sets this and resultPending together. The next loadFiles consumes
     * resultPending, reloads and returns early, so reloadPending is still set for the loadFiles
     * after that, which reloads again and clears it: two follow-up reloads in all.
     */
    public boolean reloadPending = false;
    public boolean resultPending = false;
    /**
     * Set by a partial task result; the delayed check at the end of loadFiles reloads once with
     * false and clears it.
     */
    public boolean pendingRefresh = false;
    /**
     * Layout of the last loadFiles call: true for grid.
     */
    public boolean gridMode;

    /**
     * List item click.
     */
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        // Outside action mode a tap opens the item with its position; inside, it toggles the
        // item's selection and redraws the list. Items that aren't File are ignored.
        if (item instanceof File) {
            if (actionMode == null) {
                mPresenter.openFolder((File) item, position);
            } else {
                mPresenter.toggleFileSelection((File) item);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean onListItemLongClick(AdapterView<?> parent, int position) {
        if (actionMode == null) {
            AnalyticsLogger.logEvent(getActivity(), "AN_DASHBOARD_LIST_LONGCLICK");
            listView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            // The activity must be an AppCompatActivity, or this cast throws. The mode stays set
            // until onDestroyActionMode clears it.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            // The pressed item becomes the first selection. The long click is consumed by
            // returning true even when the mode is already open.
            mPresenter.setFileSelected((File) parent.getItemAtPosition(position), true);
            listAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Grid item click.
     */
    public void onGridItemClick(AdapterView<?> parent, int position) {

        Object item = parent.getItemAtPosition(position);
        if (item instanceof File) {
            if (actionMode == null) {
                mPresenter.openFolder((File) item, position);
            } else {
                mPresenter.toggleFileSelection((File) item);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean onGridItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (actionMode == null) {
            AnalyticsLogger.logEvent(getActivity(), "AN_DASHBOARD_GRID_LONGCLICK");
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            // Same cast as the list long click: the host must be an AppCompatActivity.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            mPresenter.setFileSelected((File) parent.getItemAtPosition(position), true);
            gridAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void loadFiles(AsyncResult<File[]> result, boolean grid) {

        // Recorded so onActivityResult and later calls know the layout in use.
        gridMode = grid;
        if (swipeRefreshList != null) {

            swipeRefreshList.setRefreshing(false);
        }
        if (swipeRefreshGrid != null) {

            swipeRefreshGrid.setRefreshing(false);
        }

        if (thumbnailCache == null) {
            thumbnailCache = new BitmapCache();
        }

        try {
            // A null result throws here and lands in the catch, which shows the start image.
            // Arrays.asList wraps the array, so the sort below reorders the result's own array
            // too.
            final List<File> array = Arrays.asList(result.getResult());

            // newest first
            Collections.sort(array, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            allFiles = array;

            // An empty result swaps in an empty adapter only when one of that layout already
            // exists, clearing stale rows. It then shows the start image and returns early,
            // skipping the pending reloads below.
            if (array.isEmpty()) {
                if (grid == false) {
                    if (listAdapter != null) {
                        FontArrayAdapter<File> adapter = new ThumbnailListAdapter(getActivity(), array, thumbnailCache, null,
                                mPresenter.getImpl());
                        adapter.setFontHelper(getFontHelper());

                        setAdapter(adapter, grid);
                    }
                } else {
                    if (gridAdapter != null) {
                        FontArrayAdapter<File> adapter = new ThumbnailGridAdapter(getActivity(), array, thumbnailCache, null,
                                mPresenter.getImpl());
                        adapter.setFontHelper(getFontHelper());

                        setAdapter(adapter, grid);
                    }
                }
                iv_lets_start.setVisibility(View.VISIBLE);
                return;

            } else {

                iv_lets_start.setVisibility(View.GONE);

                if (grid == false) {
                    ThumbnailListAdapter adapter = new ThumbnailListAdapter(getActivity(), array, thumbnailCache, null,
                            mPresenter.getImpl());
                    adapter.setFontHelper(getFontHelper());

                    setAdapter(adapter, grid);

                } else {
                    ThumbnailGridAdapter adapter = new ThumbnailGridAdapter(getActivity(), array, thumbnailCache, null,
                            mPresenter.getImpl());
                    adapter.setFontHelper(getFontHelper());
                    setAdapter(adapter, grid);
                }
                noItemFound.setVisibility(View.GONE);

                // A non-empty load ends any open action mode; with false, onDestroyActionMode
                // publishes the selection.
                finishActionMode(false);
            }

        } catch (Exception e) {
            // Unlike the empty case, a failure falls through to the pending-reload checks below.
            e.printStackTrace();
            iv_lets_start.setVisibility(View.VISIBLE);
        }


        // resultPending takes priority: one reload, the flag cleared, then return. Grid mode
        // reloads through reloadDashboard, list mode through fetchDashboardData(true).
        if (resultPending) {
            if(grid==true){
                mPresenter.reloadDashboard();
            }else{
                mPresenter.fetchDashboardData(true);
            }
            resultPending = false;
            return;
        } else if (reloadPending) {
            if(grid==true){
                mPresenter.reloadDashboard();
            }else{
                mPresenter.fetchDashboardData(true);
            }
            // After its layout's reload this branch also calls fetchDashboardData(true) before
            // clearing the flag.
            mPresenter.fetchDashboardData(true);
            reloadPending = false;
        }
        // A Handler made here posts to the current thread's Looper; 100 ms later, a flag set by a
        // partial showTaskResult triggers one reload with false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingRefresh) {
                    mPresenter.fetchDashboardData(false);
                    pendingRefresh = false;
                }
            }
        }, 100);
    }

    /**
     * adapt must be a ThumbnailListAdapter when grid is false and a ThumbnailGridAdapter
     * otherwise, or the cast throws. The field is set even without a view; with one, the other
     * layout's swipe container is hidden so only one shows, which needs both containers bound.
     */
    public final void setAdapter(Object adapt, boolean grid) {

        if (!grid) {
            listAdapter = (ThumbnailListAdapter) adapt;
            if (listView != null) {
                swipeRefreshList.setVisibility(View.VISIBLE);
                swipeRefreshGrid.setVisibility(View.GONE);

                listView.setAdapter(listAdapter);
            }

        } else {

            gridAdapter = (ThumbnailGridAdapter) adapt;
            if (gridView != null) {
                swipeRefreshGrid.setVisibility(View.VISIBLE);
                swipeRefreshList.setVisibility(View.GONE);

                gridView.setAdapter(gridAdapter);

            }
        }
    }

    /**
     * Shows a subset without touching allFiles, so the next filter still starts from the full
     * listing. An empty list shows noItemFound rather than the start image, and the action mode is
     * left open.
     */
    public void showFiles(List<File> array, boolean grid) {

        try {
            if (array.isEmpty()) {
                noItemFound.setVisibility(View.VISIBLE);
            } else {
                noItemFound.setVisibility(View.GONE);
            }
            if (thumbnailCache == null) {
                thumbnailCache = new BitmapCache();
            }

            if (grid == false) {

                // This local shadows the field; setAdapter is what assigns the field.
                FontArrayAdapter<File> listAdapter = new ThumbnailListAdapter(getActivity(), array, thumbnailCache,
                        null, mPresenter.getImpl());
                listAdapter.setFontHelper(getFontHelper());
                setAdapter(listAdapter, false);

            } else {
                FontArrayAdapter<File> gridAdapter = new ThumbnailGridAdapter(getActivity(), array, thumbnailCache,
                        null, mPresenter.getImpl());
                gridAdapter.setFontHelper(getFontHelper());
                setAdapter(gridAdapter, true);
            }
        } catch (Exception e) {
            // On failure the start image replaces the empty-list message.
            iv_lets_start.setVisibility(View.VISIBLE);
            noItemFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void filterFiles(boolean grid, String query) {
        List<File> matches = new ArrayList<>();
        List<FileItem> items = new ArrayList<>();
        // Filters the last full listing, so a shorter query brings items back. Each file's tag is
        // looked up in tagDatabase.
        for (File file : allFiles) {
            FileItem item = new FileItem();
            item.setFile(file);
            item.setTag(tagDatabase.getTag(file.getPath()));
            items.add(item);
        }
        // An empty query reloads the full listing instead. Otherwise matching is case-insensitive
        // on name or tag: query "Rec" keeps "receipt.pdf" and a file tagged "records". The tag is
        // read only when the name misses, since && short-circuits, and must then be non-null.
        if (query.length() != 0) {
            int index = 0;
            // keep files whose name or tag contains the query
            for (FileItem item : items) {
                if (!item.getFile().getName().toLowerCase().contains(query.toLowerCase())
                        && !item.getTag().toLowerCase().contains(query.toLowerCase())) {
                    continue;
                }
                // index always equals matches.size(), so this appends and keeps newest-first
                // order.
                matches.add(index, item.getFile());
                index++;
            }
            if (!grid) {
                showFiles(matches, false);
            } else {
                showFiles(matches, true);
            }
        } else {
            mPresenter.fetchDashboardData(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_v2, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new HomeFragmentPresenter(this, new HomeFragmentImpl(), true);

        // Pulling the grid runs fetchDashboardData(true) and pulling the list runs
        // reloadDashboard; loadFiles stops both spinners.
        swipeRefreshGrid.setOnRefreshListener(
                () -> {
                    mPresenter.fetchDashboardData(true);
                }
        );

        swipeRefreshList.setOnRefreshListener(() -> {
            mPresenter.reloadDashboard();
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 635 comes from openAddTag and 633 from openFolder; other results are ignored.
        if ((requestCode == 635) && (resultCode == Activity.RESULT_OK)) {
            mPresenter.fetchDashboardData(true);
        } else if ((requestCode == 633) && (resultCode == Activity.RESULT_OK)) {
            // Setting both flags yields two follow-up reloads over the next loadFiles calls, as
            // traced at the fields. Evicting the cache makes thumbnails decode again.
            reloadPending = true;
            resultPending = true;
            if (thumbnailCache != null) {
                thumbnailCache.evictAll();
            }
            if (gridMode == true) {
                mPresenter.fetchDashboardData(true);
            } else {
                mPresenter.fetchDashboardData(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The cache is emptied before super and the presenter released after; mPresenter is null
        // if onCreateView never ran.
        if (thumbnailCache != null) {
            thumbnailCache.evictAll();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void openFolder(String path, int position) {
        // Opens FileViewActivityV3 for the directory passed as path; the 633 result is handled
        // in onActivityResult.
        startActivityForResult(new Intent(getActivity(), FileViewActivityV3.class).putExtra
                ("_seclected_dir", path), 633);
    }

    @Override
    public void openAddTag(File file) {
        startActivityForResult(new Intent(getActivity(), AddTagActivity.class).putExtra("_path", file.getPath()), 635);
        // This reloads at once, before AddTagActivity returns, and onActivityResult reloads again
        // on RESULT_OK.
        mPresenter.fetchDashboardData(true);
    }

    @Override
    public void onSelectionChanged(HashSet<File> selectedItems) {
        // Nothing happens outside action mode. Sticky ActionItem 11 is posted for two or more
        // items and 10 for one or none; this fragment's own onEvent also receives them and ignores
        // both in its default case.
        if (actionMode != null) {
            actionMode.invalidate();
            if (selectedItems.size() > 1) {
                EventBus.getDefault().postSticky(new ActionItem(11));
            } else {
                EventBus.getDefault().postSticky(new ActionItem(10));
            }
            actionMode.setTitle(getString(R.string._d_selection, selectedItems.size()));
            if (shareProvider != null) {
                Intent intent;
                // The selected folders' pages are shared, as shareFiles gathers them: no intent
                // when there are none, one page with its own MIME type, several with their shared
                // MIME type.
                List<File> pages = AppUtil.listPages(selectedItems);
                if (pages.isEmpty()) {
                    intent = null;
                } else if (pages.size() == 1) {
                    File file = pages.get(0);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(AppUtil.getMimeType(file));
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                } else {
                    ArrayList<Uri> uris = new ArrayList<>(pages.size());
                    for (File file : pages) {
                        uris.add(Uri.fromFile(file));
                    }
                    intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.setType(AppUtil.getSharedMimeType(pages));
                }
                shareProvider.setShareIntent(intent);
            }
            // false shows the bottom menu through MainActivityV3.updateLayout.
            updateBottomMenu(false);
        }
    }

    @Override
    public void clearSelection(HashSet<File> selected) {
        // Runs only when gridView is bound, and then needs listView bound too for its
        // clearChoices. selected is cleared in place, so the caller's own set empties.
        if (gridView != null) {
            gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
            if (listView != null) listView.setChoiceMode(GridView.CHOICE_MODE_NONE);
            gridView.clearChoices();
            listView.clearChoices();
            selected.clear();

            if (listAdapter != null) listAdapter.notifyDataSetChanged();
            if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (thumbnailCache != null) {
            // With no view, or below API 17, the whole cache is emptied; otherwise it is trimmed
            // to 1024 × 1024 = 1,048,576 in BitmapCache's size units.
            if (getView() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                thumbnailCache.evictAll();
            } else {
                thumbnailCache.trimToSize(1024 * 1024);
            }
        }
    }

    @Override
    public void openSelectedFile(HashSet<File> selectedItems) {

        // A HashSet has no order, so with several selected the pinned one can be any of them; an
        // empty set throws at get(0).
        List<File> selectedFile = new ArrayList<File>(selectedItems);

        FileUtils.pinFolderShortcut(getActivity(), selectedFile.get(0));


    }

    @Override
    public void shareFiles(List<File> folders, HashSet<File> selectedItems) {


        ArrayList<String> shareList = new ArrayList<String>();

        for (File file : folders) {
            // setReadable(true, false) grants read to all users, not only the owner, before the
            // pages are listed.
            file.setReadable(true, false);
        }
        // Only direct children are shared, not nested ones.
        for (File f : AppUtil.listPages(folders)) {
            shareList.add(Uri.fromFile(f).toString());
        }
        Intent intent = new Intent(getActivity(), ShareDetails.class);
        intent.putExtra("shareList", shareList);
        // HashSet is Serializable, so the whole selection travels as one extra.
        intent.putExtra("hashset", selectedItems);
        intent.putExtra("title", "Share as");
        startActivity(intent);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * true hides, false shows; both helpers cast the host to MainActivityV3, so this fragment must
     * live in that activity.
     */
    public final void updateBottomMenu(boolean hide) {

        if (hide) {
            hideBottomMenu();
        } else {
            showBottomMenu();
        }
    }

    public final void hideBottomMenu() {
        ((MainActivityV3) getActivity()).hideBottomMenu();
    }

    public final void showBottomMenu() {
        ((MainActivityV3) getActivity()).updateLayout();
    }

    @Override
    public void hideProgress() {
        progressBar.hide();
    }

    /**
     * Action mode callbacks
     */
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Runs when the mode opens and after each invalidate from onSelectionChanged. On API 21
        // and up it clears the translucent status flag and paints the bar colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ((MainActivityV3) getActivity()).setActionBarVisible(true);

        // The host, which must be a MainActivityV3 for the cast above, already has its action bar
        // shown when the menu is inflated.
        getActivity().getMenuInflater().inflate(R.menu.actionv3_file_view, menu);
        MenuItem itemShare = menu.findItem(R.id.action_share);

        // A new provider is made each time the mode opens. onSelectionChanged writes share intents
        // into it until onDestroyActionMode clears it.
        shareProvider = new ShareActionProvider(getActivity());
        MenuItemCompat.setActionProvider(itemShare, shareProvider);

        // Reset so that ending the mode publishes the selection unless finishActionMode(true) runs
        // first.
        keepSelection = false;

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

        // Returning false leaves menu item taps unhandled by this callback.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clearing actionMode returns taps to opening items, and the provider is dropped with the
        // mode. Unless finishActionMode(true) ran first, the presenter publishes the selection,
        // and the bottom menu is hidden either way.
        this.actionMode = null;
        this.shareProvider = null;
        if (!keepSelection) {
            mPresenter.publishSelection();
        }
        updateBottomMenu(true);
    }

    @Override
    public void onRenameResult(boolean success) {
        if (success) {
            Toast.makeText(getActivity(), "Folder renamed successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed to rename folder", Toast.LENGTH_SHORT).show();
        }
        // Reloads whatever the outcome, then ends the mode with the selection published.
        mPresenter.fetchDashboardData(true);
        finishActionMode(false);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
    }

    @Override
    public void finishActionMode(boolean keepSelection) {
        // Stored before finish(), because finishing calls onDestroyActionMode, which reads it. The
        // bottom menu is hidden even when no mode was open.
        this.keepSelection = keepSelection;
        if (actionMode != null) {
            actionMode.finish();
        }
        hideBottomMenu();
    }

    @Override
    public void onFoldersDeleted(int count) {
        // Reports a deletion of count folders and reloads.
        Toast.makeText(getActivity(), count + " folders deleted successfully", Toast.LENGTH_SHORT).show();
        mPresenter.fetchDashboardData(true);
        finishActionMode(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; keep the two in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Removing the last ActionItem keeps the register in onStart from redelivering an old
        // command, such as a rename or a move, when the fragment comes back.
        ActionItem stickyEvent = EventBus.getDefault().getStickyEvent(ActionItem.class);
        // Consume the sticky event if one was posted
        if (stickyEvent != null) {

            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        super.onStop();
    }

    @Override
    public void showDeleteConfirm(int count) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete");
        builder.setMessage(getString(R.string._d_dialog_selection, count));
        // Deletion runs only from the positive button; count is only the count shown in the
        // message.
        builder.setPositiveButton(R.string.delete,
                (dialogInterface, i) -> mPresenter.deleteSelected());

        builder.setNegativeButton(R.string.cancel,
                (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    /**
     * Action listeners; cases are the action type ids carried by ActionItem.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActionItem action) {
        // sticky = true also delivers the last posted ActionItem at register; ThreadMode.MAIN runs
        // this on the main thread, where the dialogs below are built.
        int actionType = action.getActionType();

        switch (actionType) {

            case 1:
                mPresenter.fetchDashboardData(false);
                break;
            case 2:
                // The event text is the search query.
                mPresenter.filterFiles(action.getText());
                break;
            case 3:
                mPresenter.collectSelection();
                break;
            case 4:
                mPresenter.openFirstSelected();
                // showNavigationFullAd is inherited and runs right after the open request.
                showNavigationFullAd();
                break;
            case 5:
                mPresenter.reportSelectionCount();
                break;
            case 6: {
                // Move and copy build the same picker starting at the public Pictures directory;
                // only the listener differs, passing the chosen target to moveContentsTo or
                // copyContentsTo.
                FolderChooserDialog folderPickerMove = new FolderChooserDialog();

                folderPickerMove.withActivity(getActivity());
                folderPickerMove.withFilter(true, true);
                folderPickerMove.enableOptions();
                folderPickerMove.withStartFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()));
                folderPickerMove.withChosenListener((targetFolder, folder) -> mPresenter.moveContentsTo(targetFolder));
                folderPickerMove.withNavigation();
                folderPickerMove.build();
                folderPickerMove.show();
                break;
            }
            case 7: {
                FolderChooserDialog folderPicker = new FolderChooserDialog();

                folderPicker.withActivity(getActivity());
                folderPicker.withFilter(true, true);
                folderPicker.enableOptions();
                folderPicker.withStartFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()));
                folderPicker.withChosenListener((targetFolder, folder) -> mPresenter.copyContentsTo(targetFolder));
                folderPicker.withNavigation();
                folderPicker.build();
                folderPicker.show();
                break;
            }
            case 8:
                mPresenter.showRenameDialog(getActivity());
                break;
            case 9:
                mPresenter.copySelectedFiles();
                break;
            case 19:
                mPresenter.notifySelection();
                break;
            case 20:
                // Replies with sticky 21 saying whether the mode is open; this subscriber receives
                // it too and ignores it in the default case.
                EventBus.getDefault().postSticky(new ActionItem(21, (actionMode != null)));
                break;
            case 23:
                // 23 only empties the cache; 27 also drops it so loadFiles makes a new one, then
                // reloads.
                if (thumbnailCache != null) {
                    thumbnailCache.evictAll();
                }
                break;
            case 25:
                mPresenter.fetchDashboardData(true);
                break;
            case 26:
                // The event text is taken as the folder path, with position 0.
                openFolder(action.getText(), 0);
                break;
            case 27:
                if (thumbnailCache != null) {
                    thumbnailCache.evictAll();
                    thumbnailCache = null;
                }
                mPresenter.fetchDashboardData(true);
                break;

            default:
                break;
        }


    }


}
