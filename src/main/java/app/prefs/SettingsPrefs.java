/*
 * Reads and writes the app's settings in the default SharedPreferences through one getter and
 * setter per key. Each getter supplies its own default for an unset key: image size 250, image
 * position 1, beep, vibrate and add-to-history on, and every other flag off. Setters share one
 * editor and commit at once. User tags are kept as a single string that setUserTags only ever
 * appends to.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsPrefs {
    /**
     * Kept so the preferences can be looked up in the constructor.
     */
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SettingsPrefs(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // A single editor made once and reused by every setter, each of which commits immediately.
        this.editor = preferences.edit();
    }

    public int getImageSize() {
        // Returns 250 until a size has been stored.
        return this.preferences.getInt("qr_image_size", 250);
    }

    public int getImagePos() {
        // Defaults to 1; this class has no setter for the key.
        return this.preferences.getInt("qr_image_pos", 1);
    }

    public boolean isBeep() {
        return this.preferences.getBoolean("beep", true);
    }

    public boolean isVibrate() {
        return this.preferences.getBoolean("vibrate", true);
    }

    public boolean isCopyClipboard() {
        return this.preferences.getBoolean("copyclipboard", false);
    }

    public boolean isBarRadio() {
        return this.preferences.getBoolean("bar_radio", false);
    }

    public boolean isOpenAuto() {
        return this.preferences.getBoolean("openauto", false);
    }

    public boolean isDuplicate() {
        return this.preferences.getBoolean("duplicate", false);
    }

    public boolean isAddToHistory() {
        // Unlike most flags, this one is on by default.
        return this.preferences.getBoolean("addTohistory", true);
    }

    public boolean isFlashlight() {
        return this.preferences.getBoolean("flashlight", false);
    }

    // Setters
    public void setImageSize(int imageSize) {
        this.editor.putInt("qr_image_size", imageSize);
        this.editor.commit();
    }

    public void setBeep(boolean value) {
        this.editor.putBoolean("beep", value);
        this.editor.commit();
    }

    public void setVibrate(boolean value) {
        this.editor.putBoolean("vibrate", value);
        this.editor.commit();
    }

    public void setCopyClipboard(boolean value) {
        this.editor.putBoolean("copyclipboard", value);
        this.editor.commit();
    }

    public void setOpenAuto(boolean value) {
        this.editor.putBoolean("openauto", value);
        this.editor.commit();
    }

    public void setBarRadio(boolean value) {
        this.editor.putBoolean("bar_radio", value);
        this.editor.commit();
    }

    public void setDuplicate(boolean value) {
        this.editor.putBoolean("duplicate", value);
        this.editor.commit();
    }

    public void setAddToHistory(boolean value) {
        this.editor.putBoolean("addTohistory", value);
        this.editor.commit();
    }

    public void setFlashlight(boolean value) {
        this.editor.putBoolean("flashlight", value);
        this.editor.commit();
    }

    /**
     * The user's own tags, each followed by "#"; "NA" when none was ever added.
     */
    public String getUserTags() {
        return this.preferences.getString("user_tags", "NA");
    }

    /**
     * Appends the given "#"-terminated tags to the stored ones.
     */
    public void setUserTags(String tags) {
        String stored = getUserTags();
        // With "NA" stored and tags "a#", this stores "a#"; a later call with "b#" stores "a#b#".
        // Tags that are already stored are appended again.
        this.editor.putString("user_tags", stored.equals("NA") ? tags : stored + tags);
        this.editor.commit();
    }
}
