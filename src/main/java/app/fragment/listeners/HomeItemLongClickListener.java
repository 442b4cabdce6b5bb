package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards long clicks, passing only the adapter view and position. The fragment's return value
 * decides whether the event is consumed.
 */
public class HomeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeItemLongClickListener(HomeFragmentV3_ViewBinding homeFragmentV3_ViewBinding, HomeFragmentV3 homeFragmentV3) {
        this.binding = homeFragmentV3_ViewBinding;
        this.fragment = homeFragmentV3;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        return fragment.onItemLongClick(adapterView, i);
    }
}
