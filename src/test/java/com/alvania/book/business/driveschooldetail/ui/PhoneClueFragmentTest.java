/*
 * Drives the wallet fragment under Robolectric against a local stub server. Each test hosts the
 * fragment in a bare AppCompatActivity and waits for the first page of records and the formatted
 * balance, then exercises paging or a recharge. setUp starts the server and signs in a new guid,
 * so the orders and balance the stub APIs hold can be picked out for this test's user. A recharge
 * goes from the fragment's pay view to the recharge dialog, which the fail dialog replaces under
 * the same tag. PayTask.paidForTest decides whether the stub Alipay reports a payment.
 */
package com.alvania.book.business.driveschooldetail.ui;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.driveschooldetail.ui.dialog.TelephoneClueDialog;
import com.alvania.book.business.driveschooldetail.ui.dialog.TelephonePayFailDialog;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.AmountUtils;
import com.alvania.book.wxapi.WXPayEntryActivity;
import com.alvania.book.wxapi.WXPayEntryActivityTest;
import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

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
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneClueFragmentTest {
    /**
     * Counts setUp calls across the class, so every test gets its own guid.
     */
    private static int users;
    private StubServer server;
    private String guid;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The first test gets "wallet-user-1" and the next "wallet-user-2", so the guid filter
        // over VipApi.ORDERS below only sees this test's orders.
        guid = "wallet-user-" + (++users);
        // Parsing JSON sets only the guid; all other user fields keep Gson's defaults.
        UserInfoUtil.userInfo = new Gson().fromJson("{\"guid\":\"" + guid + "\"}", LoginSdkUserInfo.class);
    }

    /** No screen of the app hosts the wallet, so it is hosted here the way a screen would add it. */
    private PhoneClueFragment openWallet() {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup because AppCompat views refuse to inflate under a
        // non-AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        PhoneClueFragment fragment = new PhoneClueFragment();
        // commitNow attaches the fragment at once, so its views and adapter exist before the wait
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Balance is kept in hundredths: 12345 / 100.0 = 123.45, formatted the way the fragment
        // shows it.
        String balance = AmountUtils.formatDecimal(12345 / 100.0);
        // A full first page holds 20 records; both it and the balance must be in before a test
        // acts.
        ServerWait.until(() -> fragment.adapter.getItemCount() == 20
                && balance.equals(fragment.priceView.getText().toString()));
        return fragment;
    }

    @Test
    public void walletShowsBalanceAndLoadMoreAppendsTheShortLastPageAndStops() {
        PhoneClueFragment fragment = openWallet();
        // Kept to prove that load more appends to the list rather than replacing it.
        String firstId = fragment.adapter.records.get(0).getId();

        // Calls the load-more handler directly instead of simulating a swipe.
        fragment.onLoadMore(fragment.refreshLayout);
        // 25 is the first page of 20 plus a short page of 5.
        ServerWait.until(() -> fragment.adapter.getItemCount() == 25);
        assertEquals(firstId, fragment.adapter.records.get(0).getId());
        assertEquals("LS000124", fragment.adapter.records.get(24).getId());
        assertFalse("a short page ends load more", fragment.refreshLayout.autoLoadMore());
    }

    /** Pays the first package in the recharge dialog shown under the given tag. */
    private void payFirstPackage(FragmentManager fm, String tag) {
        // The dialog was added by a pending transaction; without running it, findFragmentByTag
        // returns null.
        fm.executePendingTransactions();
        TelephoneClueDialog dialog = (TelephoneClueDialog) fm.findFragmentByTag(tag);
        // Paying before prices and pay ways arrive would have nothing to pay.
        ServerWait.until(() -> dialog.priceLoaded && !dialog.payWayList.isEmpty());
        dialog.payButton.performClick();
    }

    @Test
    public void unpaidRechargeOpensTheFailDialogAndAPaidRepayReloadsTheBalance() {
        PhoneClueFragment fragment = openWallet();
        FragmentManager fm = fragment.getFragmentManager();
        // The pay view opens the recharge dialog, tagged with its simple class name.
        fragment.getView().findViewById(R.id.tv_pay).performClick();
        payFirstPackage(fm, TelephoneClueDialog.class.getSimpleName());
        // The fail dialog takes over the recharge dialog's tag, so the wait checks the type found
        // under that tag.
        ServerWait.until(() -> fm.findFragmentByTag(TelephoneClueDialog.class.getSimpleName()) instanceof TelephonePayFailDialog);
        VipApi.Order order = null;
        // Picks this test's order by guid; the last match wins.
        for (VipApi.Order o : VipApi.ORDERS.values()) {
            if (o.guid.equals(guid)) order = o;
        }
        // The first package costs 5000 hundredths, and the order stays unpaid. The stub wallet
        // still holds 12345.
        assertEquals(5000, order.amount);
        assertFalse(order.paid);
        assertEquals(12345, WalletApi.balance(server, guid));

        // the fail dialog's repay opens a new recharge dialog; paid there, the wallet reloads
        int walletLoads = server.received("/app/wallet/schoolWallet").size();
        // While this flag is set the stub Alipay reports a payment; the finally block clears it so
        // later tests see unpaid answers.
        PayTask.paidForTest = true;
        try {
            // The fail dialog still sits under the recharge dialog's tag.
            TelephonePayFailDialog failDialog = (TelephonePayFailDialog) fm.findFragmentByTag(TelephoneClueDialog.class.getSimpleName());
            failDialog.repayButton.performClick();
            // The recharge dialog opened by repay is tagged with the fail dialog's class name, not
            // its own.
            payFirstPackage(fm, TelephonePayFailDialog.class.getSimpleName());
            ServerWait.until(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
            // A reload shows up as more wallet requests than the count taken before repaying.
            ServerWait.until(() -> server.received("/app/wallet/schoolWallet").size() > walletLoads);
            // Alipay's notification reached the server, which credits the recharge
            String credited = AmountUtils.formatDecimal((12345 + 5000) / 100.0);
            ServerWait.until(() -> credited.equals(fragment.priceView.getText().toString()));
            fm.executePendingTransactions();
            // After a paid repay, nothing is left under the repay dialog's tag.
            assertNull(fm.findFragmentByTag(TelephonePayFailDialog.class.getSimpleName()));
        } finally {
            PayTask.paidForTest = false;
        }
    }

    @Test
    public void weChatCancelWhileTheWalletIsStoppedShowsTheFailDialogAndClosesTheEntryScreen() {
        // Registers a package named com.tencent.mm with the shadow package manager, so a lookup
        // for WeChat finds it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PhoneClueFragment fragment = openWallet();
        FragmentManager fm = fragment.getFragmentManager();
        fragment.getView().findViewById(R.id.tv_pay).performClick();
        fm.executePendingTransactions();
        TelephoneClueDialog dialog = (TelephoneClueDialog) fm.findFragmentByTag(TelephoneClueDialog.class.getSimpleName());
        // Position 1 of the pay-way list is WeChat, so that row's holder must be laid out before
        // it is clicked.
        ServerWait.until(() -> dialog.priceLoaded && dialog.payTypeRecycler.findViewHolderForAdapterPosition(1) != null);
        dialog.payTypeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick(); // 微信
        // The callback held before paying is kept so that a new one can show the pay request was
        // handed to WeChat.
        WXPay.PayCallBack before = WXPayHelper.getInstance().getWxPay().getPayCallBack();
        dialog.payButton.performClick();
        ServerWait.until(() -> WXPayHelper.getInstance().getWxPay().getPayCallBack() != before); // WeChat opened

        controller.pause().stop(); // WeChat is in front
        // A cancel response is delivered to the entry screen while the wallet is stopped, and the
        // entry screen finishes right after create.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WXPayEntryActivityTest.weChatResponse(RuntimeEnvironment.getApplication(), BaseResp.ErrCode.ERR_USER_CANCEL)).create().get();
        assertTrue(entry.isFinishing());
        // The fail dialog is only awaited once the wallet is started and resumed again.
        controller.start().resume();
        ServerWait.until(() -> fm.findFragmentByTag(TelephoneClueDialog.class.getSimpleName()) instanceof TelephonePayFailDialog);
    }
}
