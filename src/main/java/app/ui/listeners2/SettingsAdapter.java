/*
 * Adapter for the settings list: one row per label, each with a text and a switch. On every bind,
 * getView reads all flags from SettingsPrefs into an array, sets the row's switch from it, and
 * attaches a SettingToggleListener that writes changes back. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag.
 */
package app.ui.listeners2;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.SettingsPrefs;

import com.microapps.scanner.R;

public class SettingsAdapter extends BaseAdapter {
    /**
     * These starting labels are replaced in the constructor by the setting_options string array,
     * so the row count follows that resource.
     */
    public String[] labels = {"Sound",
            "Vibration",
            "Copy To ClipBoard",
            "Open Link Automatically",
            "Use Front Lightening"};
    public LayoutInflater inflater;
    public Context context;
    public SettingsPrefs settings;

    public SettingsAdapter(Context context) {
        this.context = context;
        this.settings = new SettingsPrefs(context);
        this.labels = context.getResources().getStringArray(R.array.setting_options);
    }

    @Override
    public int getCount() {
        // The row count is the number of labels.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Each item is its own position; the adapter holds no separate item objects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // One switch state per settings row, in row order
        boolean[] checkedStates = new boolean[]{
                this.settings.isBeep(),
                this.settings.isVibrate(),
                this.settings.isCopyClipboard(),
                this.settings.isOpenAuto(),
                this.settings.isDuplicate(),
                this.settings.isAddToHistory(),
                this.settings.isFlashlight()
        };

        // A row layout is inflated only when there is no view to recycle. Its child views are
        // found once and kept in the tag, so later binds skip findViewById.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.setting_row, null);

            viewHolder = new ViewHolder();

            viewHolder.setTextView((TextView) convertView.findViewById(R.id.text));
            viewHolder.setImageView((ImageView) convertView.findViewById(R.id.img));
            viewHolder.setToggle((SwitchCompat) convertView.findViewById(R.id.checkbox));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.getTextView().setText(labels[position]);
        // setChecked does not fire the OnClickListener, so binding a row never writes preferences.
        viewHolder.getToggle().setChecked(checkedStates[position]);
        // A new listener is attached on each bind, so a recycled switch writes to the setting of
        // the row it now shows.
        viewHolder.getToggle().setOnClickListener(new SettingToggleListener(this, position, checkedStates));
        return convertView;
    }

    /**
     * Holds a row's child views. Its setters return the holder, so calls can be chained.
     */
    public static class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public SwitchCompat toggle;

        public TextView getTextView() {
            return textView;
        }

        public ViewHolder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public ViewHolder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public SwitchCompat getToggle() {
            return this.toggle;
        }

        public ViewHolder setToggle(SwitchCompat toggle) {
            this.toggle = toggle;
            return this;
        }
    }
}
