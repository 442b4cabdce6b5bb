/*
 * Builds and shows the rating dialog from the dialog_rate_us layout. It wires a rating bar, a
 * close icon and two buttons to listeners; the button and rating listeners receive this helper and
 * the activity. Each show replaces the dialog kept in the public field.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.microapps.scanner.R;

/**
 * The rating dialog: the rate button stays off until a star is given, then opens this app's store
 * page.
 */
public class RateUsHelper {

    public AlertDialog dialog;

    public void show(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
        RatingBar ratingBar = view.findViewById(R.id.rate_us_rating);
        ImageView close = view.findViewById(R.id.rate_us_close);
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.rate_us_button, new OpenStoreDialogListener(this, activity, false))
                .setNegativeButton(R.string.rate_us_later, new CancelDialogListener(this, false, activity))
                .create();
        dialog.show();
        // getButton returns a button only after the dialog has been shown, so show must come
        // before this line, or rateButton would be null.
        Button rateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // RatingChangeListener receives this disabled button, so it can turn it back on when a
        // rating comes in.
        rateButton.setEnabled(false);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, rateButton, activity));
        close.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    /**
     * Alias of show.
     */
    public void rateUs(Activity activity) {
        show(activity);
    }
}
