/*
 * Parses a response text as an AdCreative with Gson and passes it to the callback. A null result,
 * or any exception, including one thrown by the callback itself, ends with no callback call.
 */
package app.ads;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Reads an in-house creative from the server's answer and hands it to the screen that shows it.
 */
public class InhouseAdHandler {

    public interface Callback {
        void onCreative(AdCreative creative);
    }

    public void readCreative(Context context, String response, Callback callback) {
        try {
            AdCreative creative = new Gson().fromJson(response, AdCreative.class);
            if (creative != null) {
                callback.onCreative(creative);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
