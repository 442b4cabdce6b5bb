package app.core;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain AppCompat base of the Demo screen.
 */
public class BaseActivity extends AppCompatActivity {
}
