/*
 * Stores one campaign text in the private "campaign" preferences, under a key of the same name.
 * saveCampaign overwrites it through apply, which writes in the background.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last campaign envelope that parsed, "NA" while there is none.
 */
public class CampaignPreferences {

    public final SharedPreferences prefs;

    public CampaignPreferences(Context context) {
        prefs = context.getSharedPreferences("campaign", Context.MODE_PRIVATE);
    }

    public String getSavedCampaign() {
        // The "NA" default is the same text as IntentAction.NO_SAVED_CONFIG.
        return prefs.getString("campaign", "NA");
    }

    public void saveCampaign(String campaign) {
        prefs.edit().putString("campaign", campaign).apply();
    }
}
