/*
 * Callbacks a home view receives: loading finished, and the current premium state.
 */
package app.home.contract;

public interface HomeFragmentView  {

    void onLoaded();

    void setPremium(boolean premium);
}
