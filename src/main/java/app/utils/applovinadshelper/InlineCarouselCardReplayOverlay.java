/*
 * Linear layout hosting a card overlay with a replay area and a learn-more area, each wired to a
 * click listener held in a field. Listeners are stored through the setters. inflateLayout inflates
 * the overlay layout into this view, looks up both areas and attaches whichever listeners are
 * stored at that moment.
 */
package app.utils.applovinadshelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.microapps.scanner.R;

public class InlineCarouselCardReplayOverlay
        extends LinearLayout {
    public LinearLayout learnMoreLayout;
    public android.view.View.OnClickListener learnMoreListener;
    public LinearLayout replayLayout;
    public android.view.View.OnClickListener replayListener;

    /**
     * None of the constructors inflate anything, so the two layout fields stay unset until
     * inflateLayout is called.
     */
    public InlineCarouselCardReplayOverlay(Context context) {
        super(context);
    }

    public InlineCarouselCardReplayOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineCarouselCardReplayOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InlineCarouselCardReplayOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This uses the listeners held at call time; a setter called afterwards changes only the
     * field, not the view's click handler.
     */
    public final void attachListeners() {
        replayLayout.setOnClickListener(replayListener);
        learnMoreLayout.setOnClickListener(learnMoreListener);
    }

    /**
     * This must run after inflation, because both ids are looked up among this view's children.
     */
    public final void bindViews() {
        replayLayout = findViewById(R.id.applovin_card_overlay_replay_layout);
        learnMoreLayout = findViewById(R.id.applovin_card_overlay_learn_more_layout);
    }

    public android.view.View.OnClickListener getLearnMoreClickListener() {
        return learnMoreListener;
    }

    public android.view.View.OnClickListener getReplayClickListener() {
        return replayListener;
    }

    /**
     * Order matters: inflate, then bind, then attach, so both areas are found before listeners are
     * attached to them.
     */
    public void inflateLayout() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_applovin_card_replay_overlay, this, true);
        bindViews();
        attachListeners();
    }

    /**
     * Call this before inflateLayout for the listener to take effect.
     */
    public void setLearnMoreClickListener(android.view.View.OnClickListener listener) {
        learnMoreListener = listener;
    }

    public void setReplayClickListener(android.view.View.OnClickListener listener) {
        replayListener = listener;
    }
}
