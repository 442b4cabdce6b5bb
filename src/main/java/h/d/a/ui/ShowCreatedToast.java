/*
 * Runnable that shows a short "created" toast in the fragment's activity, which HomeFragment posts
 * 800 ms after receiving action type 6.
 */
package h.d.a.ui;

import android.widget.Toast;

public class ShowCreatedToast implements Runnable{

    public final HomeFragment homeFragment;

    public ShowCreatedToast(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        Toast.makeText(homeFragment.getActivity(), "created", Toast.LENGTH_SHORT).show();
    }
}
