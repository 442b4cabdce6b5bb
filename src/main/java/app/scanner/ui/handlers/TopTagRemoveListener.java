/*
 * Attached to the top tag layout of the add tag screen. The layout is fetched from the activity on
 * each cross click instead of being kept here.
 */
package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import co.lujun.androidtagview.TagView;

/**
 * Reacts only to onTagCrossClick, passing the position to removeTag on the top tag layout. The
 * other callbacks are ignored.
 */
public class TopTagRemoveListener implements TagView.OnTagClickListener {
    public final AddTagActivity activity;

    public TopTagRemoveListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int i, String s) {
    }

    @Override
    public void onTagCrossClick(int position) {
        // The position comes straight from the tag view callback and is passed on without a range
        // check.
        AddTagActivity.getTopTagLayout(activity).removeTag(position);
    }

    @Override
    public void onTagLongClick(int i, String s) {
    }
}
