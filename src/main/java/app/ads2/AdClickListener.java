/*
 * Forwards a view click to the holder's first click target, passing along the context the holder
 * keeps.
 */
package app.ads2;

import android.view.View;

public class AdClickListener implements View.OnClickListener{

    public final AdClickHolder holder;

    public AdClickListener(AdClickHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.clickTargets[0].sendClick(holder.context);
    }
}
