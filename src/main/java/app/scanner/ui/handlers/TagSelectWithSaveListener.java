package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import co.lujun.androidtagview.TagView;

/**
 * Selected text goes to addTag on the top tag layout, while a cross-click position goes to
 * removeTag on the user tag layout and the saved user tags.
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
        // setUserTags appends, so the saved list is cleared and the remaining tags are written anew
        activity.tagPreferences.editor.remove("user_tags").commit();
        for (String tag : AddTagActivity.getUserTagLayout(activity).getTags()) {
            activity.tagPreferences.setUserTags(tag + "#");
        }
    }

    @Override
    public void onTagLongClick(int i, String s) {
    }
}
