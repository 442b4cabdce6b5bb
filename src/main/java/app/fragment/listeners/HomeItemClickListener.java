package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards every item click to the fragment with all four arguments unchanged. The stored binding
 * is never read in this class.
 */
public class HomeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    public final HomeFragmentV3 fragment;

    public HomeItemClickListener(HomeFragmentV3_ViewBinding homeFragmentV3_ViewBinding, HomeFragmentV3 homeFragmentV3) {
        this.binding = homeFragmentV3_ViewBinding;
        this.fragment = homeFragmentV3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        fragment.onItemClick(adapterView, view, i, j);
    }
}
