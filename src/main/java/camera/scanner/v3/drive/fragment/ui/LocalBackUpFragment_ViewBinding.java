/*
 * Fills LocalBackUpFragment's grid, empty-message and refresh views from the layout and attaches
 * click and long-click listeners to the grid that pass each event to the fragment. The grid is
 * also kept here, so unbind can detach those listeners after it has cleared the fragment's fields.
 */
package camera.scanner.v3.drive.fragment.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.drive.ui.LocalBackUpItemClickListener;
import app.drive.ui.LocalBackUpItemLongClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;

public class LocalBackUpFragment_ViewBinding implements Unbinder {
  public LocalBackUpFragment target;

  /**
   * A separate reference to the grid, still available in unbind after target.gridView has been set
   * to null.
   */
  public View gridViewSource;

  public LocalBackUpFragment_ViewBinding(final LocalBackUpFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the field and both handler
    // methods.
    view = Utils.findRequiredView(source, R.id.gridView, "field 'gridView', method 'onItemClick', and method 'onItemLongClick'");
    target.gridView = Utils.castView(view, R.id.gridView, "field 'gridView'", GridView.class);
    gridViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new LocalBackUpItemClickListener(this, target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new LocalBackUpItemLongClickListener(this, target));
    target.noBackUp = Utils.findRequiredViewAsType(source, R.id.noBackUp, "field 'noBackUp'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalBackUpFragment target = this.target;
    // Unbinding works only once; a second call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.noBackUp = null;
    target.swipeRefresh = null;

    ((AdapterView<?>) gridViewSource).setOnItemClickListener(null);
    ((AdapterView<?>) gridViewSource).setOnItemLongClickListener(null);
    // Set to null after both listeners are removed, so the binding no longer holds the grid.
    gridViewSource = null;
  }
}
