package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import co.lujun.androidtagview.TagView;

/**
 * Forwards selected tag text to addTag on the top tag layout. The other callbacks are ignored.
 */
public class TagSelectListener implements TagView.OnTagClickListener {
    public final AddTagActivity activity;

    public TagSelectListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int i, String s) {
        AddTagActivity.getTopTagLayout(activity).addTag(s);
    }

    @Override
    public void onTagLongClick(int i, String s) {
    }

    @Override
    public void onTagCrossClick(int i) {
    }

}
