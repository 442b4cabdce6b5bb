/*
 * Opens the feature stored in MoreFeatureActivity when clicked, passing the activity as both
 * receiver and argument of openFeature.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.MoreFeatureActivity;

public class MoreFeatureClickListener implements View.OnClickListener {
    public final MoreFeatureActivity activity;

    public MoreFeatureClickListener(MoreFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While getFeature returns null the click is ignored.
        if (MoreFeatureActivity.getFeature(activity) != null) {
            activity.openFeature(activity, MoreFeatureActivity.getFeature(activity));
        }
    }
}
