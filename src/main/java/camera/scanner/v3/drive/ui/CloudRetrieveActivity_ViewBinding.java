/*
 * Finds each of the activity's views in source by id and stores it in the matching public field of
 * target. The login, sign-out and load-backup views also get click listeners, each built from this
 * binding and the target. Those three views are also kept in this object's own fields. Every
 * lookup is required: a missing id, or a view of the wrong class, throws, and the quoted
 * description names the field in the error.
 */
package camera.scanner.v3.drive.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.microapps.scanner.R;

import butterknife.internal.Utils;

import app.cloud.ui.CloudRetrieveLoginClickListener;
import app.cloud.ui.CloudRetrieveLogoutClickListener;
import app.cloud.ui.CloudRetrieveLoadBackUpClickListener;

public class CloudRetrieveActivity_ViewBinding  implements Unbinder {
    public CloudRetrieveActivity target;
    public View mLoginLayoutView;
    public View signOutView;
    public View loadBackUpView;

    public CloudRetrieveActivity_ViewBinding(CloudRetrieveActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tablayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'layout_bottom'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        // The description names both the field and the click method, so a missing mLoginLayout is
        // reported against both.
        View view1 = Utils.findRequiredView(source, R.id.mLoginLayout, "field 'mLoginLayout' and method 'onLoginClicked'");
        target.mLoginLayout = Utils.castView(view1, R.id.mLoginLayout, "field 'mLoginLayout'", LinearLayout.class);
        mLoginLayoutView = view1;
        view1.setOnClickListener(new CloudRetrieveLoginClickListener(this, target));
        // The sign-out view is looked up, cast and wired in the same three steps as the login
        // view.
        View view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onLogoutClicked'");
        target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", RelativeLayout.class);
        signOutView = view;
        view.setOnClickListener(new CloudRetrieveLogoutClickListener(this, target));
        // Load backup follows the same pattern, so it takes clicks as soon as binding ends.
        View view2 = Utils.findRequiredView(source, R.id.rl_loadBackUp, "field 'rl_loadBackUp' and method 'loadBackUp'");
        target.rl_loadBackUp = Utils.castView(view2, R.id.rl_loadBackUp, "field 'rl_loadBackUp'", RelativeLayout.class);
        loadBackUpView = view2;
        view2.setOnClickListener(new CloudRetrieveLoadBackUpClickListener(this, target));
    }

    @Override
    public void unbind() {

    }
}
