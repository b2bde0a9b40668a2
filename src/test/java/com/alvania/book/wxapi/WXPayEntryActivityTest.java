/*
 * Checks that WXPayEntryActivity turns a WeChat payment response into the matching
 * WXPay.PayCallBack call and then finishes. setUp initialises WXPayHelper with APP_ID and starts a
 * payment whose callback appends to results. weChatResponse builds the intent WeChat would
 * deliver, carrying a PayResp bundle and the SDK's message fields. The test creates one activity
 * per result code in turn, so the list must come out as success, cancel, failure.
 */
package com.alvania.book.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.base.paylib.PayParams;
import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private static final String APP_ID = "wx0000stubappid0";
    /**
     * Records callback calls in the order they happen, so the test can compare the whole sequence
     * at once.
     */
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // as TelephoneClueDialog.startWeChatPay does: init, then pay with the order's parameters
        WXPayHelper.getInstance().init(app, APP_ID);
        PayParams params = new PayParams();
        params.setAppId(APP_ID);
        params.setNonceStr("n1");
        params.setPartnerId("1900000109");
        // The prepay id matches the one weChatResponse puts in every PayResp.
        params.setPrepayId("wechat1");
        params.setSign("s1");
        params.setTimeStamp("1700000000");
        params.setPackageValue("Sign=WXPay");
        // One callback is registered here and receives all three responses the test sends.
        WXPayHelper.getInstance().getWxPay().pay(params, new WXPay.PayCallBack() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(String message) {
                results.add("failure");
            }

            @Override
            public void cancel() {
                results.add("cancel");
            }
        });
    }

    /** The intent WeChat starts <package>.wxapi.WXPayEntryActivity with after a payment. */
    public static Intent weChatResponse(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wechat1";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle, which becomes the intent's extras
        // below.
        resp.toBundle(bundle);
        // The content, the version and the com.tencent.mm package are also passed to the checksum
        // call below, so each must stay the same in both places.
        String content = "weixin://sendresp?appid=" + APP_ID;
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(app, WXPayEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // the SDK's checksum of content, version and sender, as WeChat adds it
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // The command type marks the extras as a pay response, so they are read back as a PayResp.
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        return intent;
    }

    @Test
    public void eachResultReachesItsCallbackAndTheScreenCloses() {
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
        for (int code : codes) {
            // Only create() is run, so both the callback and finish() must have happened by the
            // end of onCreate.
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, weChatResponse(app, code)).create().get();
            assertTrue(activity.isFinishing());
        }
        // ERR_OK, ERR_USER_CANCEL and ERR_COMM must map to success, cancel and failure, in that
        // order. Because one callback serves all three, a missing or repeated call changes this
        // string.
        assertEquals("[success, cancel, failure]", results.toString());
    }
}
