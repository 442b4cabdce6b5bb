/*
 * Passes long presses on list items to LocalBackUpFragment.onItemLongClick with the AdapterView
 * and position, dropping the row view and id. The fragment's boolean is returned unchanged, and
 * Android treats true as the long press being consumed.
 */
package app.drive.ui;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment;
import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment_ViewBinding;

public class LocalBackUpItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LocalBackUpFragment_ViewBinding binding;
    public final LocalBackUpFragment fragment;

    public LocalBackUpItemLongClickListener(LocalBackUpFragment_ViewBinding binding,
                                     LocalBackUpFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return fragment.onItemLongClick(parent, position);
    }
}
