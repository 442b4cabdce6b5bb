/*
 * A sectioned RecyclerView adapter in which each section has a header, item rows and an empty
 * footer. Rows show a thumbnail, name, time, tag and child count. They also wire share, delete and
 * checkbox listeners, which look the item up again in groups by the section and position captured
 * at bind time. A long click starts an action mode and sets the shared selectionMode flag, which
 * swaps each row's share and delete buttons for a checkbox. While the flag is on, a plain click
 * toggles that checkbox instead of opening FileViewActivity. filterByName rebuilds groups from
 * originalGroups, and notifyDataSetChanged then rebinds every row, so the captured positions are
 * renewed.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;

import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import h.d.a.database.TagDatabase;
import app.share.ShareHelper;
import h.d.a.ui.HomeFragment;

@SuppressLint("DefaultLocale")
public class GalleryAdapter extends SectionedRecyclerViewAdapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * Receives onResume for refreshes and showBottomMenu on a long click.
     */
    public HomeFragment host;
    /**
     * Sections keyed by index. Every lookup does groups.get(section), so the keys must run from 0
     * to size()-1 with a list under each one.
     */
    public HashMap<Integer, List<MediaData>> groups;
    /**
     * Shallow copy: the map is separate, but its lists are the same objects as in groups until
     * a filter puts lists of the matching items there.
     */
    public HashMap<Integer, List<MediaData>> originalGroups;
    public Context mContext;
    public TagDatabase tagHelper;
    public ActionMode.Callback actionModeCallback;
    /**
     * Shared by all rows. Changing it only shows on screen after a rebind.
     */
    public boolean selectionMode = false;
    public GalleryAdapter(HashMap<Integer, List<MediaData>> groups, Context mContext, HomeFragment host) {
        // Created once and reused for every action mode a row starts.
        this.actionModeCallback = new GalleryActionModeCallback(this);

        this.groups = groups;
        this.mContext = mContext;
        this.host = host;
        this.tagHelper = new TagDatabase(mContext);
        this.originalGroups = new HashMap<>();
        // Copies the key-to-list entries present now. An empty filter restores exactly these
        // sections.
        originalGroups.putAll(groups);
    }
    @Override
    public int getSectionCount() {
        return groups.size();
    }

    // Rebuilds the sections from the unfiltered copy, keeping the items that match the name
    public void filterByName(String charText) {
        // Names are lowercased the same way below, so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing groups leaves originalGroups intact because they are separate maps.
        groups.clear();
        int j = 0;
        if (charText.length() == 0) {
            groups.putAll(originalGroups);
        } else {
            // Sections are visited in originalGroups' HashMap iteration order, not sorted by key.
            List<List<MediaData>> values = new ArrayList<>();
            for (Map.Entry<Integer, List<MediaData>> entry : originalGroups.entrySet()) {
                values.add(entry.getValue());
            }

            for(int i = 0; i < values.size(); i++){
                final List<MediaData> items = values.get(i);
                final List<MediaData> matches = new ArrayList<>();
                for(int k = 0; k < items.size(); k++){
                    final MediaData item = items.get(k);
                    // Only the matching items are kept, and a section without one is left out.
                    if(item.getName().toLowerCase(Locale.getDefault()).contains(charText)){
                        matches.add(item);
                    }
                }
                // j counts only kept sections, so the keys stay gapless. For example, if old
                // sections 0 and 2 match and 1 does not, they become keys 0 and 1.
                if(!matches.isEmpty()){
                    groups.put(j, matches);
                    j++;
                }

            }
        }
        // A full refresh, since the section count and every position can change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int section, int row, int absolutePosition) {
        return super.getItemViewType(section, row, absolutePosition);
    }

    @Override
    public int getItemCount(int section) {
        // If a key is absent, get returns null and size() throws.
        return groups.get(section).size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // The header type picks the header layout, the footer type the footer, and any other the row.
        if (viewType == VIEW_TYPE_HEADER)
            layout = R.layout.db_item_header;
        else if (viewType == VIEW_TYPE_FOOTER)
            layout = R.layout.db_item_footer_list;
        else
            layout = R.layout.list_item_main_bold;


        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Every layout is searched for the same ids. An id missing from a layout leaves that
        // holder field null.
        return new GalleryViewHolder(v, this, viewType);
    }

    /**
     * These static accessors are how the listener and callback classes reach the adapter's state.
     */
    public static Context getContext(GalleryAdapter galleryAdapter) {
        return galleryAdapter.mContext;
    }

    public static HomeFragment getHost(GalleryAdapter galleryAdapter) {
        return galleryAdapter.host;
    }

    public static ActionMode.Callback getActionModeCallback(GalleryAdapter galleryAdapter) {
        return galleryAdapter.actionModeCallback;
    }

    public static boolean isSelectionMode(GalleryAdapter galleryAdapter) {
        return galleryAdapter.selectionMode;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setSelectionMode(GalleryAdapter galleryAdapter, boolean selectionMode) {
        galleryAdapter.selectionMode = selectionMode;
        return selectionMode;
    }

    @Override
    public void onBindFooterViewHolder(GalleryViewHolder holder, int section) {

    }

    @Override
    public void onBindHeaderViewHolder(GalleryViewHolder holder, int section, boolean expanded) {

        // ORs the underline flag into the existing paint flags rather than replacing them.
        holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Labels the section with its first item's date, so each section list needs at least one
        // item, as filterByName ensures for the sections it builds.
        holder.title.setText(ShareHelper.formatDateLabel(groups.get(section).get(0).getDate()));

    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int section, int position, int absolutePosition) {

        // Stores the tag that TagDatabase holds for this path on the item at every bind.
        groups.get(section).get(position).setTag(tagHelper.getTag(groups.get(section).get(position).getPath()));

            // Depends on the shared flag, so switching modes needs notifyDataSetChanged to update
            // the rows already on screen.
            if(selectionMode){
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.share.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);

            } else {
                holder.checkbox.setVisibility(View.GONE);
                holder.share.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            holder.totalCount.setText("(" + groups.get(section).get(position).getChildCount() + ")");
            // setChecked does not fire the OnClickListener, so binding never writes back to the
            // model.
            holder.checkbox.setChecked(groups.get(section).get(position).isChecked());

            // A fresh listener on each bind captures this row's current section and position.
            holder.checkbox.setOnClickListener(new CheckboxClickListener(this, section, position));


            // Any exception from starting the load is ignored, so one bad thumbnail path does not
            // stop the rest of the bind.
            try{
                Picasso.get().load(new File(groups.get(section).get(position).getThumbnailPath())).into(holder.image);
            }catch (Exception ex){

            }

            // Loaded from assets on every bind.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/sfuitext_regular.ttf");
            holder.name.setTypeface(typeface);
            holder.name.setText(groups.get(section).get(position).getName());
            holder.time.setText(ShareHelper.formatDateTime(groups.get(section).get(position).getDate()));
        holder.tag.setText(tagHelper.getTag(groups.get(section).get(position).getPath()));
        // The share and delete listeners likewise capture the section and position from this bind.
        holder.share.setOnClickListener(new ShareClickListener(this, section, position));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, section, position));

    }

    /**
     * One holder class serves header, footer and row layouts and handles clicks and long clicks on
     * the whole item view.
     */
    static class GalleryViewHolder extends SectionedViewHolder implements View.OnClickListener, View.OnLongClickListener  {
        public final TextView title;
        public final TextView time;
        public final TextView tag;
        public final TextView name;
        public final TextView totalCount;
        public final ImageView image;
        public final ImageView share;
        public final ImageView deleteButton;
        public final CheckBox checkbox;
        /**
         * The mode started by this holder's long click. A later plain click finishes it.
         */
        public ActionMode actionMode;

        public final GalleryAdapter adapter;
        public GalleryViewHolder(View v, GalleryAdapter adapter, int viewType) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            image = (ImageView) v.findViewById(R.id.image1);
            time = (TextView) v.findViewById(R.id.time);
            tag = (TextView) v.findViewById(R.id.tagView);
            name = (TextView) v.findViewById(R.id.nameView);
            share = (ImageView) v.findViewById(R.id.share);
            deleteButton = (ImageView) v.findViewById(R.id.delete);
            checkbox = (CheckBox) v.findViewById(R.id.checkbox);
            totalCount = (TextView) v.findViewById(R.id.totalImage);
            this.adapter = adapter;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }



        @Override
        public void onClick(View v) {
            System.out.println("on item view clicked in here onCLICK");

            // Headers and footers ignore plain clicks.
            if (isHeader())
                return;
            if (isFooter())
                return;

                // In selection mode the click goes through the checkbox, which toggles it and lets
                // CheckboxClickListener update the model.
                if(GalleryAdapter.isSelectionMode(adapter)){
                    checkbox.performClick();
                }else{
                    // Passes the MediaData object itself as an extra, which compiles only if it is
                    // Serializable or Parcelable. Its section, relative position and name are
                    // passed as well.
                    GalleryAdapter.getContext(adapter).startActivity(new Intent(GalleryAdapter.getContext(adapter), FileViewActivity.class)
                            .putExtra("_selected_image_path_", adapter.groups.get(getRelativePosition().section()).get(getRelativePosition().relativePos())).putExtra("section", getRelativePosition().section()).putExtra("relativepos", getRelativePosition().relativePos())
                            .putExtra("bucketName", adapter.groups.get(getRelativePosition().section()).get(getRelativePosition().relativePos()).getName()));
                    System.out.println("anonther log in here " + getRelativePosition().section());
                    if(actionMode != null)
                        actionMode.finish();

                }

        }

        @Override
        public boolean onLongClick(View v) {
            // On a first long click selectionMode is false, so the new mode stays open. If
            // selection is already on, the just-started mode is finished at once, which runs
            // onDestroyActionMode and the host's onResume.
            actionMode = ((AppCompatActivity) GalleryAdapter.getContext(adapter)).startSupportActionMode(GalleryAdapter.getActionModeCallback(adapter));
            if (GalleryAdapter.isSelectionMode(adapter) && actionMode != null)
                actionMode.finish();
            System.out.println("showBottomMenu 01 checks");
            GalleryAdapter.getHost(adapter).showBottomMenu();
            // The flag is set before notifyDataSetChanged so the rebind shows checkboxes.
            // performClick then toggles this row's checkbox, and its listener marks the item
            // checked.
            GalleryAdapter.setSelectionMode(adapter, true);
            adapter.notifyDataSetChanged();
            checkbox.performClick();
            System.out.println("ding logger log 02 size is " + adapter.groups.size());

            // True consumes the long press, so no plain click follows.
            return true;
        }


    }
}
