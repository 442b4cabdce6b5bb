package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards long clicks with all four arguments. If the fragment returns true, the event is
 * consumed and no ordinary click follows it.
 */
public class HomeItemPositionLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeItemPositionLongClickListener(HomeFragmentV3_ViewBinding homeFragmentV3_ViewBinding, HomeFragmentV3 homeFragmentV3) {
        this.binding = homeFragmentV3_ViewBinding;
        this.fragment = homeFragmentV3;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return fragment.onItemLongClick(parent, view, position, id);
    }
}
