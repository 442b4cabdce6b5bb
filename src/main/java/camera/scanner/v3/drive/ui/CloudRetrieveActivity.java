package camera.scanner.v3.drive.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.microapps.scanner.R;

import app.cloud.model.CloudContract;
import app.cloud.presenter.CloudPresenter;
import app.cloud.ui.CloudPagerAdapter;
import app.cloud.view.CloudView;
import app.dashboard.listeners.BaseProActivity;
import app.model.ActionItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for restoring a Drive backup. Its view fields are set by
 * CloudRetrieveActivity_ViewBinding, and CloudPresenter receives this activity as its CloudView.
 */
public class CloudRetrieveActivity extends BaseProActivity implements CloudView {
    public TabLayout tablayout;
    public ViewPager pager;
    public LinearLayout layout_bottom;
    public AppBarLayout appBarLayout;
    public LinearLayout mLoginLayout;
    public RelativeLayout signOut;
    public CloudPresenter mPresenter;
    public RelativeLayout rl_loadBackUp;

    /**
     * Posts ActionItem 28 through EventBus.getDefault().postSticky and then hides the button. A GONE
     * view takes no clicks, so a second tap cannot post it again.
     */
    public void loadBackUp() {
        EventBus.getDefault().postSticky(new ActionItem(28));
        rl_loadBackUp.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cloud_retrieve_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the visibility calls below, which would otherwise touch null
        // fields.
        ButterKnife.bind(this);
        // Only premium users have the tabs, pager and backup button turned on. Other users keep
        // the visibility set in the layout.
        if (isPremium()) {
            appBarLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            rl_loadBackUp.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
        }
        pager.setAdapter(new CloudPagerAdapter(this, getSupportFragmentManager()));
        tablayout.setupWithViewPager(pager);
        setupToolbar(R.id.toolbar, "Drive BackUp");
        // Created here and released in onDestroy.
        mPresenter = new CloudPresenter(this, new CloudContract());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public void onLoginClicked(View v) {
        signIn();
    }

    public void onLogoutClicked(View v) {
        onFreeUser();
    }

    /**
     * Signed in: this screen keeps the state and shows the Drive parts. Also runs inside
     * super.onCreate, before the views are bound.
     */
    @Override
    public void onPremiumActivated() {
        super.onPremiumActivated();
        premium = true;
        showDriveViews();
    }

    @Override
    public void onFreeUser() {
        super.onFreeUser();
        premium = false;
        showDriveViews();
    }

    /**
     * The tabs, pages and Load backup while signed in; Login otherwise.
     */
    public void showDriveViews() {
        if (appBarLayout == null) return;
        int driveVisibility = isPremium() ? View.VISIBLE : View.GONE;
        appBarLayout.setVisibility(driveVisibility);
        pager.setVisibility(driveVisibility);
        rl_loadBackUp.setVisibility(driveVisibility);
        mLoginLayout.setVisibility(isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void hideBottomMenu() {
        clearLayout(layout_bottom);
    }

    public void showBottomMenu() {
        // Inflated against layout_bottom so the bar keeps its full width and the labels fit.
        View v = LayoutInflater.from(CloudRetrieveActivity.this).inflate(R.layout.bottom_menu_file_view, layout_bottom, false);
        if (layout_bottom != null) {
            // Clearing first keeps at most one menu in layout_bottom across repeated calls. If
            // layout_bottom is null, the listeners are still wired but the menu is never shown.
            if (layout_bottom.getChildCount() > 0)
                layout_bottom.removeAllViews();
            layout_bottom.addView(v);
        }
        // Each bottom menu button posts its own action code on the event bus
        v.findViewById(R.id.layout_share).setOnClickListener(v1 -> EventBus.getDefault().postSticky(new ActionItem(14)));
        v.findViewById(R.id.layout_saveGallery).setOnClickListener(v12 -> EventBus.getDefault().postSticky(new ActionItem(15)));
        v.findViewById(R.id.layout_move).setOnClickListener(v13 -> EventBus.getDefault().postSticky(new ActionItem(16)));
        v.findViewById(R.id.layout_copy).setOnClickListener(v14 -> EventBus.getDefault().postSticky(new ActionItem(17)));
        v.findViewById(R.id.layout_delete).setOnClickListener(v15 -> EventBus.getDefault().postSticky(new ActionItem(18)));
        // More has no action on this screen.
        v.findViewById(R.id.layout_menu).setVisibility(View.GONE);
    }
}
