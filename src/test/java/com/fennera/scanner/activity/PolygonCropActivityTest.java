/*
 * Only checks that PolygonCropActivity, built with no extras and run to resumed, does not finish
 * itself.
 */
package com.fennera.scanner.activity;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolygonCropActivityTest {

    @Test
    public void starts() {
        assertFalse(Robolectric.buildActivity(PolygonCropActivity.class).setup().get().isFinishing());
    }
}
