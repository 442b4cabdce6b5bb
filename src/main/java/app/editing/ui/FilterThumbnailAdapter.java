/*
 * Shows 16 filtered previews of one source bitmap and marks the one last tapped. Binding a row
 * runs AppUtil.applyFilter on the full bitmap with the row position, then scales the result to 300
 * by 300. A tap reports the position to the listener, records it as selected and rebinds every
 * row.
 */
package app.editing.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.filters.FilterEffect;

import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

public class FilterThumbnailAdapter extends RecyclerView.Adapter<FilterThumbnailAdapter.ThumbnailViewHolder> {

    public FilterEffect filterEffect = new FilterEffect();


    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView selectionFrame;


        public ThumbnailViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.iv);
            selectionFrame = view.findViewById(R.id.frame);

        }
    }

    public Uri uri;

    public FilterThumbnailAdapter(Bitmap sourceBitmap, Uri uri, OnThumbnailClickListener listener) {

        this.uri = uri;
        this.listener = listener;
        bitmap = sourceBitmap;

    }



    /**
     * NO_POSITION means nothing has been tapped yet, so no frame is shown.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;


    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.demol, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public Bitmap bitmap;


    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {

        ImageView iv = holder.image;
        // This runs on every bind, so scrolling and the full rebind after each tap filter the
        // whole source bitmap again for each bound row.
        iv.setImageBitmap(ThumbnailUtils.extractThumbnail(AppUtil.applyFilter(filterEffect, iv.getContext(), position, bitmap), 300, 300));

        // The else branch is needed because holders are recycled, and a reused row could otherwise
        // keep an earlier frame. Example: after tapping 3, only the row bound at 3 shows it.
        if (this.selectedPosition != RecyclerView.NO_POSITION && this.selectedPosition == position) {
            holder.selectionFrame.setVisibility(View.VISIBLE);
        } else {
            holder.selectionFrame.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(view -> {
            listener.onThumbnailClick(position);
            // The listener sees the tap before selectedPosition changes. notifyDataSetChanged then
            // hides the old frame and shows the new one.
            selectedPosition = position;

            notifyDataSetChanged();
        });
    }

    public OnThumbnailClickListener listener;


    @Override
    public int getItemCount() {
        return 16;
    }


    public interface OnThumbnailClickListener {

        void onThumbnailClick(int position);
    }

}
