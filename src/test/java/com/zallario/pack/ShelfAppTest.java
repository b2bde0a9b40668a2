/*
 * Checks that opening MainActivity fetches a control rule from the stub server for the device's
 * request parameters. The rule is applied only when the channel matches, and a blocked channel
 * gets control type 1 and a toast. setUp saves a city and licence type so MainActivity opens
 * directly. The chanId common parameter is set per case and removed in tearDown.
 */
package com.zallario.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvania.book.MainActivity;
import com.alvania.book.business.ServerWait;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.base.common.arch.RequestParamsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** MainActivity's riskControl: the server's rule for this device's parameters is applied. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAppTest {

    @Before
    public void setUp() {
        // The SharedPreferenceUtil caches are static, so clearing them lets setCarInfo write
        // through this test's application rather than an earlier one's.
        StubServer.start();
        // Main opens on the city and licence type chosen at the first start
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        ChooseBean choice = new ChooseBean();
        choice.setCarType("car");
        choice.setCityCode("110000");
        CityUtil.setCarInfo(choice);
    }

    @After
    public void tearDown() {
        // commonParams is static and shared, so a chanId left here would change every later test's
        // requests.
        RequestParamsManager.commonParams.remove("chanId");
    }

    @Test
    public void openingMainShowsTheRuleOfAMatchingDeviceOnly() {
        ShelfApp app = ShelfApp.getInstance();
        RequestParamsManager.commonParams.put("chanId", "blocked");
        openMain(app);
        assertEquals(1, app.windControl.getControlType());
        assertEquals("当前渠道暂停服务", ShadowToast.getTextOfLatestToast());

        // Toasts are cleared so the second case can assert that no toast was shown at all.
        ShadowToast.reset();
        RequestParamsManager.commonParams.put("chanId", "official");
        openMain(app);
        assertEquals(0, app.windControl.getControlType());
        assertNull(ShadowToast.getLatestToast());
    }

    private static void openMain(ShelfApp app) {
        // Cleared before opening, so the wait below sees only the control result fetched by this
        // opening.
        app.windControl = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerWait.until(() -> app.windControl != null);
    }
}
