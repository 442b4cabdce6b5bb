/*
 * Negative-button handler for the delete dialog that only cancels the dialog; the stored menu
 * listener is not used.
 */
package app.scanner.ui.handlers;

import android.content.DialogInterface;

/** Cancels deletion confirmation. */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
  public final LandingMenuListener menuListener;

  public DeleteCancelListener(LandingMenuListener menuListener) {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}
