/*
 * Pairs an array of click targets with the context handed to their sendClick. It keeps exactly
 * what it is given, including nulls.
 */
package app.ads2;

import android.content.Context;

/**
 * A native ad's click targets and the context their clicks open in.
 */
public class AdClickHolder {

    public interface ClickTarget {
        void sendClick(Context context);
    }

    public ClickTarget[] clickTargets;
    public Context context;

    public AdClickHolder(ClickTarget[] clickTargets, Context context) {
        this.clickTargets = clickTargets;
        this.context = context;
    }
}
