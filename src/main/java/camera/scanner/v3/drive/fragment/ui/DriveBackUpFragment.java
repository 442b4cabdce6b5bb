package camera.scanner.v3.drive.fragment.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.base.StorageFragment;
import app.drive.model.DriveContract;
import app.drive.presenter.DrivePresenterBase;
import app.drive.view.DriveBaseView;
import app.model.ActionItem;

import butterknife.ButterKnife;

import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows Drive backups in a grid. The view fields stay null until ButterKnife.bind fills them in
 * onCreateView.
 */
public class DriveBackUpFragment extends StorageFragment implements DriveBaseView {
    public DrivePresenterBase mPresenter;

    public GridView gridView;
    public TextView noBackUp;
    public SwipeRefreshLayout swipeRefresh;


    public ArrayList<File> files = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drive_backup_fragment, container, false);
        ButterKnife.bind(this, v);
        // mPresenter is only assigned here, so onDestroy expects onCreateView to have run first.
        mPresenter = new DrivePresenterBase(this, new DriveContract());

        swipeRefresh.setOnRefreshListener(() -> {

        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();

    }

    /**
     * Sticky subscription, so an ActionItem posted before this fragment starts can still arrive.
     * It is always delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActionItem event) {

        event.getActionType();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Kept in onStart so that it pairs with the first call in onStop for each started period.
        EventBus.getDefault().Fa(this);
    }

    @Override
    public void onStop() {

        super.onStop();

        EventBus.getDefault().Ha(this);
        ActionItem event = EventBus.getDefault().w(ActionItem.class);
        // Only a non-null result is passed on.
        if (event != null) {
            EventBus.getDefault().Ga(event);
        }
    }


}
