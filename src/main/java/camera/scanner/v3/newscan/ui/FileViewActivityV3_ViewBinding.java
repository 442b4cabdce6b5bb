/*
 * Connects FileViewActivityV3's view fields to views found by id in a root view, and attaches the
 * grid's click and long-click listeners. The constructor fails as soon as a required view is
 * missing. unbind nulls the activity's fields and detaches the grid listeners through the
 * separately kept gridRoot. It can run only once: a second call throws.
 */
package camera.scanner.v3.newscan.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.file.ui.FileItemClickListener;
import app.file.ui.FileItemLongClickListener;

import com.microapps.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FileViewActivityV3_ViewBinding implements Unbinder {
  public FileViewActivityV3 target;

  /**
   * Kept apart from target.gridView, because unbind nulls that field before it removes the
   * listeners.
   */
  public View gridRoot;

  public FileViewActivityV3_ViewBinding(FileViewActivityV3 target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
    View view;
    // The description names the field and both methods, so that a missing view reports everything
    // that needed it.
    view = Utils.findRequiredView(source, R.id.gv, "field 'gridView', method 'onItemClick', and method 'onItemLongClick'");
    target.gridView = Utils.castView(view, R.id.gv, "field 'gridView'", GridView.class);
    gridRoot = view;
    ((AdapterView<?>) view).setOnItemClickListener(new FileItemClickListener(this, target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new FileItemLongClickListener(this, target));
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'layout_bottom'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FileViewActivityV3 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.gridView = null;
    target.layout_bottom = null;
    target.progressBar = null;
    target.swipeRefresh = null;

    ((AdapterView<?>) gridRoot).setOnItemClickListener(null);
    ((AdapterView<?>) gridRoot).setOnItemLongClickListener(null);
    gridRoot = null;
  }
}
