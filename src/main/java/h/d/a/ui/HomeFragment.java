/*
 * Shows the scan folders as day-grouped sections in either a list or a grid, and acts on the
 * folders the user has checked. On resume and on each mode toggle, LoadFoldersTask builds the
 * groups off the main thread with getFolderMap, then installs a fresh adapter for the current mode
 * and shows the empty-state image when there are no groups. Commands arrive as sticky ActionEvents
 * on the main thread while the fragment is started: 1 toggles the layout, 3 shares, 4 deletes, 5
 * saves to the gallery, 6 shows a delayed toast and 7 filters the list adapter by name.
 */
package h.d.a.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.adapter.GridMediaAdapter;
import h.d.a.model.ActionEvent;
import app.gallery.query.MediaQuery;
import app.share.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    public ImageView iv_lets_start;
    public RecyclerView recyclerView;

    /**
     * False selects the list layout with GalleryAdapter, and true selects the grid layout with
     * GridMediaAdapter; only toggleGridMode flips it.
     */
    public boolean gridMode;

    /**
     * Each load replaces only the adapter for the current mode, so the other field keeps whatever
     * instance it last held, or null if that mode has not been loaded yet.
     */
    public GridMediaAdapter gridAdapter;
    public GalleryAdapter folderAdapter;




    /**
     * Defaults to false and is handed to whichever adapter each load builds.
     */
    public boolean showEmptyHeaders;



    public boolean showFooters = true;



    /**
     * Runs getFolderMap on a background thread, then builds the adapter and layout on the main
     * thread.
     */
    private class LoadFoldersTask extends AsyncTask<Void, Void, HashMap<Integer, List<MediaData>>> {

        /**
         * The mode is captured when the task is created, so a toggle made while a load is running
         * does not change which adapter this load builds.
         */
        public boolean gridMode;

        public LoadFoldersTask(boolean gridMode) {
            this.gridMode = gridMode;
        }


        @Override
        public HashMap<Integer, List<MediaData>> doInBackground(Void... params) {
            // getFolderMap touches only files and the media query, so it can run off the main
            // thread.
            return HomeFragment.loadFolders(HomeFragment.this);
        }

        @Override
        public void onPostExecute(HashMap<Integer, List<MediaData>> folders) {
            super.onPostExecute(folders);
            // A screen left while loading has no resources to build the list with.
            if (!isAdded()) {
                return;
            }

            System.out.println("here is the final size " + folders.size());
            // The check counts day groups, not folders, so the empty image shows only when no
            // folder with entries exists.
            if (folders.size() != 0) {
                HomeFragment.getEmptyView(HomeFragment.this).setVisibility(View.GONE);
            } else {
                HomeFragment.getEmptyView(HomeFragment.this).setVisibility(View.VISIBLE);
            }

            if (!gridMode) {
                HomeFragment.this.folderAdapter = new GalleryAdapter(folders, getActivity(),HomeFragment.this);
                // The span count comes from a resource integer, so it can differ by screen
                // configuration; the grid branch reads a separate resource.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.dashboard_list_span));
                HomeFragment.getRecyclerView(HomeFragment.this).setLayoutManager(layoutManager);
                // The adapter is given the same layout manager that the RecyclerView uses.
                folderAdapter.setLayoutManager(layoutManager);
                folderAdapter.shouldShowHeadersForEmptySections(HomeFragment.shouldShowEmptyHeaders(HomeFragment.this));
                folderAdapter.shouldShowFooters(HomeFragment.shouldShowFooters(HomeFragment.this));
                HomeFragment.getRecyclerView(HomeFragment.this).setAdapter(folderAdapter);
            } else {
                HomeFragment.this.gridAdapter = new GridMediaAdapter(folders, getActivity(),HomeFragment.this);
                GridLayoutManager layoutManager = new GridLayoutManager(HomeFragment.this.getActivity(), getResources().getInteger(R.integer.dashboard_grid_span));
                HomeFragment.getRecyclerView(HomeFragment.this).setLayoutManager(layoutManager);
                gridAdapter.setLayoutManager(layoutManager);
                gridAdapter.shouldShowHeadersForEmptySections(HomeFragment.shouldShowEmptyHeaders(HomeFragment.this));
                gridAdapter.shouldShowFooters(HomeFragment.shouldShowFooters(HomeFragment.this));
                HomeFragment.getRecyclerView(HomeFragment.this).setAdapter(gridAdapter);
            }
        }
    }

    /**
     * Posts action type 2 as a sticky event, so a subscriber that registers later still receives
     * it until onStop removes it; the handler in this fragment has no branch for type 2.
     */
    public void showBottomMenu() {
        System.out.println("showBottomMenu 02 checks");
        EventBus.getDefault().postSticky(new ActionEvent(2));
    }


    /**
     * Static accessors that the inner task uses to reach the fragment's fields and getFolderMap.
     */
    public static HashMap<Integer, List<MediaData>> loadFolders(HomeFragment homeFragment) {
        return homeFragment.getFolderMap();
    }

    public static ImageView getEmptyView(HomeFragment homeFragment) {
        return homeFragment.iv_lets_start;
    }

    public static RecyclerView getRecyclerView(HomeFragment homeFragment) {
        return homeFragment.recyclerView;
    }

    // Groups the non-empty scan folders into consecutive lists of folders modified on the same day.
    public final HashMap<Integer, List<MediaData>> getFolderMap() {
        // The result is turned into one MediaData per folder, with its name, modified time in
        // milliseconds as a string, path and entry count.
        ArrayList<File> fileList = MediaQuery.listScannerFiles();
        List<MediaData> folders = new ArrayList<MediaData>();
        for (File f : fileList) {
            MediaData folder1 = new MediaData();
            folder1.setName(f.getName());
            folder1.setDate(Long.toString(f.lastModified()));
            folder1.setPath(f.getPath());
            // listFiles is called twice per folder, here and at the filter below, and the count
            // covers every entry it returns.
            folder1.setChildCount(f.listFiles().length);
            // The folder name is used as the media bucket name, and the first item found becomes
            // the folder thumbnail.
            List<MediaData> mlist = MediaQuery.queryByBucket(getActivity(), f.getName());
            if (mlist.size() > 0) {
                folder1.setThumbnailPath(mlist.get(0).getPath());
            }
            // Folders with no entries are dropped after being queried, so they never reach the
            // grouping.
            if (f.listFiles().length > 0) {
                folders.add(folder1);
            }
        }

        HashMap<Integer, List<MediaData>> groups = new HashMap<>();
        // Grouping starts from the current time, so folders modified today go into group 0. A
        // folder from another day closes the current group and starts a new one, which is then
        // compared against that folder's date. Example: dates today, today, Mon, Mon, Sun give {0:
        // 2 folders, 1: 2, 2: 1}. If the first folder is not from today, it starts group 0.
        // Same-day folders that are not adjacent in the list end up in separate groups.
        String prevDate = Long.toString(System.currentTimeMillis());
        // Group keys run 0, 1, 2 without gaps, so callers can read groups in key order.
        Integer groupId = 0;
        List<MediaData> mList = new ArrayList<>();
        for (int i = 0; i < folders.size(); i++) {
            if (ShareHelper.isSameDay(prevDate, folders.get(i).getDate())) {
                mList.add(folders.get(i));
            } else {
                if (!mList.isEmpty()) {
                    groups.put(groupId, mList);
                    groupId++;
                }
                mList = new ArrayList<>();
                mList.add(folders.get(i));
                prevDate = folders.get(i).getDate();
            }
            // The last group is stored only at the final index, so an empty folder list yields an
            // empty map.
            if (i == folders.size() - 1) {
                groups.put(groupId, mList);
            }
        }
        return groups;
    }


    public static boolean shouldShowEmptyHeaders(HomeFragment homeFragment) {
        return homeFragment.showEmptyHeaders;
    }

    public static boolean shouldShowFooters(HomeFragment homeFragment) {
        return homeFragment.showFooters;
    }

    /**
     * Flips the mode and starts a new load that builds the adapter for the new mode.
     */
    public void toggleGridMode() {
        if (!gridMode) {
            gridMode = true;
            new LoadFoldersTask(gridMode).execute();
        } else {
            gridMode = false;
            new LoadFoldersTask(gridMode).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag;
        // The layout is inflated without a parent; the two views found here are used by each later
        // load.
        frag = inflater.inflate(R.layout.homefragment, null);
        recyclerView = (RecyclerView) frag.findViewById(R.id.recycler_View);
        iv_lets_start = (ImageView) frag.findViewById(R.id.iv_lets_start);
        return frag;
    }


    /**
     * Sticky delivery hands over the last posted ActionEvent as soon as the fragment registers in
     * onStart, and MAIN runs every branch on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ActionEvent event) {
        if (event.getActionType() == 1) {
            toggleGridMode();
        } else if (event.getActionType() == 3) {
            // Type 3 shares every image in each checked folder, re-queried by bucket name. Checks
            // are read from the adapter on screen, list or grid. The share call runs
            // even when nothing is checked.
            List<List<MediaData>> mList = new ArrayList<>();
            Map<Integer, List<MediaData>> selectableMedias = new HashMap<>();
            // The current RecyclerView adapter decides the source: the grid adapter's sectionItems
            // when the grid is on screen, otherwise the list adapter's groups.
            for (Map.Entry<Integer, List<MediaData>> entry1 : (recyclerView.getAdapter() == gridAdapter ? gridAdapter.sectionItems : folderAdapter.groups).entrySet()) {
                mList.add(entry1.getValue());
            }
            for (int i = 0; i < mList.size(); i++) {
                List<MediaData> media = mList.get(i);
                for (int j = 0; j < media.size(); j++) {
                    MediaData mdata = media.get(j);
                    if (mdata.isChecked()) {
                        System.out.println("fetching folders with check marks " + mdata.getName());
                        // Using the current map size as the key numbers the checked folders 0, 1,
                        // 2 in the order they are found.
                        selectableMedias.put(selectableMedias.size(), MediaQuery.queryByBucket(getActivity(), mdata.getName()));
                    }
                }
            }

            List<List<MediaData>> mlist = new ArrayList<>();
            for (Map.Entry<Integer, List<MediaData>> entry1 : selectableMedias.entrySet()) {
                mlist.add(entry1.getValue());
            }
            System.out.println("calculating size of selected images value " + mlist.size());
            ArrayList<String> selectedMediadataUries = new ArrayList<>();

            if (mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    List<MediaData> mdList = mlist.get(i);
                    for (int j = 0; j < mdList.size(); j++) {
                        MediaData mData = mdList.get(j);
                        System.out.println("printing me the data for uris of selected files " + mData.getName());
                        selectedMediadataUries.add(mData.getPath());
                    }
                }
            }
            // The collected paths are the individual images found in each checked folder's bucket,
            // not the folder paths.
            ShareHelper.shareMultipleImages(getActivity(), "", "Scanend Images:",
                    selectedMediadataUries);
        } else if (event.getActionType() == 4) {
            // Nothing is deleted until the user confirms; Cancel only closes the dialog.
            AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            dlg.setTitle("Delete");
            dlg.setMessage("Are you sure you want to delete this file");
            // Confirmation reads the checks again at that moment, from whichever adapter is on
            // screen then.
            dlg.setPositiveButton("OK", (dialog, which) -> {
                List<List<MediaData>> mList = new ArrayList<>();
                for (Map.Entry<Integer, List<MediaData>> entry1 : (recyclerView.getAdapter() == gridAdapter ? gridAdapter.sectionItems : folderAdapter.groups).entrySet()) {
                    mList.add(entry1.getValue());
                }
                System.out.println("get me the mList " + mList.size());
                for (int i = 0; i < mList.size(); i++) {
                    List<MediaData> media = mList.get(i);
                    for (MediaData mdata : media) {
                        if (mdata.isChecked()) {
                            // Each checked folder's contents are deleted through ShareHelper using
                            // the folder path.
                            ShareHelper.deleteDirectoryContents(mdata.getPath());
                            // A reload task starts once for each checked folder, right after its
                            // contents are deleted.
                            new LoadFoldersTask(gridMode).execute();
                        }
                    }
                }
            });
            dlg.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            dlg.show();
        } else if (event.getActionType() == 5) {
            // Collects image paths the same way as type 3, then saves them to the gallery instead
            // of sharing them.
            List<List<MediaData>> mList = new ArrayList<>();
            Map<Integer, List<MediaData>> selectableMedias = new HashMap<>();
            for (Map.Entry<Integer, List<MediaData>> entry1 : (recyclerView.getAdapter() == gridAdapter ? gridAdapter.sectionItems : folderAdapter.groups).entrySet()) {
                mList.add(entry1.getValue());
            }
            for (int i = 0; i < mList.size(); i++) {
                List<MediaData> media = mList.get(i);
                for (int j = 0; j < media.size(); j++) {
                    MediaData mdata = media.get(j);
                    if (mdata.isChecked()) {
                        selectableMedias.put(selectableMedias.size(), MediaQuery.queryByBucket(getActivity(), mdata.getName()));
                    }
                }
            }
            List<List<MediaData>> mlist = new ArrayList<>();
            for (Map.Entry<Integer, List<MediaData>> entry1 : selectableMedias.entrySet()) {
                mlist.add(entry1.getValue());
            }
            ArrayList<String> selectedMediadataUries = new ArrayList<>();

            if (mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    List<MediaData> mdList = mlist.get(i);
                    for (int j = 0; j < mdList.size(); j++) {
                        MediaData mData = mdList.get(j);
                        selectedMediadataUries.add(mData.getPath());
                    }
                }
            }
            ShareHelper.saveAllToGallery(getActivity(), selectedMediadataUries);
        } else if (event.getActionType() == 6) {
            // The handler is created on the main thread, since this subscriber runs there, so the
            // toast is posted back to the UI thread after 800 ms.
            Handler handler = new Handler();
            handler.postDelayed(new ShowCreatedToast(this), 800);
        } else if (event.getActionType() == 7) {
            System.out.println("let me print it the test " + event.getPayload());
            // Filtering goes to the list adapter only, with the payload text as the name to match.
            folderAdapter.filterByName(event.getPayload());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The folders are reloaded on every resume, so changes made while the fragment was hidden
        // show up.
        new LoadFoldersTask(gridMode).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, so events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // The sticky ActionEvent is cleared on stop so it is not delivered again when the fragment
        // next registers.
        ActionEvent stickyEvent = EventBus.getDefault().getStickyEvent(ActionEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        super.onStop();
    }
}
