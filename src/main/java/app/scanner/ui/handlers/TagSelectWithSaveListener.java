package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import app.tag.g_2;

/**
 * Selected text goes to ba on the top tag layout, while a position from m goes to sb on the user
 * tag layout.
 */
public class TagSelectWithSaveListener implements g_2.a_2 {
    public final AddTagActivity activity;

    public TagSelectWithSaveListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i, String s) {
        AddTagActivity.getTopTagLayout(activity).ba(s);
    }
    @Override
    public void m(int position) {
        AddTagActivity.getUserTagLayout(activity).sb(position);
    }

    @Override
    public void c(int i, String s) {
    }
}
