/*
 * Keeps the feature link in the feature field, which getFeature exposes to other classes, and
 * shows it as text. The link comes from the launching intent, or failing that from the first entry
 * of the shared AdRegistry list.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.microapps.scanner.R;

import java.util.Map;

import app.ads.AdRegistry;
import app.ui.listeners.MoreFeatureClickListener;

/**
 * Offers one more feature from the config's "more_feature" list; its button opens the feature's
 * link.
 */
public class MoreFeatureActivity extends Activity {

    public static final String EXTRA_FEATURE = "feature";

    public String feature;

    public static String getFeature(MoreFeatureActivity activity) {
        return activity.feature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_feature);
        feature = getIntent().getStringExtra(EXTRA_FEATURE);
        // The intent extra always wins, and the registry is consulted only when the extra is
        // absent. With an empty registry, feature stays null and the text view shows nothing.
        if (feature == null && !AdRegistry.getInstance().ads.isEmpty()) {
            Object item = AdRegistry.getInstance().ads.get(0);
            // A map entry gives its clicklink value and anything else gives its string form. A map
            // without that key yields the text "null", because String.valueOf prints null that
            // way.
            feature = item instanceof Map ? String.valueOf(((Map) item).get("clicklink")) : String.valueOf(item);
        }
        TextView text = findViewById(R.id.more_feature_text);
        text.setText(feature);
        findViewById(R.id.more_feature_open).setOnClickListener(new MoreFeatureClickListener(this));
    }

    /**
     * Any failure to start the viewer, such as no app for the uri or a null feature, is printed
     * and otherwise ignored.
     */
    public void openFeature(Activity activity, String feature) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feature)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
