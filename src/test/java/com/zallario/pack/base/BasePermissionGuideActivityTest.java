/*
 * Checks the permission guide activity: on setup it asks for Constant.requiredPermissions with
 * request code 4096. Granting them copies the device id and line number into the common request
 * parameters; denying them leaves the parameters empty. Both cases finish the activity. setUp
 * clears the static parameters and sets the telephony values that a grant will read.
 */
package com.zallario.pack.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.base.common.arch.RequestParamsManager;
import com.zallario.pack.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BasePermissionGuideActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commonParams is static, so it is cleared to keep values from earlier tests out of the
        // assertions.
        RequestParamsManager.commonParams.clear();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("867530912345678");
        shadowOf(tm).setLine1Number("13800138000");
    }

    @Test
    public void grantFillsTheDeviceParametersAndCloses() {
        BasePermissionGuideActivity activity = Robolectric.buildActivity(BasePermissionGuideActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4096, request.requestCode);
        assertArrayEquals(Constant.requiredPermissions, request.requestedPermissions);

        // Granted in the shadow as well, because reading the telephony values needs the
        // permissions, not just the result array.
        shadowOf(app).grantPermissions(Constant.requiredPermissions);
        // A new int array is all zeros, which equals PERMISSION_GRANTED for every permission.
        int[] granted = new int[Constant.requiredPermissions.length];
        activity.onRequestPermissionsResult(4096, Constant.requiredPermissions, granted);

        assertEquals("867530912345678", RequestParamsManager.commonParams.get("imei"));
        // The "imsi" parameter is filled from the line number set in setUp.
        assertEquals("13800138000", RequestParamsManager.commonParams.get("imsi"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denialClosesWithoutParameters() {
        BasePermissionGuideActivity activity = Robolectric.buildActivity(BasePermissionGuideActivity.class).setup().get();
        int[] denied = new int[Constant.requiredPermissions.length];
        // Every entry is set to denied, so no permission in the result counts as granted.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(4096, Constant.requiredPermissions, denied);

        assertNull(RequestParamsManager.commonParams.get("imei"));
        assertTrue(activity.isFinishing());
    }
}
