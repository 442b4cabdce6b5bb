/*
 * Adapter glue that lets HomeFragmentV3 handle taps on the home grid; it holds the fragment and
 * calls it on each click.
 */
package app.fragment.listeners;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.fragment.ui.HomeFragmentV3_ViewBinding;

/**
 * Forwards item clicks to the fragment's two-argument overload, dropping the row view and id. The
 * binding is stored but unused here.
 */
public class HomeGridItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragmentV3_ViewBinding binding;
    /**
     * Must not be null, because onItemClick calls it without a check.
     */
    public final HomeFragmentV3 fragment;

    public HomeGridItemClickListener(HomeFragmentV3_ViewBinding binding, HomeFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onGridItemClick(parent, position);
    }
}
