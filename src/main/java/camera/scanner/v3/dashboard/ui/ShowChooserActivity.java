package camera.scanner.v3.dashboard.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyvabex.listeners.InterstitialAdManager;

import app.base.BaseScanActivity;

import com.microapps.scanner.R;

/**
 * Chooser that offers camera or gallery for a new document. The intent's "intent_from" and "path"
 * extras are passed on unchanged.
 */
public class ShowChooserActivity extends BaseScanActivity {

    public String intentFrom, path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet_dialog);
        if (getIntent() != null) {
            // A missing extra leaves the field null, and that null is what the click listeners
            // receive.
            intentFrom = getIntent().getStringExtra("intent_from");
            path = getIntent().getStringExtra("path");
        }

        LinearLayout layoutCamera = findViewById(R.id.layoutCamera);
        LinearLayout layoutGallery = findViewById(R.id.layout_Gallery);
        // createFromAsset throws if the font is missing from assets.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
        ((TextView) findViewById(R.id.tv_newDoc)).setTypeface(type);

        LinearLayout adsLayout = findViewById(R.id.adsbanner);
        adsLayout.addView(InterstitialAdManager.getInstance().getBannerView(this));

        // Camera uses type 4 and gallery uses type 5.
        layoutCamera.setOnClickListener(new DashboardClickListener(4, intentFrom, path));
        layoutGallery.setOnClickListener(new DashboardClickListener(5, intentFrom, path));
    }

    @Override
    public int getLayoutResource() {
        // The content view is set directly in onCreate.
        return 0;
    }
}
