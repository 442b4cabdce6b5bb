/*
 * Binds a map of date-grouped MediaData lists to a sectioned RecyclerView: each map key is a
 * section, its header shows the first item's date, and its footer is bound with no content. Each
 * item row shows a thumbnail, a name, a time, a tag looked up by path in a TagDatabase, and a
 * child count in parentheses. The shared selectionMode flag decides two things for a row: whether
 * it shows a checkbox or share and delete buttons, and whether a tap toggles that checkbox or
 * starts FileViewActivity. Listener objects built on every bind receive the adapter and the row's
 * section and position, and reach its state through the static accessors.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.view.ActionMode;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;

import h.d.a.database.TagDatabase;
import app.share.ShareHelper;
import h.d.a.ui.HomeFragment;
import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@SuppressLint("DefaultLocale")
public class GridMediaAdapter extends SectionedRecyclerViewAdapter<GridMediaAdapter.GridItemHolder> {

    public Context mContext;
    public HomeFragment host;
    /**
     * Maps a section index to that section's items. getSectionCount uses the map size and every
     * lookup is get(index), so keys are expected to run from 0 to size minus 1; a missing key
     * gives null and a NullPointerException.
     */
    public HashMap<Integer, List<MediaData>> sectionItems;
    public TagDatabase tagHelper;
    /**
     * A shallow copy made in the constructor: a new map holding the same list objects. Edits
     * inside a list show in both maps, but later puts or removes on sectionItems do not.
     */
    public HashMap<Integer, List<MediaData>> sectionsCopy;
    /**
     * One callback instance per adapter, built with the adapter itself and handed out by
     * getActionModeCallback.
     */
    public ActionMode.Callback actionModeCallback = new MediaActionModeCallback(this);
    /**
     * While true, item rows show the checkbox in place of share and delete, and a row tap toggles
     * the checkbox instead of opening the folder.
     */
    public boolean selectionMode;

    public GridMediaAdapter(HashMap<Integer, List<MediaData>> items, Context context, HomeFragment host) {
        this.sectionItems = items;
        this.mContext = context;
        this.host = host;
        // Each adapter opens its own TagDatabase on the given context, and onBindViewHolder
        // queries it by path for every bound row.
        tagHelper = new TagDatabase(this.mContext);
        sectionsCopy = new HashMap<>();
        sectionsCopy.putAll(sectionItems);
    }

    // Accessors used by the item listeners
    public static Context getContext(GridMediaAdapter adapter) {
        return adapter.mContext;
    }

    public static HomeFragment getHost(GridMediaAdapter adapter) {
        return adapter.host;
    }

    public static ActionMode.Callback getActionModeCallback(GridMediaAdapter adapter) {
        return adapter.actionModeCallback;
    }

    public static boolean isSelectionMode(GridMediaAdapter adapter) {
        return adapter.selectionMode;
    }

    @Override
    public int getSectionCount() {
        return sectionItems.size();
    }

    @Override
    public int getItemCount(int section) {
        // Returns the number of rows in the section; throws NullPointerException when the map
        // holds no list under that key.
        return sectionItems.get(section).size();
    }

    @Override
    public int getItemViewType(int sectionIndex, int childIndexRelative, int childIndexGlobal) {
        return super.getItemViewType(sectionIndex, childIndexRelative, childIndexGlobal);
    }

    /**
     * Header and footer view types come from the sectioned base class, and every other type is an
     * item row. All three layouts get a GridItemHolder wired to this adapter.
     */
    @Override
    public GridItemHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        int layout;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // header
                layout = R.layout.db_item_header;
                break;
            case VIEW_TYPE_FOOTER:
                // footer
                layout = R.layout.db_item_footer_grid;
                break;
            default:
                layout = R.layout.list_item_main_bold;
                break;
        }
        View view = LayoutInflater.from(parentViewGroup.getContext()).inflate(layout, parentViewGroup, false);
        return new GridItemHolder(view, this);
    }

    public static HashMap<Integer, List<MediaData>> getSectionItems(GridMediaAdapter adapter) {
        return adapter.sectionItems;
    }

    public static boolean setSelectionMode(GridMediaAdapter adapter, boolean selectionMode) {
        adapter.selectionMode = selectionMode;
        return selectionMode;
    }

    @Override
    public void onBindHeaderViewHolder(GridItemHolder headerHolder, int sectionIndex, boolean expanded) {
        // ORs in the underline flag so the text view's existing paint flags are kept. The label
        // comes from the first item's date, so a section with an empty list throws
        // IndexOutOfBoundsException here.
        headerHolder.title.setPaintFlags(headerHolder.title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        headerHolder.title.setText(ShareHelper.formatDateLabel(sectionItems.get(sectionIndex).get(0).getDate()));

    }

    @Override
    public void onBindFooterViewHolder(GridItemHolder footerHolder, int sectionIndex) {

    }

    @Override
    public void onBindViewHolder(GridItemHolder holder, final int sectionIndex, final int itemRelativeIndex, int childIndexGlobal) {
        // Stores the item's tag, looked up by path, on the MediaData itself before any view is
        // filled; the same lookup runs again below to set the tag text.
        sectionItems.get(sectionIndex).get(itemRelativeIndex).setTag(tagHelper.getTag(sectionItems.get(sectionIndex).get(itemRelativeIndex).getPath()));
        // The checkbox and the action buttons are exclusive: selection mode shows only the
        // checkbox, and normal mode shows only share and delete.
        if (selectionMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.share.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Puts the child count in parentheses, so an item with 12 children shows (12).
        holder.totalCount.setText("(" + sectionItems.get(sectionIndex).get(itemRelativeIndex).getChildCount() + ")");
        // Picasso loads the thumbnail file asynchronously into the row's image view.
        Picasso.get().load(new File(sectionItems.get(sectionIndex).get(itemRelativeIndex).getThumbnailPath())).into(holder.image);
        // Restores the checkbox state from the model on every bind, so a recycled view never keeps
        // another row's tick.
        holder.checkbox.setChecked(sectionItems.get(sectionIndex).get(itemRelativeIndex).isChecked());
        // Listeners are rebuilt on every bind with the current section and position, replacing any
        // that an earlier bind of this recycled view captured.
        holder.checkbox.setOnClickListener(new MediaCheckboxListener(this, sectionIndex, itemRelativeIndex));
        holder.name.setText(sectionItems.get(sectionIndex).get(itemRelativeIndex).getName());
        holder.time.setText(ShareHelper.formatDateTime(sectionItems.get(sectionIndex).get(itemRelativeIndex).getDate()));
        holder.tag.setText(tagHelper.getTag(sectionItems.get(sectionIndex).get(itemRelativeIndex).getPath()));
        holder.share.setOnClickListener(new MediaShareListener(this, sectionIndex, itemRelativeIndex));
        holder.deleteButton.setOnClickListener(new MediaDeleteClickListener(this, sectionIndex, itemRelativeIndex));
    }

    /**
     * Holds the views of one header, footer or item row and handles taps on the whole row. A long
     * press goes to a MediaLongClickListener built with this holder and the adapter.
     */
    static class GridItemHolder extends SectionedViewHolder implements View.OnClickListener {

        public final TextView title;
        public final ImageView image;
        public final TextView time;
        public final TextView tag;
        public final TextView name;
        public final ImageView share;
        public final ImageView deleteButton;
        public final CheckBox checkbox;
        public final TextView totalCount;
        public final RelativeLayout footerLayout;
        public final GridMediaAdapter adapter;
        /**
         * If set, this action mode is finished after a tap opens the folder screen.
         */
        public ActionMode actionMode;

        public GridItemHolder(View itemView, GridMediaAdapter adapter) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.image1);
            time = (TextView) itemView.findViewById(R.id.time);
            tag = (TextView) itemView.findViewById(R.id.tagView);
            name = (TextView) itemView.findViewById(R.id.nameView);
            share = (ImageView) itemView.findViewById(R.id.share);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            footerLayout = (RelativeLayout) itemView.findViewById(R.id.footer_parent);
            totalCount = (TextView) itemView.findViewById(R.id.totalImage);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(new MediaLongClickListener(this, adapter));
        }

        @Override
        public void onClick(View view) {
            // Taps on headers and footers do nothing.
            if (isHeader()) {
                // header is clicked
            } else if (isFooter()) {
                // footer clicked
            } else {
                // Reads the adapter's flag at tap time rather than bind time, so a change of mode
                // affects the next tap even before the rows are rebound.
                if (!isSelectionMode(adapter)) {
                    // Rows are folders: the folder screen opens with its name as "bucketName". The
                    // MediaData, section and position travel alongside.
                    getContext(adapter).startActivity(new Intent(getContext(adapter), FileViewActivity.class)
                            .putExtra("bucketName", getSectionItems(adapter).get(getRelativePosition().section()).get(getRelativePosition().relativePos()).getName())
                            .putExtra("_selected_image_path_", getSectionItems(adapter).get(getRelativePosition().section()).get(getRelativePosition().relativePos()))
                            .putExtra("section", getRelativePosition().section())
                            .putExtra("relativepos", getRelativePosition().relativePos()));
                    // Ends any action mode this holder holds, after the screen has been launched.
                    if (actionMode != null)
                        actionMode.finish();
                } else {
                    // In selection mode a row tap goes through the checkbox: it toggles the box
                    // and runs the checkbox listener attached in onBindViewHolder.
                    checkbox.performClick();
                }
            }
        }

    }

}
