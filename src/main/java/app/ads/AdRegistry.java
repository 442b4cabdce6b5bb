/*
 * Keeps one shared ad list; setAds stores the caller's list itself, so that caller's later edits
 * show here too.
 */
package app.ads;

import java.util.ArrayList;

public class AdRegistry {

    public static final AdRegistry instance = new AdRegistry();

    public ArrayList<Object> ads = new ArrayList<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    public void setAds(ArrayList<Object> list) {
        ads = list;
    }
}
