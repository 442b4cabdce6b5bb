/*
 * Keeps a numbered list of history entries in the app's default SharedPreferences, plus a few
 * flags for the history screen's delete and edit modes. Each field of an entry is stored under its
 * own key, made of a prefix and the entry's slot index, and "counter" holds the current slot
 * index. Getters read any slot by the position they are given. Most setters write to the slot at
 * the current counter, so all fields of one entry must be written before the counter is changed.
 * Every setter commits right away through one shared editor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HistoryPrefs {
    public SharedPreferences preferences;
    /**
     * Created once in the constructor and shared by every setter; each setter calls commit() right
     * after its put, so no change waits for a later call.
     */
    public SharedPreferences.Editor editor;

    public HistoryPrefs(Context context) {
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        // The editor comes from preferences, so it can only be created after setPreferences has
        // run.
        this.editor = getPreferences().edit();
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // Property Getters

    public int getCounter(Context context) {
        // Returns 0 when the counter was never stored, so the first entry goes into slot 0.
        return getPreferences().getInt("counter", 0);
    }

    public String getDate(Context context, int pos) {
        // The key is prefix plus position, e.g. pos 3 reads "date3"; a slot that was never written
        // gives "".
        return getPreferences().getString("date" + pos, "");
    }

    public String getContent(Context context, int pos) {
        return getPreferences().getString("content" + pos, "");
    }

    public String getResultType(Context context, int pos) {
        return getPreferences().getString("history_result_type" + pos, "");
    }

    public String getResultText(Context context, int pos) {
        return getPreferences().getString("history_result_text" + pos, "");
    }

    public String getEditType(Context context, int pos) {
        // Reads the same "histor_edit_type" prefix that setEditType writes; the two must stay
        // identical or saved titles are not found.
        return getPreferences().getString("histor_edit_type" + pos, "");
    }

    public String getType(Context context, int pos) {
        return getPreferences().getString("history_type" + pos, "");
    }

    public String getThumbnail(Context context, int pos) {
        return getPreferences().getString("thumbnail" + pos, "");
    }

    // Property Setters

    public void setCounter(Context context, int count) {
        this.editor.putInt("counter", count);
        // commit() writes synchronously, so a read made after this returns sees the new value.
        this.editor.commit();
    }

    public void setContent(Context context, String content) {
        // The slot comes from the stored counter: with counter 4 this writes "content4".
        this.editor.putString("content" + getCounter(context), content);
        this.editor.commit();
    }

    public void setDate(Context context, String date) {
        this.editor.putString("date" + getCounter(context), date);
        this.editor.commit();
    }

    public void setResultType(Context context, String content) {
        this.editor.putString("history_result_type" + getCounter(context), content);
        this.editor.commit();
    }

    public void setResultText(Context context, String content) {
        this.editor.putString("history_result_text" + getCounter(context), content);
        this.editor.commit();
    }

    public void setType(Context context, String content) {
        this.editor.putString("history_type" + getCounter(context), content);
        this.editor.commit();
    }

    public void setThumbnail(Context context, String content) {
        this.editor.putString("thumbnail" + getCounter(context), content);
        this.editor.commit();
    }

    public void setEditType(Context context, String content, int position) {
        // Unlike the other setters, this takes an explicit position, so it can rewrite the title
        // of an entry that already exists.
        this.editor.putString("histor_edit_type" + position, content);
        this.editor.commit();
    }

    // History item delete Preference

    public boolean isHistoryDeleted(int id) {
        // Entries never marked read as false, so they count as present.
        return this.getPreferences().getBoolean("history_delete" + id, false);
    }

    public void setHistoryDeleted(int id, boolean isDeleted) {
        // String.valueOf(id) gives the same key as the "history_delete" + id used in
        // isHistoryDeleted, e.g. "history_delete7" for id 7.
        this.editor.putBoolean("history_delete" + String.valueOf(id), isDeleted);
        this.editor.commit();
    }

    // History Delete Mode Preferences

    public boolean isDeleteItemHistory() {
        return this.preferences.getBoolean("delete_item_history", false);
    }

    public void setDeleteItemHistory(boolean isDeleteMode) {
        this.editor.putBoolean("delete_item_history", isDeleteMode);
        this.editor.commit();
    }

    public void setDeleteItemPos(int pos) {
        this.editor.putInt("delete_item_pos", pos);
        this.editor.commit();
    }

    // History Edit Properties
    public boolean isEditHistoryItem() {
        return this.preferences.getBoolean("edit_history_item", false);
    }

    public void setEditHistoryItem(boolean isEditItem) {
        this.editor.putBoolean("edit_history_item", isEditItem);
        this.editor.commit();
    }
}
