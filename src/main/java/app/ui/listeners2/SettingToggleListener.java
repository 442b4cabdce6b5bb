/*
 * Handles clicks on one settings row's switch. It copies the switch's new state into checkedStates
 * at its row position and writes that value to the matching setting. Positions 0 to 6 map to beep,
 * vibrate, copy to clipboard, open automatically, duplicate, add to history and flashlight. This
 * is the same order in which SettingsAdapter fills checkedStates.
 */
package app.ui.listeners2;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

public class SettingToggleListener implements View.OnClickListener {

    public final SettingsAdapter settingsAdapter;
    public final int position;
    public final boolean[] checkedStates;


    public SettingToggleListener(SettingsAdapter settingsAdapter, int position, boolean[] checkedStates) {
        this.settingsAdapter = settingsAdapter;
        this.position = position;
        this.checkedStates = checkedStates;
    }

    @Override
    public void onClick(View v) {
        // The cast depends on the adapter attaching this listener only to a row's SwitchCompat.
        SwitchCompat checkBox = (SwitchCompat) v;
        System.out.println("1430 checking 01 " + checkBox.isChecked() + " : " + this.position);
        // The array is rebuilt from preferences on every bind, so the stored setting written below
        // is what lasts.
        this.checkedStates[this.position] = checkBox.isChecked();
        System.out.println("1430 checking 02 " + this.checkedStates[this.position]);
        if (this.position == 0) {
            this.settingsAdapter.settings.setBeep(this.checkedStates[this.position]);
        } else if (this.position == 1) {
            this.settingsAdapter.settings.setVibrate(this.checkedStates[this.position]);
        } else if (this.position == 2) {
            this.settingsAdapter.settings.setCopyClipboard(this.checkedStates[this.position]);
        } else if (this.position == 3) {
            this.settingsAdapter.settings.setOpenAuto(this.checkedStates[this.position]);
        } else if (this.position == 4) {
            this.settingsAdapter.settings.setDuplicate(this.checkedStates[this.position]);
        } else if (this.position == 5) {
            this.settingsAdapter.settings.setAddToHistory(this.checkedStates[this.position]);
        } else if (this.position == 6) {
            // A position above 6 matches no branch and stores nothing.
            this.settingsAdapter.settings.setFlashlight(this.checkedStates[this.position]);
        }
    }
}
