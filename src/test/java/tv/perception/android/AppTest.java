package tv.perception.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startUpSetsContextAndSettings() {
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // Settings are readable (set up) and hold the placeholder MAC until one is found.
        assertEquals("01:23:45:67:89:ab", AppPrefs.deviceInfo.getMacAddress());
    }
}
