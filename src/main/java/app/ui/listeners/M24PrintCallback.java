package app.ui.listeners;

import android.content.Intent;

import app.ui.PrintActivity;

/**
 * Hands the dialog's choice (1 or 2) to PrintActivity as the "show_value" extra, launched from
 * AboutUsActivity.
 */
public class M24PrintCallback implements ShowValueDialog.ValueSelectListener {
    public final M24DialogClickListener listener;

    public M24PrintCallback(M24DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueSelected(int value) {
        Intent i = new Intent(listener.activity, PrintActivity.class);
        i.putExtra("show_value", value);
        listener.activity.startActivity(i);
    }
}
