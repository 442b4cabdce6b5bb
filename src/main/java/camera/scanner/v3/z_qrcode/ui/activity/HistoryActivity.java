/*
 * Shows the saved scan history as a grid of thumbnails, with a spinner that filters by result type
 * and a mode for selecting entries. Entries are read from HistoryPrefs by index, from 0 up to its
 * counter, and an entry is skipped if it is flagged deleted or its image file no longer exists.
 * onCreate does this load on the main thread. onResume repeats it in LoadHistoryTask when the
 * delete or edit flag is set, then swaps in a new adapter. Static accessors and public fields
 * expose the activity's state to the listener classes, which receive the activity or its adapter.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import android.support.v7.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.cyvabex.listeners.InterstitialAdManager;
import app.common.ActionUtils;
import app.common.HistoryItem;
import app.prefs.HistoryPrefs;
import app.ui.listeners2.CheckBoxClickListener;
import app.ui.listeners2.HistoryCloseListener;
import app.ui.listeners2.HistoryDeleteClickListener;
import app.ui.listeners2.HistoryFilter;
import app.ui.listeners2.HistorySpinnerListener;
import app.ui.listeners2.ItemLongClickListener;
import app.ui.listeners2.OpenItemClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class HistoryActivity extends AppCompatActivity {
    /**
     * A GridView despite the name; it is reached from outside through getListView.
     */
    public GridView listView;
    public Button deleteButton;
    public HistoryAdapter adapter;
    /**
     * Loaded entries in display order; the adapter constructor reverses this list in place, so it
     * holds the newest entries first after the adapter is built.
     */
    public ArrayList<HistoryItem> historyList;
    public TextView noHistory;
    public InterstitialAdManager adManager;
    public LinearLayout adsBannerLayout;

    /**
     * Index of the chosen spinner entry, written through setSpinnerPosition; 0 is "All Scanned".
     */
    public int spinnerPosition = 0;
    public Toolbar toolbar;
    public ImageView backButton;
    public HistoryPrefs preferences;
    public TextView count;
    public boolean filterEnabled = false;
    /**
     * "All Scanned" first, then each distinct result type in order of first appearance; for types
     * QR, URL, QR it becomes [All Scanned, QR, URL].
     */
    public ArrayList<String> filterTypes;
    /**
     * Array copy of filterTypes, which the spinner's ArrayAdapter takes as its data.
     */
    public String[] filterTypeArray;
    public ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Separate from the adapter's selectionMode, which is the flag that getView and onBackPressed
     * actually read.
     */
    public Boolean selectionMode = true;
    public TextView titleView;
    // Dialogs shown by reloads, dismissed when the screen is destroyed.
    public ArrayList<ProgressDialog> reloadDialogs = new ArrayList<>();

    // Reloads the stored history in the background and rebuilds the grid and the type filter.
    private class LoadHistoryTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progress = null;

        public LoadHistoryTask() {
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background load; the dialog is also recorded so
            // onDestroy can dismiss it.
            progress = ProgressDialog.show(HistoryActivity.this, null, "Please Wait...");
            reloadDialogs.add(progress);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... query) {
            // Fresh lists are built and assigned to the fields; the current adapter keeps its own
            // references until onPostExecute replaces it.
            historyList = new ArrayList();
            filterTypes = new ArrayList();
            filterTypes.clear();
            filterTypes.add("All Scanned");
            // The counter counts stored slots, not live entries, so deleted indexes are still
            // visited and then filtered out below.
            for (int i = 0; i < getPreferences(HistoryActivity.this).getCounter(HistoryActivity.this); i++) {
                    try {
                            // If resolving the path or reading any stored value throws, the catch
                            // below drops just this index and the loop continues.
                            String path = ActionUtils.getPathFromUri(HistoryActivity.this, Uri.parse(getPreferences(HistoryActivity.this).getThumbnail(HistoryActivity.this, i)));
                            File file = new File(path);
                            // item.id keeps the stored index, so ids can have gaps where entries
                            // were deleted or their files are gone.
                            if (!getPreferences(HistoryActivity.this).isHistoryDeleted(i) && file.exists()) {
                                    HistoryItem item = new HistoryItem();
                                    item.id = i;
                                    item.uri = getPreferences(HistoryActivity.this).getThumbnail(HistoryActivity.this, i);
                                    item.content = getPreferences(HistoryActivity.this).getContent(HistoryActivity.this, i);
                                    item.time = getPreferences(HistoryActivity.this).getDate(HistoryActivity.this, i);
                                    item.format = getPreferences(HistoryActivity.this).getResultType(HistoryActivity.this, i);
                                    item.title = getPreferences(HistoryActivity.this).getResultText(HistoryActivity.this, i);
                                    item.edit = getPreferences(HistoryActivity.this).getEditType(HistoryActivity.this, i);
                                    item.type = getPreferences(HistoryActivity.this).getType(HistoryActivity.this, i);
                                    item.path = path;
                                    historyList.add(item);
                                    if (!filterTypes.contains(getPreferences(HistoryActivity.this).getResultType(HistoryActivity.this, i))) {
                                            filterTypes.add(getPreferences(HistoryActivity.this).getResultType(HistoryActivity.this, i));
                                    }
                            }
                    } catch (Exception e) {
                    }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            // The new adapter reverses historyList, so the rebuilt grid also shows the newest
            // entry first.
            adapter = new HistoryAdapter(HistoryActivity.this, historyList);
            getListView(HistoryActivity.this).setAdapter(adapter);
            refreshEmptyView(HistoryActivity.this);
            // The list is copied to an array because setUpFilterSpinner builds its ArrayAdapter
            // from filterTypeArray.
            filterTypeArray = new String[filterTypes.size()];
            System.out.println("Total Item is: " + filterTypes.size());
            filterTypeArray = filterTypes.toArray(filterTypeArray);
            System.out.println("USERS :" + filterTypes.toArray(filterTypeArray));
            titleView.setVisibility(View.VISIBLE);
            // Rebuilds the spinner so that types added or removed since the last load show up.
            setUpFilterSpinner();
        }

    }

    /**
     * Static accessors that take the activity as an argument; code holding an activity reference
     * reads and writes its state through them.
     */
    public static HistoryAdapter getAdapter(HistoryActivity historyActivity) {
       return historyActivity.adapter;
    }

    public static ArrayList getSelectedItems(HistoryActivity historyActivity) {
       return historyActivity.selectedItems;
    }

    public static boolean isFilterEnabled(HistoryActivity historyActivity) {
       return historyActivity.filterEnabled;
    }

    public static GridView getListView(HistoryActivity historyActivity) {
       return historyActivity.listView;
    }

    public static void refreshEmptyView(HistoryActivity historyActivity) {
       historyActivity.updateEmptyView();
    }

    public static int getSpinnerPosition(HistoryActivity historyActivity) {
       return historyActivity.spinnerPosition;
    }

    public static HistoryPrefs getPreferences(HistoryActivity historyActivity) {
       return historyActivity.preferences;
    }

    public static void refreshFilter(HistoryActivity historyActivity) {
       historyActivity.setUpFilterSpinner();
    }

    /**
     * Each setter returns the value it stored, so a call can be used inside an expression.
     */
    public static HistoryAdapter setAdapter(HistoryActivity historyActivity, HistoryAdapter adapter) {
       historyActivity.adapter = adapter;
       return adapter;
    }

    public static boolean setFilterEnabled(HistoryActivity historyActivity, boolean enabled) {
       historyActivity.filterEnabled = enabled;
       return enabled;
    }

    public static int setSpinnerPosition(HistoryActivity historyActivity, int position) {
       historyActivity.spinnerPosition = position;
       return position;
    }

    /**
     * Decides on historyList, not on the adapter's count, so a filter that shows no rows does not
     * bring up the empty message.
     */
    public final void updateEmptyView() {
       if (historyList.size() == 0) {
               deleteButton.setVisibility(View.GONE);
               noHistory.setVisibility(View.VISIBLE);
       } else {
               noHistory.setVisibility(View.GONE);
               deleteButton.setVisibility(View.VISIBLE);
       }
    }

    /**
     * Looks up the spinner again on every call and gives it a new adapter; both callers fill
     * filterTypeArray before calling this.
     */
    public final void setUpFilterSpinner() {
       Spinner spinner = (Spinner) findViewById(R.id.spinner);
       ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, filterTypeArray);
       spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spinner.setAdapter(spinnerAdapter);
       spinner.setOnItemSelectedListener(new HistorySpinnerListener(this));
    }

    /**
     * Keeps two lists: allItems is the full set that filtering starts from, and historyItems is
     * what the grid shows. checkedItems is indexed by position in historyItems, so it is rebuilt
     * whenever that list changes.
     */
    public class HistoryAdapter extends BaseAdapter implements Filterable {
        // Outer activity, used by the row listeners.
        public final HistoryActivity activity = HistoryActivity.this;
        public LayoutInflater inflater;
        // Unfiltered list the filter works from
        public ArrayList<HistoryItem> allItems;
        public boolean[] checkedItems;
        /**
         * Held weakly; getView reads the context through get() each time it needs resources or a
         * content resolver.
         */
        public WeakReference<Context> context;
        public ArrayList<HistoryItem> historyItems;
        /**
         * Off at first; setSelectionMode turns it on or off, and getView reads it to show or hide
         * the checkboxes.
         */
        public Boolean selectionMode = Boolean.valueOf(false);

        /**
         * Both lists refer to the caller's list object, and that object is reversed in place, so
         * the caller sees the new order too.
         */
        public HistoryAdapter(Context ctx, ArrayList<HistoryItem> items) {
           context = new WeakReference<>(ctx);
           historyItems = items;
           allItems = items;
           // Newest entries first
           Collections.reverse(items);
           inflater = LayoutInflater.from(ctx);
           checkedItems = new boolean[items.size()];
        }

        /**
         * Replaces only the shown list and keeps allItems, so later filtering still starts from
         * the full set; all checks are cleared because positions now point to other entries.
         */
        public void setItems(ArrayList<HistoryItem> all) {
           historyItems = all;
           checkedItems = new boolean[all.size()];
           notifyDataSetChanged();
        }

        /**
         * Copies the given list into two new lists, so later changes to the argument do not reach
         * the adapter; both the full and the shown set are replaced.
         */
        public void resetItems(List<HistoryItem> all) {
           allItems = new ArrayList<>(all);
           historyItems = new ArrayList<>(all);
           checkedItems = new boolean[all.size()];
           notifyDataSetChanged();
        }

        @Override
        public int getCount() {
           return historyItems.size();
        }

        /**
         * Returns the boxed position rather than the HistoryItem; callers that need the entry must
         * index historyItems themselves.
         */
        @Override
        public Object getItem(int position) {
           return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
           return position;
        }

        @Override
        public Filter getFilter() {
           // A new filter is made on each call, bound to this adapter.
           return new HistoryFilter(this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder;
           // Inflates a row only when there is no recycled view; a recycled row brings its
           // ViewHolder along in its tag.
           if (convertView == null) {
               inflater = LayoutInflater.from(context.get());
               convertView = inflater.inflate(R.layout.z_history_row_new, parent, false);
               holder = new ViewHolder();
               holder.icon = (ImageView) convertView.findViewById(R.id.history_Icon);
               holder.content = (TextView) convertView.findViewById(R.id.history_Content);
               holder.dateView = (TextView) convertView.findViewById(R.id.history_date);
               holder.checkBox = (CheckBox) convertView.findViewById(R.id.history_cb);
               holder.edit = (TextView) convertView.findViewById(R.id.history_edit);
               holder.layout = (RelativeLayout) convertView.findViewById(R.id.relative);
               convertView.setTag(holder);
           } else {
               holder = (ViewHolder) convertView.getTag();
           }
           HistoryItem item = historyItems.get(position);
           System.out.println("HistoryAdapter.getView " + item.uri);

           try {
               // Decodes the full image and scales it to 250 by 250 without keeping its aspect
               // ratio; if loading throws, the icon is left unchanged.
               Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.get().getContentResolver(), Uri.parse(item.uri));
               bitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false);
               holder.icon.setImageBitmap(bitmap);
           } catch (FileNotFoundException e) {
               e.printStackTrace();
           } catch (IOException e) {
               e.printStackTrace();
           }
           // The main text shows the result type (format), not the scanned content.
           holder.content.setText(item.format);
           if (item.edit != "") {
               holder.edit.setText(item.edit);
           } else {
               holder.edit.setText(item.edit);
           }
           // Box state and background both come from checkedItems, so a recycled row is redrawn to
           // match its new position.
           holder.checkBox.setChecked(checkedItems[position]);
           if (checkedItems[position]) {
               holder.checkBox.setBackgroundColor(context.get().getResources().getColor(R.color.colr_black_trans));
           } else {
               holder.checkBox.setBackgroundColor(context.get().getResources().getColor(R.color.checkbox_trans));
           }
           if (selectionMode.booleanValue()) {
               holder.checkBox.setVisibility(View.VISIBLE);
           } else {
               selectionMode = Boolean.valueOf(false);
               holder.checkBox.setVisibility(View.GONE);
           }
           // New listeners are attached on every bind, carrying the current position, so a
           // recycled row never keeps its old position.
           holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
           holder.layout.setOnLongClickListener(new ItemLongClickListener(this, position));
           holder.layout.setOnClickListener(new OpenItemClickListener(this, position));
           // time must hold at least one space, or reading dateParts[1] throws; "A B" shows as "A |
           // B", and text after a second space is dropped.
           String[] dateParts = item.time.split(" ");
           holder.dateView.setText(dateParts[0] + " | " + dateParts[1]);
           return convertView;
        }

        /**
         * Caches the row's child views so they are not looked up again when the row is reused.
         */
        private class ViewHolder {
           public ImageView icon;
           public TextView content;
           public TextView dateView;
           public CheckBox checkBox;
           public TextView edit;
           public RelativeLayout layout;
           public ViewHolder(){}
        }
    }


    /**
     * Turns selection mode on or off, clears every check and redraws the grid; checkedItems is
     * always the same length as historyItems, so indexing it up to getCount stays in range.
     */
    public boolean setSelectionMode(boolean enabled) {
       adapter.selectionMode = Boolean.valueOf(enabled);
        for (int i = 0, count  = adapter.getCount(); i < count; i++) {
                if (adapter.checkedItems[i]) {
                        adapter.checkedItems[i] = false;
                }
        }
       adapter.notifyDataSetChanged();
       return enabled;
    }

    @Override
    public void onBackPressed() {
       // While selecting, a back press only leaves selection mode and clears the chosen items; a
       // second press closes the screen.
       if (getAdapter(this).selectionMode ) {
          setSelectionMode(false);
          this.selectionMode = false;
          this.titleView.setVisibility(View.VISIBLE);
          getSelectedItems(this).clear();
          // The count shows the adapter's count, which is the filtered number of rows, while
          // onCreate shows the size of the full list.
          this.count.setText("" + getAdapter(this).getCount());
       } else {
          getSelectedItems(this).clear();
          super.onBackPressed();
       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_history);
        // The banner view comes from the shared InterstitialAdManager instance and is added to the
        // banner container.
        adsBannerLayout = (LinearLayout) findViewById(R.id.adsbanner);
        adManager = InterstitialAdManager.getInstance();
        adsBannerLayout.addView(adManager.getBannerView(this));
        listView = (GridView) findViewById(R.id.historyListView);
        toolbar = (Toolbar) findViewById(R.id.history_toolbar);
        noHistory = (TextView) findViewById(R.id.noHistory);

        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; titleView is used as the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        deleteButton = (Button) findViewById(R.id.delete);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new HistoryCloseListener(this));
        // Must be created before the loop below and before onResume can start a LoadHistoryTask,
        // since both read from it.
        preferences = new HistoryPrefs(this);
        // Hides the empty message early when any slot exists; updateEmptyView later decides the
        // final state from the entries that actually loaded.
        if (preferences.getCounter(this ) != 0) {
            noHistory.setVisibility(View.GONE);
        }
        this.count = (TextView) findViewById(R.id.count);
        this.titleView = (TextView) findViewById(R.id.ttl);
        this.historyList = new ArrayList<>();
        filterTypes = new ArrayList<>();
        this.filterTypes.add("All Scanned");
        System.out.println("123 checking counter " + this.preferences.getCounter(HistoryActivity.this));
        // Uses the same skip rules as LoadHistoryTask: deleted entries, missing files and entries
        // that throw are left out.
        for (int i = 0; i < this.preferences.getCounter(this ); i++) {
            try {
                String path = ActionUtils.getPathFromUri(this, Uri.parse(this.preferences.getThumbnail(HistoryActivity.this, i)));
                File file = new File(path);
                System.out.println("HistoryActivity.onCreate() path " + path);
                System.out.println("HistoryActivity.onCreate() delete status " + !this.preferences.isHistoryDeleted(i));
                System.out.println("HistoryActivity.onCreate() file status " + file.exists());
                if (!this.preferences.isHistoryDeleted(i) && file.exists()) {
                    HistoryItem item = new HistoryItem();
                    item.id = i;
                    item.uri = this.preferences.getThumbnail(this ,i);
                    item.content = this.preferences.getContent(this, i);
                    item.time = this.preferences.getDate(this, i);
                    item.path = path;
                    item.format = this.preferences.getResultType(this, i);
                    item.title = this.preferences.getResultText(this, i);
                    item.edit = this.preferences.getEditType(this , i);
                    item.type = this.preferences.getType(this, i);
                    System.out.println("123 checking history content " + this.preferences.getContent(HistoryActivity.this, i));
                    System.out.println("123 checking history date " + this.preferences.getDate(HistoryActivity.this, i));
                    System.out.println("123 checking history uri " + this.preferences.getThumbnail(HistoryActivity.this, i));
                    System.out.println("123 checking result type " + this.preferences.getResultType(HistoryActivity.this, i));
                    System.out.println("123 checking result text " + this.preferences.getResultText(HistoryActivity.this, i));
                    this.historyList.add(item);
                    if (!this.filterTypes.contains(this.preferences.getResultType(this, i))) {
                        this.filterTypes.add(this.preferences.getResultType(this, i));
                    }
                }
            } catch (Exception e) {
            }
        }
        // Building the adapter reverses historyList, so the grid starts with the newest entry.
        this.adapter = new HistoryAdapter(this, this.historyList);
        this.listView.setAdapter(this.adapter);
        updateEmptyView();
        this.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this));
        this.filterTypeArray = new String[this.filterTypes.size()];
        System.out.println("Total Item is: " + this.filterTypes.size());
        this.filterTypeArray = this.filterTypes.toArray(this.filterTypeArray);
        System.out.println("USERS :" + this.filterTypes.toArray(this.filterTypeArray));
        setUpFilterSpinner();
        // Shows the number of entries that loaded, not the stored counter.
        this.count.setText("" + this.historyList.size());
    }

    @Override
    public void onResume() {
       super.onResume();
       if (preferences.isDeleteItemHistory() ) {
          new LoadHistoryTask().execute(new Void[0]);
          preferences.setDeleteItemHistory(false);
       }
       if (preferences.isEditHistoryItem()) {
          new LoadHistoryTask().execute(new Void[0]);
          preferences.setEditHistoryItem( false);
       }
    }

    @Override
    public void onDestroy() {
       // A reload still running takes its dialog down with the screen; its own dismiss then does
       // nothing.
       for (ProgressDialog dialog : reloadDialogs) {
          dialog.dismiss();
       }
       super.onDestroy();
    }
}
