/*
 * Keeps a history row's selection in step with its checkbox. It stores the checked flag in the
 * adapter, hides the screen title, and adds or removes the row's position in the activity's
 * selected set. It then shows the selected count and recolours the row.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.CheckBox;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

import com.microapps.scanner.R;

public class CheckBoxClickListener implements View.OnClickListener {

    private final HistoryActivity.HistoryAdapter adapter;
    /**
     * The row index at bind time. It indexes checkedItems and is stored as text in the selected
     * set.
     */
    private final int position;

    public CheckBoxClickListener(HistoryActivity.HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox)v;
        // A CheckBox toggles itself before its click listener runs, so isChecked() already holds
        // the new state.
        adapter.checkedItems[position] = cb.isChecked();
        adapter.activity.titleView.setVisibility(View.GONE);

        if(cb.isChecked()){
            // Positions are stored as strings, so row 3 is "3" and remove("3") below matches the
            // same entry. With two rows chosen, the count reads "2 selected".
            HistoryActivity.getSelectedItems(adapter.activity).add(""+position);
            adapter.activity.count.setText(HistoryActivity.getSelectedItems(adapter.activity).size()+" selected");
            v.setBackgroundColor(adapter.context.get().getResources().getColor(R.color.colr_black_trans));
        }else{
            HistoryActivity.getSelectedItems(adapter.activity).remove(""+position);
            adapter.activity.count.setText(HistoryActivity.getSelectedItems(adapter.activity).size()+" selected");
            v.setBackgroundColor(adapter.context.get().getResources().getColor(R.color.checkbox_trans));
        }
    }
}
