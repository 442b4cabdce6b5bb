/*
 * Shows a push-message screen built from the intent extras imgsrc, clicktype and clickvalue. The
 * banner, the open button and the close button get click listeners that receive this activity.
 */
package app.fcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import app.notification.FinishOnClickListener;
import app.notification.OpenAppOnClickListener;

/**
 * The type-4 push screen: the message's banner with a close and an open button; open goes to the
 * app's router with the message's click type and value.
 */
public class NotificationTypeFour extends Activity {

    /**
     * Static, so the values of the most recently created screen replace any earlier ones and stay
     * readable after the screen finishes.
     */
    public static String clickType;
    public static String clickValue;

    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_type_four);
        // A missing or empty imgsrc leaves the banner as the layout draws it; Picasso loads a
        // non-empty one asynchronously.
        String imageSrc = getIntent().getStringExtra("imgsrc");
        clickType = emptyIfNull(getIntent().getStringExtra("clicktype"));
        clickValue = emptyIfNull(getIntent().getStringExtra("clickvalue"));
        ImageView banner = findViewById(R.id.notification_banner);
        if (imageSrc != null && !imageSrc.isEmpty()) {
            Picasso.get().load(imageSrc).into(banner);
        }
        // The banner and the open button get the same kind of listener, so tapping either does the
        // same thing.
        banner.setOnClickListener(new OpenAppOnClickListener(this));
        findViewById(R.id.notification_open).setOnClickListener(new OpenAppOnClickListener(this));
        findViewById(R.id.notification_close).setOnClickListener(new FinishOnClickListener(this));
    }

    /**
     * Turns a missing extra into an empty string, so the static fields are never null after
     * onCreate.
     */
    public static String emptyIfNull(String extra) {
        return extra == null ? "" : extra;
    }
}
