/*
 * Click handler for a history row's copy button that puts the row's record content on the system
 * clipboard. The record is looked up in the adapter's list at click time, using the position fixed
 * when the listener was made. Before Honeycomb it calls setText on the older text clipboard. From
 * Honeycomb on it sets a plain-text ClipData labelled "Copied Text".
 */
package app.scanner.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import h.d.a.database.QrRecord;

/** Copies the barcode content to clipboard. */
public class CopyTextClickListener implements View.OnClickListener {
  public final BarcodeHistoryFragment.HistoryAdapter adapter;
  public final int position;

  public CopyTextClickListener(BarcodeHistoryFragment.HistoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // The toast is shown before copying, so it appears even if the copy step fails.
    Toast.makeText(adapter.fragment.getActivity(), "Text Copied", Toast.LENGTH_SHORT).show();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
          adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setText(((QrRecord) adapter.getItems()
          .get(position)).mContent);
    } else {
      android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
          adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text",
          ((QrRecord) adapter.getItems()
              .get(position)).mContent);
      clipboard.setPrimaryClip(clip);
    }
  }
}
