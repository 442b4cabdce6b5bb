package app.scanner.ui.handlers;

import com.fennera.scanner.activity.AddTagActivity;

import app.tag.g_2;

/**
 * Forwards selected tag text to ba on the top tag layout. Callbacks c and m are ignored.
 */
public class TagSelectListener implements g_2.a_2 {
    public final AddTagActivity activity;

    public TagSelectListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i, String s) {
        AddTagActivity.getTopTagLayout(activity).ba(s);
    }

    @Override
    public void c(int i, String s) {
    }

    @Override
    public void m(int i) {
    }

}
