/*
 * Builds the Demo activity and checks that its R.id.lv view is a ListView that is shown, meaning
 * it and all its ancestors are visible.
 */
package camera.scanner.v3;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.microapps.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Test
    public void startsAndShowsItsList() {
        Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
        assertTrue(demo.findViewById(R.id.lv) instanceof ListView);
        assertTrue(demo.findViewById(R.id.lv).isShown());
    }
}
