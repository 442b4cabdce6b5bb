package app.home.view;

import android.support.v4.app.FragmentManager;

import app.home.contract.HomeFragmentView;
import app.home.presenter.HomePresenter;

public class HomeViewImpl implements HomePresenter.HomeView {
    public HomeFragmentView view;
    public HomePresenter presenter;

    /**
     * Both fields must be assigned before initHomeFragment, because loading calls straight back
     * into onHomeLoaded, which uses view.
     */
    public HomeViewImpl(HomeFragmentView view,HomePresenter presenter,FragmentManager fm){
        this.view = view;
        this.presenter = presenter;
        initHomeFragment(fm);
    }

    @Override
    public void onHomeLoaded() {
        view.onLoaded();
    }

    /**
     * Requests the current premium state for the view.
     */
    public void attach() {
        //Update the premium state on the view
        presenter.updatePremiumState(this);
    }

    /**
     * Final, so a subclass cannot change this call made from the constructor.
     */
    public final void initHomeFragment(FragmentManager fm){
        presenter.loadHomeFragment(this,fm);
    }

    @Override
    public void setPremium(boolean premium) {
        view.setPremium(premium);
    }


    /**
     * Releases the reference to the view.
     */
    public void onDestroy() {
        // After this, onHomeLoaded and setPremium dereference null, so attach must not be called
        // again.
        view = null;
    }

}
