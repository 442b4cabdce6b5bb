/*
 * Abstract base for click handlers that adds nothing to View.OnClickListener.
 */
package app.campaign;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {

}
