/*
 * Builds the exit screen in onCreate. A large native ad from the shared InterstitialAdManager
 * instance goes into the ad container, and each of the three buttons gets its own listener holding
 * this activity.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.microapps.scanner.R;

import app.cyvabex.listeners.InterstitialAdManager;
import app.ui.listeners.ExitAdsCloseListener;
import app.ui.listeners.ExitAdsFinishAffinityListener;
import app.ui.listeners.ExitAdsFinishListener;

/**
 * The exit screen: a native ad and three buttons: stay, quit, or rate the app and leave.
 */
public class ExitAdsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ads);
        LinearLayout adContainer = findViewById(R.id.exit_ads_container);
        // addView throws IllegalStateException if the returned view already sits in another
        // parent.
        adContainer.addView(InterstitialAdManager.getInstance().getNativeLarge(this));
        findViewById(R.id.exit_cancel).setOnClickListener(new ExitAdsCloseListener(this));
        findViewById(R.id.exit_yes).setOnClickListener(new ExitAdsFinishAffinityListener(this));
        findViewById(R.id.exit_rate).setOnClickListener(new ExitAdsFinishListener(this));
    }
}
