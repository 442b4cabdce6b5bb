/*
 * Shows saved scan records in a list, each row with its type, content, barcode image and buttons
 * to open or copy the content. HistoryAdapter loads every record from QrDatabase once, when it is
 * built in onCreateView. Its getView fills each row through a BarcodeHolder cached in the row's
 * tag. Each bind attaches new OpenLinkClickListener and CopyTextClickListener objects that hold
 * the adapter and the row position. Those listeners reach the record through getItems() and the
 * activity through the adapter's fragment field.
 */
package app.scanner.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.microapps.scanner.R;

import h.d.a.database.QrDatabase;
import h.d.a.database.QrRecord;

import java.util.ArrayList;

public class BarcodeHistoryFragment extends Fragment {
  public ListView listView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bar_code_history, container, false);
    listView = (ListView) view.findViewById(R.id.mList);
    listView.setAdapter(new HistoryAdapter());
    return view;
  }

  /**
   * The constructor calls getActivity(), so the adapter may only be built while the fragment is
   * attached. The records are read once here, and later database changes are not picked up by this
   * adapter.
   */
  class HistoryAdapter extends BaseAdapter {
    // Outer fragment, used by the row click listeners.
    public final BarcodeHistoryFragment fragment = BarcodeHistoryFragment.this;
    /**
     * Both getCount and getView index this list, and the click listeners read it by position.
     */
    public ArrayList<QrRecord> items;
    public LayoutInflater inflater;
    public QrDatabase historyDb;

    public HistoryAdapter() {
      inflater = LayoutInflater.from(getActivity());
      historyDb = new QrDatabase(getActivity());
      items = historyDb.getAllRecords();
    }

    /**
     * Returns the raw list, so callers cast each element to QrRecord.
     */
    public ArrayList getItems() {
      return this.items;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    /**
     * Returns the position itself, not the record; the click listeners use getItems() to reach the
     * record.
     */
    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * A new row is inflated only when no recycled view is offered; otherwise the holder stored in
     * its tag is reused.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final BarcodeHolder holder;
      View row;
      if (convertView == null) {
        holder = new BarcodeHolder();
        // The row is inflated with no parent, so the layout params of its root are not applied
        // against the ListView.
        row = inflater.inflate(R.layout.barcode_history_item, null);
        BarcodeHolder.setTypeView(holder, (TextView) row.findViewById(R.id.tv_linkType));
        BarcodeHolder.setContentView(holder, (TextView) row.findViewById(R.id.tv_content));
        BarcodeHolder.setOpenLayout(holder, (RelativeLayout) row.findViewById(R.id.openLink));
        BarcodeHolder.setCopyLayout(holder, (RelativeLayout) row.findViewById(R.id.copyLink));
        BarcodeHolder.setBarcodeImage(holder, (ImageView) row.findViewById(R.id.barcodeImage));
        row.setTag(holder);
      } else {
        holder = (BarcodeHolder) convertView.getTag();
        row = convertView;
      }
      System.out.println("here is mImage " + items.get(position).image);
      BarcodeHolder.getContentView(holder).setText(items.get(position).mContent);
      BarcodeHolder.getTypeView(holder).setText(items.get(position).mType);
      // The record's image string is parsed as a Uri and loaded directly into the ImageView.
      BarcodeHolder.getBarcodeImage(holder).setImageURI(Uri.parse(items.get(position).image));
      if (items.get(position).mContent.contains("http:") || items.get(position).mContent.contains("https:")
          || items.get(position).mContent.contains("www.")){
        BarcodeHolder.getOpenLayout(holder).setVisibility(View.VISIBLE);
      }else {
        BarcodeHolder.getOpenLayout(holder).setVisibility(View.GONE);
      }
      // New listeners are set on every bind, so a recycled row acts on its current position, not
      // the one it first showed.
      BarcodeHolder.getOpenLayout(holder).setOnClickListener(new OpenLinkClickListener(this, position));
      BarcodeHolder.getCopyLayout(holder).setOnClickListener(new CopyTextClickListener(this, position));
      return row;
    }
  }

  /**
   * Holds the five views of one row so each bind skips findViewById; the static getters and
   * setters just read and write these fields.
   */
  private static class BarcodeHolder {
    public TextView typeView;
    public TextView contentView;
    public RelativeLayout openLayout;
    public RelativeLayout copyLayout;
    public ImageView barcodeImage;

    public static TextView getTypeView(final BarcodeHolder holder) {
      return holder.typeView;
    }

    public static TextView getContentView(final BarcodeHolder holder) {
      return holder.contentView;
    }

    public static RelativeLayout getOpenLayout(final BarcodeHolder holder) {
      return holder.openLayout;
    }

    public static RelativeLayout getCopyLayout(final BarcodeHolder holder) {
      return holder.copyLayout;
    }

    public static ImageView getBarcodeImage(final BarcodeHolder holder) {
      return holder.barcodeImage;
    }

    public static TextView setTypeView(final BarcodeHolder holder, final TextView setTo) {
      holder.typeView = setTo;
      return setTo;
    }

    public static TextView setContentView(final BarcodeHolder holder, final TextView setTo) {
      holder.contentView = setTo;
      return setTo;
    }

    public static RelativeLayout setOpenLayout(final BarcodeHolder holder,
        final RelativeLayout setTo) {
      holder.openLayout = setTo;
      return setTo;
    }

    public static RelativeLayout setCopyLayout(final BarcodeHolder holder,
        final RelativeLayout setTo) {
      holder.copyLayout = setTo;
      return setTo;
    }

    public static ImageView setBarcodeImage(final BarcodeHolder holder, final ImageView setTo) {
      holder.barcodeImage = setTo;
      return setTo;
    }
  }
}
