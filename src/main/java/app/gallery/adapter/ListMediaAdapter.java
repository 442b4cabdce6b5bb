/*
 * Shows scanned images in a sectioned RecyclerView with one section per map key. Each header shows
 * the first item's date as Today or as a day, and each item row shows an image, a name, a time and
 * a tag looked up by path. ListLongClickListener sets the selectionMode flag to true, which swaps
 * each row's share and delete buttons for a checkbox; ListActionModeCallback then acts on the
 * checked items. Per-row listeners and the callback reach the adapter through its static
 * accessors, and sharing builds an ACTION_SEND_MULTIPLE chooser from file URIs.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.view.ActionMode;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;

import h.d.a.database.TagDatabase;
import com.fennera.scanner.activity.LandingActivity_V3;
import com.fennera.scanner.activity.ScanGalleryActivity;
import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ListMediaAdapter extends SectionedRecyclerViewAdapter<ListMediaAdapter.ListItemHolder> {
    public Context mContext;
    /**
     * Maps a section index to that section's items. The section count is the map size and every
     * lookup is get(index), so keys should run from 0 to size minus 1.
     */
    public HashMap<Integer, List<MediaData>> sectionItems;
    /**
     * The same object as mContext, cast in the constructor. The action mode callback calls its
     * onResume when the mode ends.
     */
    public ScanGalleryActivity host;
    public TagDatabase tagHelper;
    /**
     * Shared by every long-pressed row; ListLongClickListener starts the action mode with it.
     */
    public ActionMode.Callback actionModeCallback = new ListActionModeCallback(this);
    /**
     * Read at bind time to choose between the checkbox and the buttons, and by the holder at tap
     * time to choose between toggling and opening.
     */
    public boolean selectionMode;

    public ListMediaAdapter(HashMap<Integer, List<MediaData>> items, Context context) {
        this.sectionItems = items;
        this.mContext = context;
        // Throws ClassCastException if the context is not a ScanGalleryActivity, so the adapter
        // can only be built from that activity.
        this.host = (ScanGalleryActivity) context;
        tagHelper = new TagDatabase(this.mContext);
    }

    // Accessors used by the item listeners
    public static Context getContext(ListMediaAdapter adapter) {
        return adapter.mContext;
    }

    public static ScanGalleryActivity getHost(ListMediaAdapter adapter) {
        return adapter.host;
    }

    public static ActionMode.Callback getActionModeCallback(ListMediaAdapter adapter) {
        return adapter.actionModeCallback;
    }

    public static boolean isSelectionMode(ListMediaAdapter adapter) {
        return adapter.selectionMode;
    }

    @Override
    public int getSectionCount() {
        return sectionItems.size();
    }

    /**
     * Takes epoch milliseconds as a decimal string. A value on the current calendar day gives
     * Today, and any other value gives day, month and four-digit year. A non-numeric string throws
     * NumberFormatException.
     */
    public String formatDate(String str_date) {
        boolean isToday = isSameDay(Long.toString(System.currentTimeMillis()), str_date);
        if (isToday) {
            return "Today";
        } else {
            return DateFormat.format("dd/MM/yyyy", Long.parseLong(str_date)).toString();
        }
    }

    public final String formatDateTime(String str_date) {
        // Formats the same millisecond string as day, month, year, then hh, the 12-hour hour
        // field, and minutes.
        return DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(str_date)).toString();
    }

    /**
     * Both arguments are epoch milliseconds as strings. They count as the same day when year and
     * day of year agree in the default time zone's calendar, so 23:59 and 00:01 on the following
     * day do not match.
     */
    public final boolean isSameDay(String date1, String date2) {
        Date d1 = new Date(Long.parseLong(date1));
        Date d2 = new Date(Long.parseLong(date2));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        String date = simpleDateFormat.format(d1);
        String date_ = simpleDateFormat.format(d2);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(d1);
        calendar2.setTime(d2);
        boolean sameDay = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        return sameDay;

    }

    @Override
    public int getItemCount(int section) {
        // A key with no list gives a NullPointerException.
        return sectionItems.get(section).size();
    }

    /**
     * Deletes rows of the external MediaStore Files table whose DATA column equals the file's
     * absolute path, and issues the same delete again if the file still exists. Returns true when
     * the file no longer exists afterwards.
     */
    public boolean deleteFile(Context context, File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(
                filesUri,
                where,
                selectionArgs
        );
        if (file.exists()) {
            contentResolver.delete(
                    filesUri,
                    where,
                    selectionArgs
            );
        }
        return !file.exists();
    }

    /**
     * Shares one file through the same multi-item action as sendMultiple, using a one-element
     * stream list; to becomes the subject and text becomes the body.
     */
    public final void sendSingle(Context context, String to, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, to);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        ArrayList<Uri> uris = new ArrayList<>();

        File file = new File(path);
        Uri u = Uri.fromFile(file);
        uris.add(u);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    @Override
    public int getItemViewType(int sectionIndex, int childIndexRelative, int childIndexGlobal) {
        return super.getItemViewType(sectionIndex, childIndexRelative, childIndexGlobal);
    }

    /**
     * Header and footer view types come from the sectioned base class, and every other type is an
     * item row. The view type is also passed on to the holder.
     */
    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        int layout;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // header
                layout = R.layout.db_item_header;
                break;
            case VIEW_TYPE_FOOTER:
                // footer
                layout = R.layout.db_item_footer_list;
                break;
            default:
                layout = R.layout.list_item_main_bold;
                break;
        }
        View view = LayoutInflater.from(parentViewGroup.getContext()).inflate(layout, parentViewGroup, false);
        return new ListItemHolder(view, this, viewType);
    }

    public static HashMap<Integer, List<MediaData>> getSectionItems(ListMediaAdapter adapter) {
        return adapter.sectionItems;
    }

    /**
     * Static entry point used by ListShareListener; it forwards to sendSingle.
     */
    public static void shareSingle(ListMediaAdapter adapter, Context context, String to, String text, String path) {
        adapter.sendSingle(context, to, text, path);
    }

    public static boolean setSelectionMode(ListMediaAdapter adapter, boolean selectionMode) {
        adapter.selectionMode = selectionMode;
        return selectionMode;
    }

    /**
     * Static entry point used by the action mode's share item; it forwards to sendMultiple.
     */
    public static void shareMultiple(ListMediaAdapter adapter, Context context, String to, String text, List<String> pathList) {
        adapter.sendMultiple(context, to, text, pathList);
    }

    @Override
    public void onBindHeaderViewHolder(ListItemHolder headerHolder, int sectionIndex, boolean expanded) {
        // Adds the underline while keeping existing paint flags. The date comes from the section's
        // first item, so an empty section list throws IndexOutOfBoundsException.
        headerHolder.title.setPaintFlags(headerHolder.title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        headerHolder.title.setText(formatDate(sectionItems.get(sectionIndex).get(0).getDate()));

    }

    @Override
    public void onBindFooterViewHolder(ListItemHolder footerHolder, int sectionIndex) {

    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int sectionIndex, int itemRelativeIndex, int childIndexGlobal) {
        System.out.println("on child called");
        // Selection mode shows only the checkbox, and normal mode shows only share and delete.
        if (selectionMode) {
            System.out.println("on child called 1");
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.share.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Restores the state from the model on every bind, so a recycled row never keeps another
        // item's tick; the listener attached next writes the state back on a tap.
        holder.checkbox.setChecked(sectionItems.get(sectionIndex).get(itemRelativeIndex).isChecked());
        holder.checkbox.setOnClickListener(new ListCheckListener(this, sectionIndex, itemRelativeIndex));
        System.out.println("checking logs " + sectionIndex + " " + itemRelativeIndex + " " + childIndexGlobal);
        // Loads the full image file rather than a thumbnail, and fit() scales it to the image
        // view's size.
        Picasso.get().load(new File(sectionItems.get(sectionIndex).get(itemRelativeIndex).getPath())).fit().into(holder.image);
        System.out.println("here is the name of the file " + sectionItems.get(sectionIndex).get(itemRelativeIndex).getName());
        holder.name.setText(sectionItems.get(sectionIndex).get(itemRelativeIndex).getName());
        holder.time.setText(formatDateTime(sectionItems.get(sectionIndex).get(itemRelativeIndex).getDate()));
        // The tag text comes from a database lookup by path on every bind.
        holder.tag.setText(tagHelper.getTag(sectionItems.get(sectionIndex).get(itemRelativeIndex).getPath()));
        // The share and delete listeners capture this bind's section and position.
        holder.share.setOnClickListener(new ListShareListener(this, sectionIndex, itemRelativeIndex));
        holder.deleteButton.setOnClickListener(new ListDeleteListener(this, sectionIndex, itemRelativeIndex));
    }

    /**
     * Builds one file URI per path, in list order. An empty list still opens the chooser with no
     * attachments, which is why the share action first checks for at least one path.
     */
    public final void sendMultiple(Context context, String to, String text, List<String> pathList) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, to);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : pathList) {
            File file = new File(path);
            Uri u = Uri.fromFile(file);
            uris.add(u);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Holds one row's views. A tap outside selection mode opens LandingActivity_V3, and a tap
     * during it toggles the checkbox; a long press goes to ListLongClickListener with this holder.
     */
    static class ListItemHolder extends SectionedViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final TextView title;
        public final TextView time;
        public final TextView tag;
        public final TextView name;
        public final ImageView share;
        public final ImageView deleteButton;
        public final CheckBox checkbox;
        public final ListMediaAdapter adapter;
        /**
         * Finished, if set, when a tap opens LandingActivity_V3.
         */
        public ActionMode actionMode;

        public ListItemHolder(View itemView, ListMediaAdapter adapter, int viewType) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.image1);
            time = (TextView) itemView.findViewById(R.id.time);
            tag = (TextView) itemView.findViewById(R.id.tagView);
            name = (TextView) itemView.findViewById(R.id.nameView);
            share = (ImageView) itemView.findViewById(R.id.share);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            // The long click listener stores the action mode it starts in this holder's actionMode
            // field.
            itemView.setOnLongClickListener(new ListLongClickListener(this, adapter));
        }

        @Override
        public void onClick(View v) {
            if (isHeader()) {
                // header is clicked
            } else if (isFooter()) {
                // footer clicked
            } else {
                // Reads the flag at tap time, so once a long press has turned selection on, the
                // next tap toggles instead of opening.
                if (!isSelectionMode(adapter)) {
                    // The item's path is sent; section and position travel alongside.
                    getContext(adapter).startActivity(new Intent(getContext(adapter), LandingActivity_V3.class)
                            .putExtra("_selected_image_path_", getSectionItems(adapter).get(getRelativePosition().section()).get(getRelativePosition().relativePos()).getPath())
                            .putExtra("section", getRelativePosition().section())
                            .putExtra("relativepos", getRelativePosition().relativePos()));
                    if (actionMode != null)
                        actionMode.finish();
                } else {
                    // Toggles the checkbox and fires its ListCheckListener, just as a direct tap
                    // on the checkbox would.
                    checkbox.performClick();
                }
            }
        }
    }

}
