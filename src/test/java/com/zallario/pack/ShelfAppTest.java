package com.zallario.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvania.book.business.ServerWait;
import com.base.common.arch.RequestParamsManager;

import org.junit.After;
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

    @After
    public void tearDown() {
        RequestParamsManager.commonParams.remove("chanId");
    }

    @Test
    public void riskControlShowsTheRuleOfAMatchingDeviceOnly() {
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

    private static void awaitRule(ShelfApp app) {
        app.windControl = null;
        app.riskControl();
        ServerWait.until(() -> app.windControl != null);
    }
}
