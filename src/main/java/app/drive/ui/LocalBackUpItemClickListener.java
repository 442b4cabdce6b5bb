/*
 * Passes list item taps to LocalBackUpFragment.onItemClick with the AdapterView and the tapped
 * position. The row view and row id that Android supplies are dropped, and the binding is kept
 * beside the fragment as a final field.
 */
package app.drive.ui;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment;
import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment_ViewBinding;

public class LocalBackUpItemClickListener implements AdapterView.OnItemClickListener {
    public final LocalBackUpFragment_ViewBinding binding;
    public final LocalBackUpFragment fragment;

    public LocalBackUpItemClickListener(LocalBackUpFragment_ViewBinding binding,
                                 LocalBackUpFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(parent, position);
    }
}
