/*
 * Shows scan images from the device's image store in a grid, grouped by day. Each resume starts a
 * LoadMediaTask. Its onPreExecute queries every image on the UI thread and opens a horizontal
 * progress dialog. Its doInBackground keeps images whose names contain "SCAM_" but not the string
 * from BitmapUtils.getDeviceIdentifier, then groups them with groupByDate. Its onPostExecute
 * builds a new ListMediaAdapter and grid layout for recyclerView, which onCreate must have set
 * before the first task finishes.
 */
package com.fennera.scanner.activity;

import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import app.gallery.adapter.ListMediaAdapter;
import app.gallery.query.MediaQuery;
import app.share.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScanGalleryActivity extends AppCompatActivity
{
    // Android Variables
    public RecyclerView recyclerView;
    public ListMediaAdapter galleryAdapter;

    // Internal data holding list
    public List<MediaData> list;
    /**
     * Passed to the adapter on every load; it starts false, so sections with no items get no
     * header unless it is set before a task finishes.
     */
    public boolean showEmptyHeaders;
    public boolean showFooters = true;


    // Splits the list into consecutive groups of items taken on the same day
    public final HashMap<Integer, List<MediaData>> groupByDate(List<MediaData> mList) {
        System.out.println("here is the mList " + mList.size());
        // Keys are group numbers that start at 0 with no gaps, in the order the groups appear in
        // mList; an empty mList gives an empty map.
        HashMap<Integer, List<MediaData>> mapUserList = new HashMap<Integer, List<MediaData>>();
        // The first comparison is against the current time, so images from today join group 0
        // without opening a new group. If the first image is from another day, the empty tempList
        // is skipped and group 0 still goes to that image.
        String compareDate = Long.toString(System.currentTimeMillis());
        Integer groupNumber = 0;
        List<MediaData> tempList = new ArrayList<MediaData>();

        for (int i = 0; i < mList.size(); i++) {
            // Only neighbouring items are merged: dates today, today, yesterday, today give groups
            // 0:[a,b], 1:[c], 2:[d], so mList must already be in date order to get one group per
            // day.
            if (isSameDay(compareDate, mList.get(i).getDate())) {
                tempList.add(mList.get(i));
            } else {
                if (!tempList.isEmpty()) {
                    mapUserList.put(groupNumber, tempList);
                    groupNumber++;
                }
                tempList = new ArrayList<MediaData>();
                tempList.add(mList.get(i));
                compareDate = mList.get(i).getDate();
            }
            // The final group is stored after the last item, since no later day change would flush
            // it.
            if (i == (mList.size() - 1)) {
                mapUserList.put(groupNumber, tempList);
            }
        }

        return mapUserList;
    }

    /**
     * Both strings must be decimal millisecond timestamps; anything else, null included, makes
     * Long.parseLong throw NumberFormatException.
     */
    public final boolean isSameDay(String date1, String date2) {
        long timeToCompare1 = Long.parseLong(date1);
        long timeToCompare2 = Long.parseLong(date2);
        Date firstDate = new Date(timeToCompare1);
        Date secondDate = new Date(timeToCompare2);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

        String firstDateString = sdf.format(firstDate);
        String secondDateString = sdf.format(secondDate);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(firstDate);
        calendar2.setTime(secondDate);
        // Days are compared by year and day of year in the default time zone used by
        // Calendar.getInstance(), so 23:59 and 00:01 on the next day count as different days.
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean sameDay = calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        return sameYear && sameDay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.shared_with_me));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task runs on every resume, so returning to the screen rereads the images and
        // replaces the adapter.
        LoadMediaTask mediaTask = new LoadMediaTask();
        mediaTask.execute();
    }


    private class LoadMediaTask extends AsyncTask<Void, Integer, HashMap<Integer, List<MediaData>>> {
        public ProgressDialog mDialog;
        /**
         * Matches are collected per task, so one run's results never mix with another's.
         */
        public List<MediaData> mData = new ArrayList<MediaData>();
        /**
         * The images this task filters, its own so a later resume's task cannot swap them.
         */
        public List<MediaData> list;

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the index of the image being examined; the maximum was set to the image
            // count in onPreExecute.
            mDialog.setProgress(values[0]);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            System.out.println("512 checking log 1");
            // The query runs here on the UI thread, before doInBackground reads list, so the
            // dialog's maximum can be set from its size.
            list = MediaQuery.queryAllImages(ScanGalleryActivity.this);
            mDialog = new ProgressDialog(ScanGalleryActivity.this);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDialog.setMax(list.size());
            mDialog.show();
            System.out.println("512 checking log 2 " + list.size());
        }

        @Override
        public HashMap<Integer, List<MediaData>> doInBackground(Void... params) {
            System.out.println("512 checking log 3");
            for (int i = 0; i < list.size(); i++) {
                publishProgress(i);
                // A name containing "SCAM_" is kept only if it also lacks the identifier string
                // for this activity; all other names are skipped.
                if (list.get(i).getName().contains("SCAM_")) {
                    System.out.println("512 checking log 4");
                    if (!list.get(i).getName().contains(BitmapUtils.getDeviceIdentifier(ScanGalleryActivity.this))) {
                        mData.add(list.get(i));
                    }
                } else {
                    System.out.println("512 checking log 5");
                }
            }
            return groupByDate(mData);
        }

        @Override
        public void onPostExecute(HashMap<Integer, List<MediaData>> hashMap) {
            super.onPostExecute(hashMap);
            // The isShowing check avoids cancelling a dialog that has already been dismissed.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            galleryAdapter = new ListMediaAdapter(hashMap, ScanGalleryActivity.this);
            GridLayoutManager gm = new GridLayoutManager(ScanGalleryActivity.this,
                    getResources().getInteger(R.integer.dashboard_list_span));
            // The same GridLayoutManager instance, with its span count from
            // R.integer.dashboard_list_span, is given to both recyclerView and the adapter.
            recyclerView.setLayoutManager(gm);
            galleryAdapter.setLayoutManager(gm);

            galleryAdapter.shouldShowHeadersForEmptySections(showEmptyHeaders);
            galleryAdapter.shouldShowFooters(showFooters);
            recyclerView.setAdapter(galleryAdapter);
        }
    }




}
