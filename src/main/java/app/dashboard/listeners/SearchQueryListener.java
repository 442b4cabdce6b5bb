/*
 * Reacts to each edit of the search box. It stores the text on the activity and disables the
 * toggle menu item while the query is non-empty, re-enabling it once the box is cleared. It then
 * broadcasts the text on the default EventBus.
 */
package app.dashboard.listeners;

import android.support.v7.widget.SearchView;
import android.view.Menu;

import camera.scanner.v3.dashboard.ui.MainActivityV3;

import com.microapps.scanner.R;

import app.model.ActionItem;

import org.greenrobot.eventbus.EventBus;

public class SearchQueryListener implements SearchView.OnQueryTextListener{

    public final MainActivityV3 activity;
    public final Menu menu;

    public SearchQueryListener(MainActivityV3 activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.searchText = query;
        if(query.length() != 0) {
            menu.findItem(R.id.action_toggle).setEnabled(false);
        }else{
            menu.findItem(R.id.action_toggle).setEnabled(true);
        }
        // Posted sticky, so a subscriber that registers after this keystroke still receives the
        // latest query.
        EventBus.getDefault().postSticky(new ActionItem(2, query));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }
}
