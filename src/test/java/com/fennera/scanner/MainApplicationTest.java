/*
 * Robolectric creates MainApplication before the test runs, and that start must leave every
 * StorageFragment folder as a directory. A nested file placed under DRIVE_DIR must then be gone
 * after onCreate runs again, leaving DRIVE_DIR present and empty.
 */
package com.fennera.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.base.StorageFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startMakesTheFoldersAndEmptiesDriveDirEachTime() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        for (String path : new String[] {StorageFragment.CAM_SCAN_DIR, StorageFragment.COMPRESS_DIR,
                StorageFragment.COMPRESSZIP_DIR, StorageFragment.LOCALE_DIR, StorageFragment.DRIVE_DIR}) {
            assertTrue(path, new File(path).isDirectory());
        }
        File drive = new File(StorageFragment.DRIVE_DIR);
        // mkdirs returns true only when it created the folder, so this also proves "backup" did
        // not exist after the first start.
        assertTrue(new File(drive, "backup/page.jpg").getParentFile().mkdirs());
        assertTrue(new File(drive, "backup/page.jpg").createNewFile());

        RuntimeEnvironment.getApplication().onCreate();   // the next start

        assertTrue(drive.isDirectory());
        // The empty list shows the nested "backup" folder was removed too, not only its file.
        assertArrayEquals(new String[0], drive.list());
    }
}
