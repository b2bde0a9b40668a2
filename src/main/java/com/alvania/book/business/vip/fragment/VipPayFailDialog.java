/*
 * Offers a retry after a failed payment, letting the user pick Alipay or WeChat Pay and pay again.
 * newInstance puts the last method, price item and source type into static fields that onCreate
 * and initView read, so it must run before the dialog is shown. A pay tap requests an order from
 * VipDataRepository for the selected method and hands it to the matching pay helper. Success
 * toasts and notifies a registered callback, while a failure toasts and rebuilds the method list
 * with the failed method selected.
 */
package com.alvania.book.business.vip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.common.tools.assist.Network;
import com.base.paylib.AliPayHelper;
import com.base.paylib.PayParams;
import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.api.Constant;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.business.vip.VipActivity;
import com.alvania.book.business.vip.adapter.PayTypeAdapter;
import com.alvania.book.business.vip.bean.VipAliPayBean;
import com.alvania.book.business.vip.bean.VipPayTypeBean;
import com.alvania.book.business.vip.bean.VipPriceBean;
import com.alvania.book.business.vip.bean.VipWeChatPayBean;
import com.alvania.book.business.vip.event.VipStatsConstant;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 支付失败弹窗
 */
public class VipPayFailDialog extends BaseDialogFragment {

    /**
     * Numbered differently from selectedPayOrder: preferredPayWay 1 (WeChat) selects pay order 2,
     * and preferredPayWay 2 (Alipay) selects pay order 1.
     */
    public static int preferredPayWay; // 1: WeChat, 2: Alipay
    /**
     * Static fields are shared by all instances, so a second newInstance call replaces them for
     * any dialog still open.
     */
    public static VipPriceBean.ListBean priceItem;
    public static int sourceType;

    public LinearLayout textContainer;
    public TextView payButton, giveUpButton;
    public ImageView closeIcon;
    public RecyclerView payTypeList;

    /**
     * 1 means Alipay and 2 means WeChat Pay, matching the payOrder of the checked list item.
     */
    public int selectedPayOrder;

    public PayTypeAdapter payTypeAdapter;
    public VipAliPayBean aliPayBean;
    public VipWeChatPayBean weChatPayBean;

    public List<VipPayTypeBean.PayWayListBean> payWayList = new ArrayList<>();
    /**
     * Both callbacks are optional; onPayCancel notifies payCallback when it is set and otherwise
     * failCallback.
     */
    public PayCallback payCallback, failCallback;
    /**
     * A latch: 0 means the pay button accepts a click. The first click sets it. It is cleared when
     * there is no network or a proxy, when an order request fails, on onResume and on onDestroy.
     */
    public long lastClickTime = 0;
    public String sourceName;

    public interface PayCallback {
        void onPaySuccess();

        void onPayCancel();
    }

    @Override
    public void initView(View view) {
        textContainer = view.findViewById(R.id.ll_text);
        payButton = view.findViewById(R.id.tv_pay);
        giveUpButton = view.findViewById(R.id.tv_give_up);
        closeIcon = view.findViewById(R.id.dialog_close);
        payTypeList = view.findViewById(R.id.rv_item_pay_type);

        payButton.setText("支付¥" + priceItem.getPrice() / 100);

        payButton.setOnClickListener(v -> {
            // Only a clear latch starts a payment. The click event is sent before the network
            // check, so a tap without a network is still counted.
            if (lastClickTime == 0 ) {
                lastClickTime = System.currentTimeMillis();
                new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_PAY_WINDOW_CONTINUE_CLICK).build().send();
                startPayment();
            }
        });

        closeIcon.setOnClickListener(v -> dismiss());

        giveUpButton.setOnClickListener(this::onGiveUpClick);

