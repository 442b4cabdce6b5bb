package camera.scanner.v3.drive.ui;

import app.dashboard.listeners.BaseProActivity;

public class GoogleDriveActivity extends BaseProActivity {
    public int count = 0;

    /**
     * Returns 0 rather than a layout resource id.
     */
    @Override
    public int getLayoutResource() {
        return 0;
    }
}
