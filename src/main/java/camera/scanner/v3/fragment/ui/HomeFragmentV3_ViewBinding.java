/*
 * Binds the home screen's list and grid views, plus its start image, loading indicator, two
 * swipe-refresh layouts and empty-state text, onto the fragment's fields, and puts an item click
 * and an item long-click listener on both the list and the grid. The constructor resolves every
 * view from the inflated layout by id, and a missing or wrongly typed view fails at once with the
 * quoted field and method names in the message. unbind reverses both steps and may run once per
 * binding.
 */
package camera.scanner.v3.fragment.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.fragment.listeners.HomeListItemClickListener;
import app.fragment.listeners.HomeListItemLongClickListener;
import app.fragment.listeners.HomeGridItemClickListener;
import app.fragment.listeners.HomeGridItemLongClickListener;

public class HomeFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings were
   * already cleared.
   */
  public HomeFragmentV3 target;

  /**
   * Kept apart from target.listView so unbind can still reach the view to detach its listeners
   * after the fragment's field is nulled; gridViewSource plays the same role for the grid.
   */
  public View listViewSource;

  public View gridViewSource;

  public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list, "field 'listView', method 'onListItemClick', and method 'onListItemLongClick'");
    target.listView = Utils.castView(view, R.id.list, "field 'listView'", ListView.class);
    // The uncast view is what receives the listeners here and in unbind; each listener is built
    // with this binding and the fragment.
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new HomeListItemClickListener(this,target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new HomeListItemLongClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.grid, "field 'gridView', method 'onGridItemClick', and method 'onGridItemLongClick'");
    target.gridView = Utils.castView(view, R.id.grid, "field 'gridView'", GridView.class);
    gridViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new HomeGridItemClickListener(this, target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new HomeGridItemLongClickListener(this,target));
    // These views take no listeners, so lookup and cast happen in one call.
    target.iv_lets_start = Utils.findRequiredViewAsType(source, R.id.iv_lets_start, "field 'iv_lets_start'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshList, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.swipeRefreshGrid = Utils.findRequiredViewAsType(source, R.id.swipeRefreshGrid, "field 'swipeRefreshGrid'", SwipeRefreshLayout.class);
    target.noItemFound = Utils.findRequiredViewAsType(source, R.id.noItemFound, "field 'noItemFound'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.listView = null;
    target.gridView = null;
    target.iv_lets_start = null;
    target.progressBar = null;
    target.swipeRefreshList = null;
    target.swipeRefreshGrid = null;
    target.noItemFound = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    ((AdapterView<?>) listViewSource).setOnItemLongClickListener(null);
    listViewSource = null;
    ((AdapterView<?>) gridViewSource).setOnItemClickListener(null);
    ((AdapterView<?>) gridViewSource).setOnItemLongClickListener(null);
    gridViewSource = null;
  }
}