        initPayWayList();
    }

    private void startPayment() {
        // A missing connection or a configured proxy both show the no-network toast and reopen the
        // latch. A selectedPayOrder other than 1 or 2 starts nothing and leaves the latch set
        // until onResume.
        if (Network.isConnected(activity) && !CheckVipUtil.isProxySet(activity)) {
            if (selectedPayOrder == 1) {
                payWithAliPay();
            } else if (selectedPayOrder == 2) {
                payWithWeChat();
            }
        } else {
            ToastUtil.showToast(activity, "暂无网络连接，请检查您的网络设置");
            lastClickTime = 0;
        }
    }

    private void payWithWeChat() {
        // The amount string comes from the same helper as the Alipay path.
        String totalAmount = VipToolUtils.buildAliPayParams(priceItem);
        VipDataRepository.getInstance().requestWeChatPayOrder(Constant.platform, totalAmount, Constant.packageName, new GeneralCallback<VipWeChatPayBean>() {
            @Override
            public void onSuccess(VipWeChatPayBean vipWeChatPayBean) {
                weChatPayBean = vipWeChatPayBean;
                handleWeChatPayResult(weChatPayBean);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d("goToWechat", msg);
                ToastUtil.showToast(activity, "支付失败!");
                // Clearing the latch lets the user tap pay again after a failed order request.
                lastClickTime = 0;
            }
        });
    }

    private void payWithAliPay() {
        String totalAmount = VipToolUtils.buildAliPayParams(priceItem);
        VipDataRepository.getInstance().requestAliPayOrder(Constant.platform, totalAmount, Constant.packageName, new GeneralCallback<VipAliPayBean>() {
            @Override
            public void onSuccess(VipAliPayBean vipAliPayBean) {
                aliPayBean = vipAliPayBean;
                handleAliPayResult(aliPayBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.d("goToAliPay", errorMsg);
                ToastUtil.showToast(activity, "支付失败!");
                lastClickTime = 0;
            }
        });
    }

    private void handleWeChatPayResult(VipWeChatPayBean payBean) {
        PayParams params = new PayParams();
        params.setNonceStr(payBean.getNoncestr());
        params.setPackageValue(payBean.getPackageX());
        params.setPartnerId(payBean.getPartnerid());
        params.setSign(payBean.getSign());
        params.setTimeStamp(payBean.getTimestamp());
        params.setPrepayId(payBean.getPrepayid());
        params.setAppId(payBean.getAppid());
        // The helper is initialised with the order's app id only when it has none yet, so an app
        // id set earlier is kept.
        if (TextUtils.isEmpty(WXPayHelper.getInstance().getAppId())) {
            WXPayHelper.getInstance().init(activity, payBean.getAppid());
        }
        WXPayHelper.getInstance().getWxPay().pay(params, new WXPay.PayCallBack() {
            @Override
            public void onSuccess() {
                onPaySuccessToast();
            }

            @Override
            public void onFailure(String message) {
                // A WeChat failure passes 1, which keeps WeChat Pay first and selected after the
                // list rebuild.
                onPayFailed(1);
            }

            @Override
            public void cancel() {
                onPayCancelledToast();
            }
        });
    }

    private void handleAliPayResult(VipAliPayBean payBean) {
        AliPayHelper.newInstance().pay(payBean.getOrderInfo(), activity, new AliPayHelper.AliPayCallBack() {
            @Override
            public void onSuccess() {
                onPaySuccessToast();
            }

            @Override
            public void onFailure() {
                // An Alipay failure passes 2, which keeps Alipay first and selected.
                onPayFailed(2);
            }

            @Override
            public void cancel() {
                onPayCancelledToast();
            }
        });
    }

    /**
     * Cancel only toasts; the owner's callbacks are not called.
     */
    private void onPayCancelledToast() {
        ToastUtil.showToast(activity, "支付取消!");
    }

    private void onPaySuccessToast() {
        ToastUtil.showToast(activity, "支付成功!");
        // Success is passed to the owner through onPayFinished and onPayCancel; the dialog is not
        // dismissed here.
        onPayFinished();
    }

    private void onPayFailed(int preferredPayWay) {
        ToastUtil.showToast(activity, "支付失败!");
        // Writes the shared static field before the rebuild, which reads it to choose the order
        // and selection.
        VipPayFailDialog.preferredPayWay = preferredPayWay;
        initPayWayList();
    }

    private void onPayFinished() {
        onPayCancel();
    }

    private void onPayCancel() {
        // At most one callback is called, payCallback first; with neither set, the payment result
        // reaches no one beyond the toast.
        if (null != payCallback) {
            payCallback.onPayCancel();
        } else if (null != failCallback) {
            failCallback.onPayCancel();
        }
    }

    private void initPayWayList() {
        VipPayTypeBean.PayWayListBean aliPay = new VipPayTypeBean.PayWayListBean();
        aliPay.setIcon(R.drawable.ali_pay);
        aliPay.setPayOrder(1);
        aliPay.setItemType(2);

        VipPayTypeBean.PayWayListBean weChatPay = new VipPayTypeBean.PayWayListBean();
        weChatPay.setIcon(R.drawable.we_chat_pay);
        weChatPay.setPayOrder(2);
        weChatPay.setItemType(2);

        // Clearing first keeps the list at two items across rebuilds. With preferredPayWay other
        // than 1 or 2, the list stays empty, selectedPayOrder keeps its last value and
        // setupPayTypeList shows nothing.
        payWayList.clear();
        if (preferredPayWay == 1) {
            aliPay.isCheck = false;
            weChatPay.isCheck = true;
            payWayList.add(weChatPay);
            payWayList.add(aliPay);
            selectedPayOrder = 2;
        } else if (preferredPayWay == 2) {
            aliPay.isCheck = true;
            weChatPay.isCheck = false;
            payWayList.add(aliPay);
            payWayList.add(weChatPay);
            selectedPayOrder = 1;
        }
        setupPayTypeList();
    }

    private void setupPayTypeList() {
        if (payWayList != null && payWayList.size() > 0) {
            // A new layout manager and adapter are made on every call, so a rebuild after a
            // failure replaces the old rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            payTypeList.setLayoutManager(layoutManager);
            payTypeAdapter = new PayTypeAdapter<>(getActivity(), payWayList);
            payTypeList.setAdapter(payTypeAdapter);
            payTypeAdapter.setItemClickListener((v, position) -> {
                // Single choice: every item is unchecked, the tapped one is checked, and its
                // payOrder becomes the method the next pay tap uses.
                for (int i = 0; i < payWayList.size(); i++) {
                    payWayList.get(i).setCheck(false);
                }
                payWayList.get(position).setCheck(true);
                selectedPayOrder = payWayList.get(position).getPayOrder();
                payTypeAdapter.notifyDataSetChanged();
            });
        }
    }

    public void onGiveUpClick(View dialog) {
        new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_PAY_WINDOW_GIVEUP_CLICK).build().send();
        dismiss();
    }

    /**
     * version becomes preferredPayWay and flag becomes sourceType; the returned instance holds
     * none of these itself, so they live only in the static fields.
     */
    public static VipPayFailDialog newInstance(int version, int flag, VipPriceBean.ListBean data) {
        VipPayFailDialog.preferredPayWay = version;
        VipPayFailDialog.priceItem = data;
        VipPayFailDialog.sourceType = flag;
        return new VipPayFailDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_vip_pay_fail_dialog;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isBlockBackKey() {
        return false;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sourceType 0 and 1 name the exposure source; any other value leaves sourceName null for
        // the exposure event.
        if (VipPayFailDialog.sourceType == 0) {
            sourceName = "NewUserGuideActivity";
        } else if (VipPayFailDialog.sourceType == 1) {
            sourceName = VipActivity.class.getSimpleName();
        }
        new ExposureStatistic.Builder()
                .setSource(sourceName)
                .setEventName(VipStatsConstant.Exposure.VIP_PAY_WINDOW_EXPOSURE)
                .build().send();

    }

    @Override
    public void onDestroy() {
        lastClickTime = 0;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        lastClickTime = 0;
        super.onResume();
    }

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    public void setFailCallback(PayCallback callback) {
        this.failCallback = callback;
    }

}
