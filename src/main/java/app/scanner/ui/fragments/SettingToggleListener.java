package app.scanner.ui.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

/** Records a toggled setting and stores it in the preferences. */
public class SettingToggleListener implements View.OnClickListener {
  public final SettingsAdapter settingsAdapter;
  public final int position;
  public final boolean[] checkedStates;

  public SettingToggleListener(SettingsAdapter settingsAdapter, int position,
      boolean[] checkedStates) {
    this.settingsAdapter = settingsAdapter;
    this.position = position;
    this.checkedStates = checkedStates;
  }

  @Override
  public void onClick(View v) {
    // The view must be a SwitchCompat.
    SwitchCompat sc = (SwitchCompat) v;
    System.out.println("1430 checking 01 " + sc.isChecked() + " : " + position);
    // checkedStates is the array built when this row was bound. Position selects the preference: 0
    // beep, 1 vibrate, 2 clipboard, 3 open automatically, 4 duplicate, 5 add to history, 6 flashlight. Any other
    // position updates only the array.
    checkedStates[position] = sc.isChecked();
    System.out.println("1430 checking 02 " + checkedStates[position]);
    switch (position) {
      case 0:
        settingsAdapter.settings.setBeep(checkedStates[position]);
        break;
      case 1:
        settingsAdapter.settings.setVibrate(checkedStates[position]);
        break;
      case 2:
        settingsAdapter.settings.setCopyClipboard(checkedStates[position]);
        break;
      case 3:
        settingsAdapter.settings.setOpenAuto(checkedStates[position]);
        break;
      case 4:
        settingsAdapter.settings.setDuplicate(checkedStates[position]);
        break;
      case 5:
        settingsAdapter.settings.setAddToHistory(checkedStates[position]);
        break;
      case 6:
        settingsAdapter.settings.setFlashlight(checkedStates[position]);
        break;
    }
  }
}
