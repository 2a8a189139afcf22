/*
 * Without calling init itself, polls the "NorvaZaPreference" preferences until a device id appears
 * under PUID_KEY. It then calls PuidInitializer.init again and checks, 300 ms later, that the
 * stored id has not changed.
 */
package com.norvaza.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuidInitializerTest {

    @Test
    public void startStoresTheDeviceIdOnce() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("NorvaZaPreference", Context.MODE_PRIVATE);
        String puid = null;
        // Up to 100 polls of 50 ms, about 5 s in all, because the id is written off the test
        // thread.
        for (int i = 0; i < 100 && puid == null; i++) {
            Thread.sleep(50);
            puid = prefs.getString(PuidInitializer.PUID_KEY, null);
        }
        assertNotNull(puid);
        // A repeated init must leave the first stored id in place.
        PuidInitializer.init(RuntimeEnvironment.getApplication());
        Thread.sleep(300);
        assertEquals(puid, prefs.getString(PuidInitializer.PUID_KEY, null));
    }
}
