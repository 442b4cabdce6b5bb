/*
 * Adapter glue that routes long presses on the home grid to HomeFragmentV3 and returns its answer
 * to the AdapterView.
 */
package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards long clicks with all four arguments. If the fragment returns true, the event is
 * consumed and no ordinary click follows it.
 */
public class HomeGridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeGridItemLongClickListener(HomeFragmentV3_ViewBinding binding, HomeFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the grid click listener, this passes all four arguments to the fragment
        // unchanged.
        return fragment.onGridItemLongClick(parent, view, position, id);
    }
}
