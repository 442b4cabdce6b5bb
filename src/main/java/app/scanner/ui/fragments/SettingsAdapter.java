/*
 * Adapter for the settings list, where each row pairs a label with a switch. The labels come from
 * the setting_options string array, and the row count follows that array. Each bind reads all
 * seven stored flags from SettingsPrefs into a fresh array and sets the row's switch from it. It
 * then attaches a SettingToggleListener holding that array and the row position, which writes the
 * user's change back to the preferences.
 */
package app.scanner.ui.fragments;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.prefs.SettingsPrefs;

public class SettingsAdapter extends BaseAdapter {

  /**
   * These default labels are replaced in the constructor, so the resource array alone decides the
   * labels and the row count.
   */
  public String[] options = new String[]{
      "Sound",
      "Vibration",
      "Copy To ClipBoard",
      "Open Automatically",
      "Use Front Lightening",
  };

  public Context context;
  public LayoutInflater rowInflater;
  public SettingsPrefs settings;

  public SettingsAdapter(Context context) {
    this.context = context;
    settings = new SettingsPrefs(context);
    options = context.getResources().getStringArray(R.array.setting_options);
  }

  @Override
  public int getCount() {
    // The row count comes from setting_options, which is why that array may not outgrow the
    // seven-entry flag array in getView.
    return options.length;
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Values are re-read from preferences on every bind, so a recycled row shows the stored state.
    // The order must match SettingToggleListener's switch. The array has seven entries, so
    // setting_options may hold at most seven.
    final boolean[] checkedStates = new boolean[]{
        settings.isBeep(),
        settings.isVibrate(),
        settings.isCopyClipboard(),
        settings.isOpenAuto(),
        settings.isDuplicate(),
        settings.isAddToHistory(),
        settings.isFlashlight(),
    };
    final SettingRowHolder holder;
    View row;
    if (convertView == null) {
      // The inflater is created only when a row must be inflated, and recycled rows never need it.
      rowInflater = LayoutInflater.from(context);
      row = rowInflater.inflate(R.layout.setting_row, null);
      holder = new SettingRowHolder();
      SettingRowHolder.setTextView(holder, (TextView) row.findViewById(R.id.text));
      SettingRowHolder.setToggle(holder, (SwitchCompat) row.findViewById(R.id.checkbox));
      row.setTag(holder);
    } else {
      holder = (SettingRowHolder) convertView.getTag();
      row = convertView;
    }
    SettingRowHolder.getTextView(holder).setText(options[position]);
    // The switch is set before its listener is attached. A click listener runs only on user
    // clicks, so this programmatic setChecked does not write back to the preferences.
    SettingRowHolder.getToggle(holder).setChecked(checkedStates[position]);
    SettingRowHolder.getToggle(holder).setOnClickListener(
        new SettingToggleListener(this, position, checkedStates));
    return row;
  }

  /**
   * Caches a row's label and switch in the row tag; the static accessors only read and write the
   * two fields.
   */
  public static class SettingRowHolder {
    public TextView textView;
    public SwitchCompat toggle;

    public static TextView getTextView(final SettingRowHolder holder) {
      return holder.textView;
    }

    public static SwitchCompat getToggle(final SettingRowHolder holder) {
      return holder.toggle;
    }

    public static TextView setTextView(final SettingRowHolder holder, final TextView setTo) {
      holder.textView = setTo;
      return setTo;
    }

    public static SwitchCompat setToggle(final SettingRowHolder holder,
        final SwitchCompat setTo) {
      holder.toggle = setTo;
      return setTo;
    }
  }
}
