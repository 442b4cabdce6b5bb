/*
 * Shows the images of one media bucket, named by the 'bucketName' extra, as a grid with file
 * sizes, and lets the user select several to share, save to the gallery, copy or move. Every
 * onResume, and every exit from selection mode, runs loadBucketFiles. Its LoadMediaTask queries
 * the bucket off the main thread and then installs a brand-new FileAdapter, so selection state
 * does not outlast a reload. FileAdapter holds the media list, a parallel list of selection flags
 * and the selection-mode switch. Each row bind shows or hides the checkboxes, the add-scan button
 * and the bottom action bar to match the mode.
 */
package com.fennera.scanner.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import app.scanner.ui.handlers.FileViewAddScanListener;
import app.scanner.ui.handlers.FileMenuOpenListener;
import app.scanner.ui.handlers.ShareSelectedListener;
import app.scanner.ui.handlers.SaveSelectedToGalleryListener;
import app.scanner.ui.handlers.MoveSelectedClickListener;
import app.scanner.ui.handlers.CopySelectedClickListener;
import app.scanner.ui.handlers.SelectionCheckListener;
import app.scanner.ui.handlers.SelectionModeLongClickListener;
import app.scanner.ui.handlers.ImageItemClickListener;

import app.ui.scanner.ScanSourceActivity;
import app.gallery.query.MediaQuery;
import app.base.StorageFragment;
import app.scanner.core.dialog.FolderChooserDialog;
import app.share.ShareHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileViewActivity extends ScanSourceActivity {


    /**
     * Set from the intent on each load and exposed through getBucketName.
     */
    public String currentBucket;

    public GridView gridView;
    public FileAdapter mAdapter;

    public LayoutInflater inflater;
    public FloatingActionButton fab;

    public LinearLayout layout_bottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.toolbar_title_file_view));
        toolbar.setTitleTextColor(Color.WHITE);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.layout_bottom = (LinearLayout) findViewById(R.id.bottom_menu_layout);
        gridView = (GridView) findViewById(R.id.gv);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.fab.setOnClickListener(new FileViewAddScanListener(this));
    }


    @Override
    public int getContentLayout() {
        return R.layout.file_view_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_file_view, menu);
        return false;
    }

    /**
     * Reached through showBottomMenu; it wires the share, save-to-gallery, move, copy and menu
     * buttons to their handler classes.
     */
    public final void inflateBottomMenu() {
        // A fresh bar is inflated on every call, and old children are removed first so the
        // container never holds two copies.
        View menuView = LayoutInflater.from(this).inflate(R.layout.bottom_menu_file_view, null, false);
        if (this.layout_bottom != null) {
            if (this.layout_bottom.getChildCount() > 0) {
                this.layout_bottom.removeAllViews();
            }

            this.layout_bottom.addView(menuView);
        }

        LinearLayout shareLayout = (LinearLayout) menuView.findViewById(R.id.layout_share);
        LinearLayout saveGalleryLayout = (LinearLayout) menuView.findViewById(R.id.layout_saveGallery);
        LinearLayout moveLayout = (LinearLayout) menuView.findViewById(R.id.layout_move);
        LinearLayout copyLayout = (LinearLayout) menuView.findViewById(R.id.layout_copy);
        LinearLayout menuLayout = (LinearLayout) menuView.findViewById(R.id.layout_menu);
        menuLayout.setOnClickListener(new FileMenuOpenListener(this));
        shareLayout.setOnClickListener(new ShareSelectedListener(this));
        saveGalleryLayout.setOnClickListener(new SaveSelectedToGalleryListener(this));
        moveLayout.setOnClickListener(new MoveSelectedClickListener(this));
        copyLayout.setOnClickListener(new CopySelectedClickListener(this));
        // This screen deletes through the More menu, so its bar has no Delete button.
        menuView.findViewById(R.id.layout_delete).setVisibility(View.GONE);
    }

    public final void loadBucketFiles() {
        // Each call starts a new task; the grid gets a new adapter only when the query returns, in
        // onPostExecute.
        this.currentBucket = this.getIntent().getStringExtra("bucketName");
        (new FileViewActivity.LoadMediaTask(this.currentBucket)).execute();
    }

    /**
     * Copies, or moves, the selected images into a folder the user picks, then reloads.
     */
    public final void transferSelected(boolean move) {
        new FolderChooserDialog().withActivity(this).withFilter(true, false).enableOptions()
                .withStartFile(new File(StorageFragment.CAM_SCAN_DIR)).withChosenListener((path, dir) -> {
            // Copies each flagged image into the chosen folder under its own file name. With move
            // set, the source is deleted only after its copy finished without an IOException. A
            // failing file is logged and the loop goes on, and the reload at the end also drops
            // the selection.
            for (int i = 0; i < this.mAdapter.selectedFlags.size(); i++) {
                // Flags are compared through Boolean.TRUE.equals because unselected entries may be
                // null; index i also points into the media list, which has the same length.
                if (Boolean.TRUE.equals(this.mAdapter.selectedFlags.get(i))) {
                    File source = new File(this.mAdapter.mediaList.get(i).getPath());
                    try {
                        ShareHelper.copyFile(source, new File(dir, source.getName()));
                        if (move) {
                            ShareHelper.deleteMediaFile(this, source);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.loadBucketFiles();
        }).build().show();
    }

    public final void clearBottomMenu() {
        if (this.layout_bottom != null && this.layout_bottom.getChildCount() > 0) {
            this.layout_bottom.removeAllViews();
        }

    }

    @Override
    public void onBackPressed() {
        if (this.mAdapter != null) {
            // Leaving selection mode reloads the list instead of closing the screen.
            if (this.mAdapter.isSelectionMode()) {
                this.loadBucketFiles();
                return;
            }

            super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar Up button.
        if (item.getItemId() == android.R.id.home) {
            if (this.mAdapter != null) {
                // In selection mode Up only reloads, which leaves selection mode, and the screen
                // stays open.
                if (this.mAdapter.isSelectionMode()) {
                    this.loadBucketFiles();
                    return super.onOptionsItemSelected(item);
                }

                this.finish();
            } else {
                this.finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadBucketFiles();
    }

    public static GridView getGridView(FileViewActivity fileViewActivity) {
        return fileViewActivity.gridView;
    }

    public static FileAdapter getAdapter(FileViewActivity fileViewActivity) {
        return fileViewActivity.mAdapter;
    }

    public static FileAdapter setAdapter(FileViewActivity fileViewActivity, FileAdapter adapter) {
        return fileViewActivity.mAdapter = adapter;
    }

    public static LayoutInflater setInflater(FileViewActivity fileViewActivity, LayoutInflater layoutInflater) {
        return fileViewActivity.inflater = layoutInflater;
    }

    public static LayoutInflater getInflater(FileViewActivity fileViewActivity) {
        return fileViewActivity.inflater;
    }

    public static FloatingActionButton getFab(FileViewActivity fileViewActivity) {
        return fileViewActivity.fab;
    }

    public static void showBottomMenu(FileViewActivity fileViewActivity) {
        fileViewActivity.inflateBottomMenu();
    }

    public static void hideBottomMenu(FileViewActivity fileViewActivity) {
        fileViewActivity.clearBottomMenu();
    }





    public static String getBucketName(FileViewActivity activity) {
        return activity.currentBucket;
    }

    public class FileAdapter extends BaseAdapter {
        public FileViewActivity activity = FileViewActivity.this;
        /**
         * Read through isSelectionMode and changed through setSelectionMode; getView consults it
         * on every row bind.
         */
        public boolean selectionMode = false;
        public List<MediaData> mediaList;
        public List<Boolean> selectedFlags;

        public FileAdapter(List<MediaData> list) {
            this.mediaList = list;
            this.selectedFlags = new ArrayList();
            // A fixed-size list of n nulls, one per media item: entries can be set but not added
            // or removed, and null counts as unselected.
            this.selectedFlags = Arrays.asList(new Boolean[this.mediaList.size()]);
            // Shares one inflater across all rows through the activity field that getView reads.
            setInflater(FileViewActivity.this, LayoutInflater.from(FileViewActivity.this));
        }

        public boolean isSelectionMode() {
            return this.selectionMode;
        }

        public List<MediaData> getMediaList() {
            return this.mediaList;
        }

        public List<Boolean> getSelectedFlags() {
            return this.selectedFlags;
        }

        @Override
        public int getCount() {
            return this.mediaList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the MediaData; items are read from mediaList by
            // index.
            return i;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FileViewActivity.ViewHolder holder;
            View row;
            // New rows cache their three views in a ViewHolder stored as the row tag; recycled
            // rows take it back from the tag.
            if (convertView == null) {
                holder = new FileViewActivity.ViewHolder();
                row = FileViewActivity.getInflater(FileViewActivity.this).inflate(R.layout.file_view_row, parent, false);
                ViewHolder.setThumbnail(holder,(ImageView) row.findViewById(R.id.iv_fileView));
                ViewHolder.setSizeText(holder,(TextView) row.findViewById(R.id.tv_size));
                ViewHolder.setCheckBox(holder,(CheckBox) row.findViewById(R.id.cb));
                row.setTag(holder);
            } else {
                holder = (FileViewActivity.ViewHolder) convertView.getTag();
                // Clearing the checked-change listener on a recycled row keeps setChecked below
                // from notifying a listener left over from an earlier bind.
                ViewHolder.getCheckBox(holder).setOnCheckedChangeListener(null);
                row = convertView;
            }

            Picasso.get().load(new File(this.mediaList.get(position).getPath())).into(ViewHolder.getThumbnail(holder));
            ViewHolder.getCheckBox(holder).setOnClickListener(new SelectionCheckListener(this,position));
            // The checked state comes from the flag for this position, so a recycled row never
            // shows another item's check.
            ViewHolder.getCheckBox(holder).setChecked(Boolean.TRUE.equals(this.selectedFlags.get(position)));
            // The mode sets screen-wide state on each bind. In selection mode the checkboxes show
            // and the add-scan button hides; otherwise the checkboxes and the bottom bar go away
            // and the button returns.
            if (this.selectionMode) {
                ViewHolder.getCheckBox(holder).setVisibility(View.VISIBLE);
                FileViewActivity.getFab(FileViewActivity.this).setVisibility(View.GONE);
            } else {
                ViewHolder.getCheckBox(holder).setVisibility(View.GONE);
                FileViewActivity.getFab(FileViewActivity.this).setVisibility(View.VISIBLE);
                FileViewActivity.hideBottomMenu(FileViewActivity.this);
            }

            row.setOnLongClickListener(new SelectionModeLongClickListener(this,holder));
            // Integer division by 1024 rounds down, so 1536 bytes gives "1 kb" and a file under
            // 1024 bytes gives "0 kb".
            int sizeKb = Integer.parseInt(String.valueOf(new File(this.mediaList.get(position).getPath()).length() / 1024L));
            ViewHolder.getSizeText(holder).setText(sizeKb + " kb");
            row.setOnClickListener(new ImageItemClickListener(this,position,holder));
            return row;
        }

        public boolean setSelectionMode(boolean selectionMode) {
            return this.selectionMode = selectionMode;
        }
    }

    /**
     * doInBackground runs the bucket query off the main thread; onPostExecute runs on the main
     * thread, where the new adapter is installed.
     */
    private class LoadMediaTask extends AsyncTask<Void, Void, List<MediaData>> {
        public String bucketName;

        public LoadMediaTask(String bucketName) {
            this.bucketName = bucketName;
        }

        @Override
        public List<MediaData> doInBackground(Void... voids) {
            return MediaQuery.queryByBucket(FileViewActivity.this, this.bucketName);
        }

        @Override
        public void onPostExecute(List<MediaData> list) {
            super.onPostExecute(list);
            // Replacing the adapter resets the selection, since the new one starts with selection
            // mode off and all flags null.
            FileViewActivity.setAdapter(FileViewActivity.this,new FileViewActivity.FileAdapter(list));
            FileViewActivity.getGridView(FileViewActivity.this).setAdapter(FileViewActivity.getAdapter(FileViewActivity.this));
        }
    }

    /**
     * Caches the size label, thumbnail and checkbox of one grid row so that getView need not call
     * findViewById on recycled rows.
     */
    public static class ViewHolder {
        public TextView sizeText;
        public ImageView thumbnail;
        public CheckBox checkBox;


        public static ImageView getThumbnail(FileViewActivity.ViewHolder viewHolder) {
            return viewHolder.thumbnail;
        }

        public static TextView getSizeText(ViewHolder holder) {
            return holder.sizeText;
        }

        public static CheckBox getCheckBox(ViewHolder holder) {
            return holder.checkBox;
        }
        public static ImageView setThumbnail(ViewHolder viewHolder, ImageView view) {
            return  viewHolder.thumbnail=view;

        }
        public static TextView setSizeText(ViewHolder viewHolder, TextView view) {
            return  viewHolder.sizeText=view;

        }
        public static CheckBox setCheckBox(ViewHolder viewHolder, CheckBox box) {
            return viewHolder.checkBox=box;

        }
    }
}
