package app.cyvabex.listeners;

import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

import com.microapps.scanner.R;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsHelper helper;
    public final Button ratingButton;
    public final Context context;

    public RatingChangeListener(RateUsHelper rateUsHelper, Button button, Context context) {
        helper = rateUsHelper;
        ratingButton = button;
        this.context = context;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar's current rating rather than the rating argument. Dropping back to zero
        // greys the text and disables the button again.
        if (ratingBar.getRating() <= 0.0F) {

            ratingButton.setTextColor(context.getResources().getColor(R.color.dark_grey));
            ratingButton.setEnabled(false);
        } else {
            ratingButton.setTextColor(context.getResources().getColor(android.R.color.white));

            ratingButton.setEnabled(true);
        }
    }
}
