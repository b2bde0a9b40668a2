/*
 * Tests the VIP purchase page against the stub server, stub Alipay and a simulated WeChat. Each
 * test opens the page through VipToolUtils from a plain activity and waits for prices and pay
 * ways. Paying goes to Alipay by default and to WeChat when position 1 is chosen. WeChat's answer
 * is delivered to WXPayEntryActivity while the page is stopped, and the page is resumed
 * afterwards. setUp resets cached preferences, the user, stub orders and the WeChat helper
 * singleton. tearDown clears the paid flag, orders and proxy properties, so no state leaks into
 * the next test.
 */
package com.alvania.book.business.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.vip.fragment.VipPayFailDialog;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.VipToolUtils;
import com.alvania.book.wxapi.WXPayEntryActivity;
import com.alvania.book.wxapi.WXPayEntryActivityTest;
import com.base.common.arch.http.HttpRequestManager;
import com.base.paylib.WXPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private StubServer server;
    private ActivityController<VipActivity> controller;

    @Before
    public void setUp() {
        // the app's preferences are cached in statics, which outlive each test's application
        CheckVipUtil.preferences = null;
        CheckVipUtil.editor = null;
        UserInfoUtil.userInfo = null;
        VipApi.ORDERS.clear();
        // A fresh WXPayHelper has no callback, so waiting for a non-null callback later means this
        // test's pay request reached WeChat.
        WXPayHelper.instance = null;
        server = StubServer.start();
        // Received requests are cleared so request counts refer to this test only.
        server.clearReceived();
        // Every test starts as a non-VIP user.
        CheckVipUtil.setVip("no");
    }

    @After
    public void tearDown() {
        // Cleared here as well, so a failing test cannot leave payments or a proxy on.
        PayTask.paidForTest = false;
        VipApi.ORDERS.clear();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Opens the purchase page as the VIP links do and waits for the server's prices. */
    private VipActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VipToolUtils.openVipPage(from, "test");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The controller is kept so tests can stop and resume the page around WeChat's answer.
        controller = Robolectric.buildActivity(VipActivity.class, intent).setup();
        VipActivity page = controller.get();
        RecyclerView prices = page.findViewById(R.id.rv_item_price);
        // Paying needs both the price adapter and the pay-type adapter.
        ServerWait.until(() -> prices.getAdapter() != null && page.payTypeAdapter != null);
        return page;
    }

    private void pay(VipActivity page) {
        page.findViewById(R.id.tv_pay).performClick();
    }

    /** WeChat is in front, so the purchase page is stopped, when WeChat's answer comes back. */
    private void weChatAnswersWhileThePageIsStopped(int errCode) {
        ServerWait.until(() -> WXPayHelper.getInstance().getWxPay().getPayCallBack() != null);
        // Stopping first mirrors WeChat being in front when its answer arrives.
        controller.pause().stop();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WXPayEntryActivityTest.weChatResponse(RuntimeEnvironment.getApplication(), errCode)).create().get();
        assertTrue(entry.isFinishing());
        // Runs the work posted by the entry screen before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatFailureShowsTheRetryDialog() {
        VipActivity page = open();
        RecyclerView ways = page.findViewById(R.id.rv_item_pay_type);
        ServerWait.until(() -> ways.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is WeChat, as the WeChat order request counted below shows.
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay(page);
        weChatAnswersWhileThePageIsStopped(BaseResp.ErrCode.ERR_COMM);
        assertEquals(1, server.received("/app/vip/requestWeChatPayOrder").size());
        // The retry dialog is only expected once the page is started and resumed again.
        controller.start().resume();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(VipPayFailDialog.class.getSimpleName()) instanceof VipPayFailDialog);
    }

    @Test
    public void purchasePageShowsTheServersPrices() {
        VipActivity page = open();
        RecyclerView prices = page.findViewById(R.id.rv_item_price);
        // The stub offers three prices; the first is shown as ¥38.
        assertEquals(3, prices.getAdapter().getItemCount());
        ServerWait.until(() -> prices.findViewHolderForAdapterPosition(0) != null);
        assertEquals("¥38", ((TextView) prices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aTapOnTheBackButtonClosesThePage() {
        VipActivity page = open();
        View back = page.findViewById(R.id.iv_Back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f;
        float y = at[1] + back.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingBeforeTheServerAnswersClosesThePageWithoutACrash() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VipToolUtils.openVipPage(from, "test");
        // The page is destroyed right after create, before the rule request answers.
        Robolectric.buildActivity(VipActivity.class, shadowOf(from).getNextStartedActivity()).create().destroy();
        // Waits until the request was served and no HTTP call is still running, then runs the late
        // callbacks; the test passes if nothing throws.
        ServerWait.until(() -> server.received("/app/vip/getVipRule").size() == 1
                && HttpRequestManager.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidOrderEndsInTheRetryDialogWhoseWeChatPaymentMakesTheUserVip() {
        VipActivity page = open();
        // The default pay way is Alipay, and with the paid flag off the order stays unpaid.
        pay(page);
        ServerWait.until(() -> page.getSupportFragmentManager().findFragmentByTag(VipPayFailDialog.class.getSimpleName()) != null);
        assertEquals(1, VipApi.ORDERS.size());
        VipApi.Order order = VipApi.ORDERS.values().iterator().next();
        assertEquals(3800, order.amount); // the server read the encrypted parameters
        assertFalse(order.paid);
        assertFalse(CheckVipUtil.isVip());

        VipPayFailDialog retry = (VipPayFailDialog) page.getSupportFragmentManager().findFragmentByTag(VipPayFailDialog.class.getSimpleName());
        ServerWait.until(() -> retry.getView() != null);
        TextView retryPay = retry.getView().findViewById(R.id.tv_pay);
        // The retry button shows the same price: 3800 hundredths as ¥38.
        assertEquals("支付¥38", retryPay.getText().toString());
        retryPay.performClick();
        // Retrying places a second order, this time as a WeChat order.
        ServerWait.until(() -> VipApi.ORDERS.size() == 2);
        assertEquals(1, server.received("/app/vip/requestWeChatPayOrder").size());
        assertFalse(CheckVipUtil.isVip());

        // A successful WeChat answer makes the user VIP, closes the page and removes the retry
        // dialog.
        weChatAnswersWhileThePageIsStopped(BaseResp.ErrCode.ERR_OK);
        assertTrue(CheckVipUtil.isVip());
        assertTrue(page.isFinishing());
        assertFalse(retry.isAdded());
    }

    @Test
    public void paidAnswerMakesTheUserVip() {
        // Set before opening; tearDown clears it.
        PayTask.paidForTest = true;
        VipActivity page = open();
        pay(page);
        ServerWait.until(CheckVipUtil::isVip);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        // the VIP home asks the server, which Alipay's notification told of the paid order: the expiry shows
        VipHomeActivity home = Robolectric.buildActivity(VipHomeActivity.class,
                new Intent(page, VipHomeActivity.class).putExtra("source", "test")).setup().get();
        TextView expiry = home.findViewById(R.id.vip_time);
        // The expiry text only fills once the server answers for the paid order.
        ServerWait.until(() -> expiry.getText().length() > 0);
        assertTrue(CheckVipUtil.isVip());
    }

    @Test
    public void proxySetRefusesToPay() {
        VipActivity page = open();
        int orders = VipApi.ORDERS.size();
        server.clearReceived();
        // A proxy is set only around the pay click, and the finally block removes it even if pay
        // throws.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            pay(page);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // With a proxy set the page refuses to pay: no Alipay order request reaches the server and
        // the order count is unchanged.
        assertEquals("暂无网络连接，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/app/vip/requestAliPayOrder").isEmpty());
        assertEquals(orders, VipApi.ORDERS.size());
    }
}
