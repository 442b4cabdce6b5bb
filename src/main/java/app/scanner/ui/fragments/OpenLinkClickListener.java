package app.scanner.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import h.d.a.database.QrRecord;

/** Opens a barcode link in a browser. */
public class OpenLinkClickListener implements View.OnClickListener {
  public final BarcodeHistoryFragment.HistoryAdapter adapter;
  public final int position;

  public OpenLinkClickListener(BarcodeHistoryFragment.HistoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * The record is looked up by the position fixed when the row was bound.
   */
  @Override
  public void onClick(View v) {
    String content = ((QrRecord) adapter.getItems()
        .get(position)).mContent;
    // "https://" is added only when the content has no scheme of its own.
    adapter.fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(content.contains("http:") || content.contains("https:") ? content : "https://" + content)));
  }
}
