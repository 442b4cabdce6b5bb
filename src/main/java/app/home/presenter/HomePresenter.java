/*
 * Drives the home screen. loadHomeFragment swaps a new HomeFragmentV3 into R.id.container and then
 * tells the view it loaded, and updatePremiumState pushes the ProStatusChecker result to the view.
 * Both reject a null view with IllegalArgumentException before doing anything.
 */
package app.home.presenter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import camera.scanner.v3.fragment.ui.HomeFragmentV3;

import com.fennera.scanner.MainApplication;
import com.microapps.scanner.R;

import app.scanner.core.pro.ProStatusChecker;

public class HomePresenter {

        public interface HomeView {
                void onHomeLoaded();
                void setPremium(boolean premium);
        }

        public final void requireView(HomeView view){
                if (view == null) {
                        throw new IllegalArgumentException("MainImpl.MainImplCallback interface is not initialized in the presenter");
                }
        }

        public void loadHomeFragment(HomePresenter.HomeView view, FragmentManager fm){
                requireView(view);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.container,new HomeFragmentV3());
                // commit only schedules the transaction, so onHomeLoaded below can run before the
                // new fragment is attached.
                fragmentTransaction.commit();
                view.onHomeLoaded();
        }

        public void updatePremiumState(HomePresenter.HomeView view) {
                requireView(view);
                // The pro status is read with the application context, so no activity reference is
                // needed here.
                view.setPremium(new ProStatusChecker(MainApplication.getContext()).isPro());
        }
}
