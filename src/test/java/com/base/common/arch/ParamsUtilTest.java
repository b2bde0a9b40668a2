/*
 * Checks ParamsUtil.getImei in three stages. Without READ_PHONE_STATE it returns an empty string;
 * once the permission is granted it returns the slot IMEI rather than the device id. After that it
 * keeps returning that first value even when the slot changes. setUp clears ParamsUtil's
 * preference file so a value kept by an earlier test cannot answer.
 */
package com.base.common.arch;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Device parameters: the IMEI chosen and kept. */
@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {
    private Application app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ParamsUtil.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        telephony = Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void imeiNeedsThePermissionFallsBackToTheSlotsAndIsKeptOnceValid() {
        // Both the device id and slot 0 are set, so the result after the grant shows which of the
        // two getImei picks.
        telephony.setDeviceId("12345");
        telephony.setImei(0, "86753091234567");
        assertEquals("", ParamsUtil.getImei(app));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("86753091234567", ParamsUtil.getImei(app));
        // Changing the slot after a successful read must not change the answer, because the first
        // value is kept.
        telephony.setImei(0, "99999999999999");
        assertEquals("86753091234567", ParamsUtil.getImei(app));
    }
}
