/*
 * Shows the file view's popup menu anchored to the clicked view. Item clicks go to a new
 * FileMenuItemListener, which reaches the activity back through this listener.
 */
package app.scanner.ui.handlers;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;
import com.microapps.scanner.R;

import app.share.ShareHelper;

public class FileMenuOpenListener implements View.OnClickListener {
    public final FileViewActivity activity;

    public FileMenuOpenListener(FileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_fileview, popupMenu.getMenu());
        // Runs after inflation, so the menu already holds the items whose icons are forced
        // visible.
        ShareHelper.forceShowPopupIcons(popupMenu);
        popupMenu.setOnMenuItemClickListener(new FileMenuItemListener(this));
        popupMenu.show();
    }
}
