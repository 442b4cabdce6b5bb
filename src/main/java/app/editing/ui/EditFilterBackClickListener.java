/*
 * Passes a debounced click, with the clicked view, to EditActivityV3.onFilterBack. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks its debounce lets through.
 */
package app.editing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.scanner.v3.editing.ui.EditActivityV3;
import camera.scanner.v3.editing.ui.EditActivityV3_ViewBinding;

public class EditFilterBackClickListener extends DebouncingOnClickListener {
    public final EditActivityV3_ViewBinding binding;
    public final EditActivityV3 activity;

    public EditFilterBackClickListener(EditActivityV3_ViewBinding binding, EditActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFilterBack(view);
    }
}
