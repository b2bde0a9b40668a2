/*
 * Checks LocationUtils when the fix is supplied through the LocationClient.SETTING system
 * property. A fix made of coordinates and address parts must reach the listeners, be cached, and
 * put the province into the default preferences. A later failed fix must leave the cached position
 * unchanged. setUp clears the preferences and the singleton, and tearDown clears the singleton
 * again, so each test starts with no cached location.
 */
package com.base.common.tools.assist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A location fix is kept in the preferences and handed to the change listeners. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        LocationUtils.instance = null;
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM, so this is cleared to keep one test's fix from
        // reaching later tests.
        System.clearProperty(LocationClient.SETTING);
        LocationUtils.instance = null;
    }

    @Test
    public void aFixIsCachedAndReachesTheListeners() {
        // Latitude and longitude come first, followed by address parts from country down to
        // street. The province 浙江省 is checked in the preferences below.
        System.setProperty(LocationClient.SETTING, "30.25,120.16,中国,浙江省,杭州市,西湖区,文三路");
        final List<LocationWrapper> changes = new ArrayList<>();
        LocationUtils utils = LocationUtils.getInstance(app);
        utils.addLocationChangeListener(new LocationUtils.LocationChangeListener() {
            @Override
            public void onLocationChanged(LocationWrapper location) {
                changes.add(location);
            }
        });
        utils.startLocation();
        // Results reach the listeners only once the main looper runs, hence the idle before the
        // assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Exactly one change means a single startLocation gives a single callback.
        assertEquals(1, changes.size());
        LocationWrapper cached = utils.getCachedLocation();
        assertEquals(30.25, cached.getLatitude(), 1e-9);
        assertEquals(120.16, cached.getLongitude(), 1e-9);
        assertEquals("浙江省", PreferenceManager.getDefaultSharedPreferences(app).getString("yike_province", ""));
    }

    @Test
    public void aFailedFixKeepsTheLastPosition() {
        // A value holding only the two coordinates is enough to set the cached position.
        System.setProperty(LocationClient.SETTING, "30.25,120.16");
        LocationUtils utils = LocationUtils.getInstance(app);
        utils.startLocation();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // With the property cleared, the second request fails, and the cache must still hold 30.25
        // and 120.16.
        System.clearProperty(LocationClient.SETTING);
        utils.startLocation();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30.25, utils.getCachedLocation().getLatitude(), 1e-9);
        assertEquals(120.16, utils.getCachedLocation().getLongitude(), 1e-9);
    }
}
