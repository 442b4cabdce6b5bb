/*
 * Copies the barcode content shown on the result screen to the system clipboard when a view is
 * clicked, and shows a short toast.
 */
package app.scanner.ui.handlers;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.fennera.scanner.activity.BarCodeResultActivity;

public class BarcodeCopyListener implements View.OnClickListener {
    public final BarCodeResultActivity activity;

    public BarcodeCopyListener(BarCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toast is shown before the copy runs, so the message appears whether or not the copy
        // that follows succeeds.
        Toast.makeText(activity, "Text Copied", Toast.LENGTH_SHORT).show();
        // Below Honeycomb only the older text clipboard exists, and it takes plain text; later
        // versions take a ClipData that carries a label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ((android.text.ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE)).
                    setText(BarCodeResultActivity.getContent(activity));
        } else {
            ((android.content.ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE)).
                    setPrimaryClip(ClipData.newPlainText("Copied Text", BarCodeResultActivity.
                            getContent(activity)));
        }
    }
}
