package com.zallario.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.common.arch.RequestParamsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** MainActivity's riskControl: the server's rule for this device's parameters is applied. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAppTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void riskControlShowsTheRuleOfAMatchingDeviceOnly() throws Exception {
        ShelfApp app = ShelfApp.getInstance();
        RequestParamsManager.commonParams.put("chanId", "blocked");
        awaitRule(app);
        assertEquals(1, app.windControl.getControlType());
        assertEquals("当前渠道暂停服务", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        RequestParamsManager.commonParams.put("chanId", "official");
        awaitRule(app);
        assertEquals(0, app.windControl.getControlType());
        assertNull(ShadowToast.getLatestToast());
    }

    private static void awaitRule(ShelfApp app) throws InterruptedException {
        app.windControl = null;
        app.riskControl();
        for (int i = 0; i < 100 && app.windControl == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(app.windControl);
    }
}
