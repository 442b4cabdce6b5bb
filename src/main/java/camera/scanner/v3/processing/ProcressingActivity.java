/*
 * Activity that shows the processing layout and posts a Handler task in onCreate, which finishes
 * with an OK result after the requested delay.
 */
package camera.scanner.v3.processing;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.microapps.scanner.R;

/**
 * Short "processing" screen: it waits "_loading_time" milliseconds (a long extra, 1000 when not
 * given), then finishes with RESULT_OK.
 */
public class ProcressingActivity extends AppCompatActivity {
    public Handler handler = new Handler();
    public Runnable finishTask = () -> {
        setResult(RESULT_OK);
        finish();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.processing_activity);
        long loadingTime = getIntent().getLongExtra("_loading_time", 1000L);
        handler.postDelayed(finishTask, loadingTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops it from calling setResult and finish on a destroyed
        // activity, for example when the user leaves early.
        handler.removeCallbacks(finishTask);
    }
}
