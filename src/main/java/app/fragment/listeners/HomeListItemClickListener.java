/*
 * Adapter glue that routes taps on the home list to HomeFragmentV3's four-argument
 * onListItemClick.
 */
package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards every item click to the fragment with all four arguments unchanged. The stored binding
 * is never read in this class.
 */
public class HomeListItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeListItemClickListener(HomeFragmentV3_ViewBinding binding, HomeFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no null check, so the fragment given to the constructor must not be null, or
        // every click throws.
        fragment.onListItemClick(parent, view, position, id);
    }
}
