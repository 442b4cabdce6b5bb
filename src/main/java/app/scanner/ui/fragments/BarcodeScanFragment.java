/*
 * Inflates the bar_code_fragment layout and returns it; the fragment keeps no state and attaches
 * no data or listeners.
 */
package app.scanner.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.microapps.scanner.R;

public class BarcodeScanFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bar_code_fragment, container, false);
  }
}
