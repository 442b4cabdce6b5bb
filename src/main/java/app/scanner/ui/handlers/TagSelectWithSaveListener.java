package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import co.lujun.androidtagview.TagView;

/**
 * Selected text goes to addTag on the top tag layout, while a cross-click position goes to
 * removeTag on the user tag layout.
 */
public class TagSelectWithSaveListener implements TagView.OnTagClickListener {
    public final AddTagActivity activity;

    public TagSelectWithSaveListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int i, String s) {
        AddTagActivity.getTopTagLayout(activity).addTag(s);
    }
    @Override
    public void onTagCrossClick(int position) {
        AddTagActivity.getUserTagLayout(activity).removeTag(position);
    }

    @Override
    public void onTagLongClick(int i, String s) {
    }
}
