/*
 * Adapter glue that routes long presses on the home list to HomeFragmentV3 and returns its result.
 */
package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards long clicks, passing only the adapter view and position. The fragment's return value
 * decides whether the event is consumed.
 */
public class HomeListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeListItemLongClickListener(HomeFragmentV3_ViewBinding binding, HomeFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view and id are dropped here, so the fragment must find the item from the
        // adapter view and position alone.
        return fragment.onListItemLongClick(parent, position);
    }
}
