package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import app.tag.g_2;

/**
 * Reacts only to m, passing the position to sb on the top tag layout. Callbacks b and c are
 * ignored.
 */
public class TagSelectCountListener implements g_2.a_2 {
    public final AddTagActivity activity;

    public TagSelectCountListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i, String s) {
    }

    @Override
    public void m(int position) {
        AddTagActivity.getTopTagLayout(activity).sb(position);
    }

    @Override
    public void c(int i, String s) {
    }
}
