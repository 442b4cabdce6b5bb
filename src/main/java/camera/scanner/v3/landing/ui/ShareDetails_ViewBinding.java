/*
 * Fills ShareDetails's with-password and without-password labels from the inflated layout, failing
 * if either id is missing or not a TextView; unbind nulls both and throws if called a second time.
 */
package camera.scanner.v3.landing.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;

public class ShareDetails_ViewBinding implements Unbinder {
  public ShareDetails target;

  public ShareDetails_ViewBinding(ShareDetails target, View source) {
    this.target = target;

    target.tv_withPassword = Utils.findRequiredViewAsType(source, R.id.tv_withPassword, "field 'tv_withPassword'", TextView.class);
    target.tv_withoutPassword = Utils.findRequiredViewAsType(source, R.id.tv_withoutPassword, "field 'tv_withoutPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above catch repeat calls.
    this.target = null;

    target.tv_withPassword = null;
    target.tv_withoutPassword = null;
  }
}
