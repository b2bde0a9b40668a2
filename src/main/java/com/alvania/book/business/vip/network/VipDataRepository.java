/*
 * Each public call builds a GET or POST with HttpRequestManager, naming only the endpoint, and
 * passes it to the private request together with the class its data should become. request sets
 * BASE_URL and unwraps the JSON envelope, so callers get either the typed data or a code and
 * message. All calls share one lazily made instance and one Gson.
 */
package com.alvania.book.business.vip.network;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.request.BaseRequest;
import com.alvania.book.business.vip.bean.VipAliPayBean;
import com.alvania.book.business.vip.bean.VipCheckBean;
import com.alvania.book.business.vip.bean.VipInfoBean;
import com.alvania.book.business.vip.bean.VipPayTypeBean;
import com.alvania.book.business.vip.bean.VipPriceBean;
import com.alvania.book.business.vip.bean.VipRuleBean;
import com.alvania.book.business.vip.bean.VipWeChatPayBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * VIP data from the VIP server: membership state, prices, pay ways, the rule banner, pay orders and
 * feedback. Every answer is {code, msg, data}: only code 1000 hands data to onSuccess, any other
 * code goes to onFail with the server's message.
 */
public class VipDataRepository {
    public static final String BASE_URL = "http://api.example/app/vip/";
    public static final int SUCCESS_CODE = 1000;

    public static VipDataRepository instance;
    public final Gson gson = new Gson();

    /**
     * synchronized keeps two threads from each making an instance on the first call.
     */
    public static synchronized VipDataRepository getInstance() {
        if (instance == null) {
            instance = new VipDataRepository();
        }
        return instance;
    }

    public void checkVip(String guid, GeneralCallback<VipCheckBean> callback) {
        request(HttpRequestManager.get("checkVip").addParam("guid", guid), VipCheckBean.class, callback);
    }

    public void requestVipInfo(String guid, GeneralCallback<VipInfoBean> callback) {
        request(HttpRequestManager.get("queryVipInfo").addParam("guid", guid), VipInfoBean.class, callback);
    }

    public void requestVipPrice(String guid, GeneralCallback<VipPriceBean> callback) {
        request(HttpRequestManager.get("getVipPrice").addParam("guid", guid), VipPriceBean.class, callback);
    }

    public void requestPayWays(GeneralCallback<VipPayTypeBean> callback) {
        request(HttpRequestManager.get("getPayWays"), VipPayTypeBean.class, callback);
    }

    public void requestVipRule(GeneralCallback<VipRuleBean> callback) {
        request(HttpRequestManager.get("getVipRule"), VipRuleBean.class, callback);
    }

    /**
     * blackParams is the RSA-encrypted order (see VipToolUtils.buildAliPayParams); the server
     * answers with the Alipay order string.
     */
    public void requestAliPayOrder(String platform, String blackParams, String packName, GeneralCallback<VipAliPayBean> callback) {
        // The three order fields go in the request body, not the query string.
        request(HttpRequestManager.post("requestAliPayOrder").addBodyParam("blackParams", blackParams)
                .addBodyParam("platform", platform).addBodyParam("packName", packName), VipAliPayBean.class, callback);
    }

    public void requestWeChatPayOrder(String platform, String blackParams, String packName, GeneralCallback<VipWeChatPayBean> callback) {
        request(HttpRequestManager.post("requestWeChatPayOrder").addBodyParam("blackParams", blackParams)
                .addBodyParam("platform", platform).addBodyParam("packName", packName), VipWeChatPayBean.class, callback);
    }

    public void submitFeedback(String contact, int type, String content, GeneralCallback<Boolean> callback) {
        // The feedback answer's data is read as a Boolean, so onSuccess gets true, false or null.
        request(HttpRequestManager.post("submitFeedback").addBodyParam("contact", contact)
                .addBodyParam("type", type).addBodyParam("content", content), Boolean.class, callback);
    }

    private <T> void request(BaseRequest<?> request, final Class<T> type, final GeneralCallback<T> callback) {
        request.setBaseUrl(BASE_URL).setCache(false).request(new ACallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject result;
                try {
                    // Gson throws JsonSyntaxException, a RuntimeException, on malformed text and
                    // returns null for an empty body; both end as null here.
                    result = gson.fromJson(body, JsonObject.class);
                } catch (RuntimeException e) {
                    result = null;
                }
                // A body that did not parse, or one without a code field, is reported as code -1
                // with a fixed data-error message.
                if (result == null || !result.has("code")) {
                    callback.onFail(-1, "数据异常");
                } else if (result.get("code").getAsInt() == SUCCESS_CODE) {
                    // With {"code":1000,"data":{...}} the data object is converted to type; a
                    // missing data field gives null, since Gson returns null for a null element.
                    callback.onSuccess(gson.fromJson(result.get("data"), type));
                } else {
                    // With {"code":2001,"msg":"expired"} this calls onFail(2001, "expired"); a
                    // missing msg becomes an empty string.
                    callback.onFail(result.get("code").getAsInt(), result.has("msg") ? result.get("msg").getAsString() : "");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Transport errors pass through unchanged, with the HTTP layer's own code and
                // message.
                callback.onFail(errCode, errMsg);
            }
        });
    }
}
