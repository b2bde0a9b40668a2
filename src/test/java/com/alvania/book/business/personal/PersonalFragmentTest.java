/*
 * Tests the personal tab of the main screen against the stub server. It covers how server and
 * cached VIP states are shown, where each entry navigates, and the hidden developer entry. setUp
 * signs in a new guid per test, drops the cached preferences and stores a car type and city.
 * openPersonalTab selects the third pager page and finds the fragment among the activity's
 * fragments. click taps a view and returns the activity it started, failing if none started. One
 * test points the server setting at an unreachable address and restores it afterwards.
 */
package com.alvania.book.business.personal;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alvania.book.MainActivity;
import com.alvania.book.R;
import com.alvania.book.api.Constant;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.compensate.view.list.CompensateListActivity;
import com.alvania.book.business.dev.DeveloperJiangzhenjunActivity;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.base.arouterconfig.ARouterUtil;
import com.google.gson.Gson;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.zallario.pack.bean.Params;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * Counter across the class, so every test signs in a new guid and its stub orders stay its
     * own.
     */
    private static int users;
    private Application app;
    private String guid;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        guid = "personal-user-" + (++users);
        UserInfoUtil.userInfo = new Gson().fromJson("{\"guid\":\"" + guid + "\"}", LoginSdkUserInfo.class);
        // the preferences helper keeps its SharedPreferences across tests; this test's are fresh
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        // Stores a car type and city code before the main screen opens, which reads them.
        ChooseBean city = new ChooseBean();
        city.setCarType("car");
        city.setCityCode("110000");
        CityUtil.setCarInfo(city);
    }

    /** The third tab of the main screen. */
    private PersonalFragment openPersonalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the third tab; idling the main looper lets the pager create the fragment.
        main.viewPager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                return (PersonalFragment) fragment;
            }
        }
        // Reached only when no attached fragment is a PersonalFragment.
        throw new AssertionError("no personal tab");
    }

    private Intent click(PersonalFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Robolectric records started activities instead of launching them; the next one is this
        // click's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void showsTheServersVipStateOverAVipCache() {
        // A cached "yes" is set first, so the test shows that the server's "no" replaces it.
        VipEventModel.getInstance().vipStatus.setValue("yes");
        PersonalFragment fragment = openPersonalTab();
        ServerWait.until(() -> "no".equals(fragment.vipStatus));
        assertEquals("开通VIP科一科四保过", fragment.vipOpenText.getText().toString());
        assertEquals("游客2346", fragment.vipName.getText().toString());
        assertEquals(View.GONE, fragment.vipTime.getVisibility());
    }

    @Test
    public void aPaidMemberSeesTheExpiryFromTheServer() {
        // A paid order for this user with expiryTs -1 and type 2 is placed directly in the stub
        // store before the tab opens.
        VipApi.Order order = new VipApi.Order();
        order.orderId = guid + "-paid";
        order.guid = guid;
        order.typeId = 2;
        order.paid = true;
        order.expiryTs = -1;
        VipApi.ORDERS.put(order.orderId, order);
        PersonalFragment fragment = openPersonalTab();
        // The test expects this order's expiry to come back as 永久会员.
        ServerWait.until(() -> "永久会员".equals(fragment.expiryDate));
        assertEquals("会员将于永久会员到期", fragment.vipTime.getText().toString());
        assertEquals(View.VISIBLE, fragment.vipTime.getVisibility());
        assertEquals("去续费", fragment.vipOpenText.getText().toString());
    }

    @Test
    public void withoutTheServerTheCachedVipStateShows() {
        // Seeds the cache that must still show when the server cannot be reached.
        CheckVipUtil.setVip("yes");
        CheckVipUtil.setVipDate("2030-01-01");
        String server = System.getProperty(StubServer.SETTING);
        // The server address setting is swapped for one that fails, and the finally block puts the
        // previous value back.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:9");
        try {
            PersonalFragment fragment = openPersonalTab();
            ServerWait.until(() -> "网络请求失败，请检查您的网络设置".equals(ShadowToast.getTextOfLatestToast()));
            // After the network-failure toast, the cached state and date are what the fragment
            // shows.
            assertEquals("yes", fragment.vipStatus);
            assertEquals("会员将于2030-01-01到期", fragment.vipTime.getText().toString());
        } finally {
            System.setProperty(StubServer.SETTING, server);
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        PersonalFragment fragment = openPersonalTab();
        // Routed targets are compared by the class name their path resolves to.
        assertEquals(ARouterUtil.resolveClass("/app/page/VipActivity").getName(),
                click(fragment, R.id.vip_kaitong).getComponent().getClassName());
        Intent protocol = click(fragment, R.id.user_protocol);
        assertEquals(ARouterUtil.resolveClass("/app/page/WebActivity").getName(), protocol.getComponent().getClassName());
        // The web page's URL travels in a Params extra under EXTRA_PAGE_PARAMS.
        assertEquals(Constant.statementUrl, ((Params) protocol.getParcelableExtra("EXTRA_PAGE_PARAMS")).getUrl());
        assertEquals(Constant.privacyUrl,
                ((Params) click(fragment, R.id.user_privacy).getParcelableExtra("EXTRA_PAGE_PARAMS")).getUrl());
        assertEquals(AboutUsActivity.class.getName(), click(fragment, R.id.user_help).getComponent().getClassName());
    }

    @Test
    public void nineQuickTapsOnUserCenterOpenDeveloperMode() {
        PersonalFragment fragment = openPersonalTab();
        View devEntry = fragment.getView().findViewById(R.id.user_dev);
        // Eight quick taps leave the developer entry hidden, and the ninth shows it.
        for (int i = 0; i < 8; i++) {
            fragment.userCenter.performClick();
        }
        assertEquals(View.GONE, devEntry.getVisibility());
        fragment.userCenter.performClick();
        assertEquals(View.VISIBLE, devEntry.getVisibility());

        Intent dev = click(fragment, R.id.user_dev);
        DeveloperJiangzhenjunActivity activity = Robolectric.buildActivity(DeveloperJiangzhenjunActivity.class, dev).setup().get();
        // On the developer screen, btn_01 starts the compensate list.
        activity.findViewById(R.id.btn_01).performClick();
        assertEquals(CompensateListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
