/*
 * Boolean flags, one per premium plan, kept in a private SharedPreferences file with one getter
 * and setter per key. Each flag reads false until its setter runs, and the object holds no other
 * state, so separate instances in the same app see the same values.
 */
package common.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved purchases: one stored flag per plan (pro, weekly, monthly, half-year, yearly). The
 * billing listeners write them and the plan flags of AppConfig2 are read back from them.
 */
public class SubscriptionStore {

    public final SharedPreferences preferences;

    public SubscriptionStore(Context context) {
        // MODE_PRIVATE limits the file to this app; its name is the key space shared by all five
        // flags.
        preferences = context.getSharedPreferences("subscription_store", Context.MODE_PRIVATE);
    }

    public boolean getPremium() {
        return preferences.getBoolean("premium", false);
    }

    public void setPremium(boolean value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getter called right after sees the new flag.
        preferences.edit().putBoolean("premium", value).apply();
    }

    public boolean getWeeklyPremium() {
        return preferences.getBoolean("weekly_premium", false);
    }

    public void setWeeklyPremium(boolean value) {
        preferences.edit().putBoolean("weekly_premium", value).apply();
    }

    public boolean getMonthlyPremium() {
        return preferences.getBoolean("monthly_premium", false);
    }

    public void setMonthlyPremium(boolean value) {
        preferences.edit().putBoolean("monthly_premium", value).apply();
    }

    public boolean getHalfYearPremium() {
        return preferences.getBoolean("half_year_premium", false);
    }

    public void setHalfYearPremium(boolean value) {
        preferences.edit().putBoolean("half_year_premium", value).apply();
    }

    public boolean getYearlyPremium() {
        return preferences.getBoolean("yearly_premium", false);
    }

    public void setYearlyPremium(boolean value) {
        preferences.edit().putBoolean("yearly_premium", value).apply();
    }
}
