package app.scanner.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.fennera.scanner.activity.FileViewActivity;

/** Placeholder for actions not yet implemented. */
public class TodoActionClickListener implements View.OnClickListener {
  public final FileViewActivity activity;

  public TodoActionClickListener(FileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only shows a short toast. The click changes no state.
    Toast.makeText(activity, "todo", Toast.LENGTH_SHORT).show();
  }
}
