/*
 * Fills DriveBackUpFragment's grid, empty-message and refresh views from the inflated layout by id
 * and sets them back to null on unbind.
 */
package camera.scanner.v3.drive.fragment.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;

public class DriveBackUpFragment_ViewBinding implements Unbinder {
  public DriveBackUpFragment target;

  public DriveBackUpFragment_ViewBinding(DriveBackUpFragment target, View source) {
    this.target = target;


    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.noBackUp = Utils.findRequiredViewAsType(source, R.id.noBackUp, "field 'noBackUp'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DriveBackUpFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.noBackUp = null;
    target.swipeRefresh = null;
  }
}
