/*
 * Holds static names built from the app's package, plus a helper that reads the bundled config
 * asset.
 */
package app.ads;

import android.content.Context;

import com.microapps.scanner.R;

import app.campaign.AssetReader;

/**
 * App-wide names of the push and router side: the app id sent to the server, the router's action,
 * the "nothing saved" token and the bundled fallback config.
 */
public class IntentAction {

    /**
     * The R class name with its last segment cut off: for "a.b.R" this gives "a.b".
     */
    public static final String APP_ID = R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));
    public static boolean useHttps = false;
    public static final String OPEN_APP_ACTION = APP_ID + ".OPEN_APP";
    public static final String restartAction = OPEN_APP_ACTION;
    /**
     * MasterConfigStore returns this when nothing is saved, and CyvaBex compares against it
     * ignoring case.
     */
    public static final String NO_SAVED_CONFIG = "NA";

    public final Context context;

    public IntentAction(Context context) {
        this.context = context;
    }

    /**
     * The config bundled with the app, used while no server config was ever saved.
     */
    public String getBundledConfig() {
        return new AssetReader(context).readAsset("master.txt");
    }
}
