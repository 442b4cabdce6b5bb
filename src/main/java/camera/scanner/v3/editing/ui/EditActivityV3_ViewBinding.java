/*
 * Finds the edit screen's views in source by id and stores them in the public fields of target. It
 * also attaches click listeners, built from this binding and the target, for filter, back, rotate,
 * done and filter-back. Each lookup is required and throws with its quoted description when the id
 * is missing or the view has the wrong class.
 */
package camera.scanner.v3.editing.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microapps.scanner.R;

import app.editing.ui.EditFilterClickListener;
import app.editing.ui.EditBackClickListener;
import app.editing.ui.EditRotateClickListener;
import app.editing.ui.EditDoneClickListener;
import app.editing.ui.EditFilterBackClickListener;

public class EditActivityV3_ViewBinding  implements Unbinder {
    public EditActivityV3 target;
    public View filterLayoutView;
    public View backView;
    public View rotateView;
    public View doneView;
    public View filterBackView;

    public EditActivityV3_ViewBinding(EditActivityV3 target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and checks its class.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
        // layout_filter is the only view here that is both stored on the activity and made
        // clickable.
        View view1 = Utils.findRequiredView(source, R.id.layout_filter, "field 'layout_filter' and method 'onFilter'");
        target.layout_filter = Utils.castView(view1, R.id.layout_filter, "field 'layout_filter'", LinearLayout.class);
        filterLayoutView = view1;
        view1.setOnClickListener(new EditFilterClickListener(this, target));
        target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // Back, rotate, done and filter-back are needed only for clicks. They get no activity
        // field and are kept only in this binding.
        View view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new EditBackClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.layout_rotate, "method 'onRotate'");
        rotateView = view2;
        view2.setOnClickListener(new EditRotateClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.layout_done, "method 'onDone'");
        doneView = view3;
        view3.setOnClickListener(new EditDoneClickListener(this, target));
        // The filter_back id must be in the layout even when the strip is hidden, or binding
        // throws and the screen cannot start.
        View view4 = Utils.findRequiredView(source, R.id.filter_back, "method 'onFilterBack'");
        filterBackView = view4;
        view4.setOnClickListener(new EditFilterBackClickListener(this, target));
    }

    @Override
    public void unbind() {

    }
}
