/*
 * Runs a paid recharge flow inside a dialog. initData first builds the pay-method and
 * price-package lists, then fills them from two async requests; if the pay-method request fails, a
 * locally built list is used instead. Taps on either list update the shared selection state
 * (selectedDetail, payType). pay() reads that state to request an Alipay or WeChat order and hands
 * the result to the matching SDK. The SDK's success, failure or cancel callback closes the flow:
 * failure and cancel open TelephonePayFailDialog, while success runs confirmListener and posts an
 * event bus message.
 */
package com.alvania.book.business.driveschooldetail.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.assist.Network;
import com.base.paylib.AliPayHelper;
import com.base.paylib.PayParams;
import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.base.statistic.stats_own.StateStatistic;
import com.alvania.book.R;
import com.alvania.book.api.Constant;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.business.driveschooldetail.adapter.TelephoneClueAdapter;
import com.alvania.book.business.driveschooldetail.adapter.TelephoneCluePriceAdapter;
import com.alvania.book.business.driveschooldetail.api.SchoolDetailRepository;
import com.alvania.book.business.driveschooldetail.bean.WalletRechargeListBean;
import com.alvania.book.business.vip.bean.VipAliPayBean;
import com.alvania.book.business.vip.bean.VipPayTypeBean;
import com.alvania.book.business.vip.bean.VipWeChatPayBean;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.event.EventBusCarrier;
import com.alvania.book.utils.DriveSchoolUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.zallario.pack.bean.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TelephoneClueDialog extends BaseDialogFragment implements View.OnClickListener {
    public ImageView closeIcon;
    public RecyclerView priceRecycler;
    public RecyclerView payTypeRecycler;
    public TextView payButton;
    public RelativeLayout agreementLayout;

    /**
     * These are the values of payType. trackPayState compares payType against the literal 1, so
     * its "alipay" tag depends on PAY_TYPE_ALIPAY staying 1.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;

    public TelephoneClueAdapter payTypeAdapter;
    public TelephoneCluePriceAdapter priceAdapter;
    public String refSource;
    public VipAliPayBean aliPayBean;
    public VipWeChatPayBean weChatPayBean;
    /**
     * Defaults to Alipay so a value exists before either pay-method path runs; bindPayTypes,
     * initDefaultPayTypes and the pay-method click listener all overwrite it.
     */
    public int payType = PAY_TYPE_ALIPAY;

    /**
     * This is the package sent in order requests. It is set to the first package when the list
     * loads and replaced on each package tap.
     */
    public WalletRechargeListBean.DetailBean selectedDetail;
    public List<VipPayTypeBean.PayWayListBean> payWayList = new ArrayList<>();

    /**
     * Guards against double payment: 0 means no payment is in flight. It is reset on resume, when
     * there is no network, when WeChat is missing, and when an order request fails.
     */
    public long lastClickTime = 0L;
    public List<WalletRechargeListBean.DetailBean> priceList = new ArrayList<>();
    /**
     * Only a successful, non-null price response sets this to true. While it is false, the pay
     * button reloads prices instead of paying.
     */
    public boolean priceLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_telephone_clue;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public boolean isBlockBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView(View root) {
        closeIcon = root.findViewById(R.id.dialog_close);
        priceRecycler = root.findViewById(R.id.recycler);
        payTypeRecycler = root.findViewById(R.id.recycler_pay_type);
        payButton = root.findViewById(R.id.tv_pay);
        agreementLayout = root.findViewById(R.id.rl_agreement);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The ref is the simple class name of the context given to newInstance, and it is
            // attached to the statistics this dialog sends.
            refSource = bundle.getString("ref");
        }
        closeIcon.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);

        new ExposureStatistic.Builder().setRef(refSource).setEventName("telephone_clue_pay_exposure").build().send();
    }

    @Override
    public void initData() {
        // Both adapters are created and attached before the two async loads start, because the
        // load callbacks call notifyDataSetChanged on them.
        initPayTypeList();
        initPriceList();
        loadPayTypes();
        loadPriceList();
    }

    /**
     * 初始化价格列表
     */
    private void initPriceList() {
        priceAdapter = new TelephoneCluePriceAdapter(activity, priceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        priceRecycler.setLayoutManager(layoutManager);
        priceRecycler.setAdapter(priceAdapter);
        // Keeps a single selection: every check flag is cleared, the tapped row is marked, and
        // that row becomes the package to pay for.
        priceAdapter.setItemClickListener((view, position) -> {
            for (int i = 0; i < priceList.size(); i++) {
                priceList.get(i).setCheck(false);
            }
            priceList.get(position).setCheck(true);
            selectedDetail = priceList.get(position);
            priceAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 初始化支付方式列表
     */
    private void initPayTypeList() {
        payTypeAdapter = new TelephoneClueAdapter(activity, payWayList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_9);
        // Splits the gap between the two grid columns. Even adapter positions (left column) get
        // half the spacing on their right, and odd positions get half on their left. For example,
        // if dp_9 resolves to 27px, each side gets 13px by integer division, giving a 26px gap and
        // no outer margin.
        payTypeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                switch (pos % 2) {
                    case 0:
                        outRect.left = 0;
                        outRect.right = spacing / 2;
                        break;
                    case 1:
                        outRect.right = 0;
                        outRect.left = spacing / 2;
                        break;
                }
            }
        });

        payTypeRecycler.setLayoutManager(gridLayoutManager);
        payTypeRecycler.setAdapter(payTypeAdapter);
        // Uses the same single-selection scheme as the price list. Any pay way other than "alipay"
        // maps to PAY_TYPE_WECHAT.
        payTypeAdapter.setItemClickListener((view, position) -> {
            for (int i = 0; i < payWayList.size(); i++) {
                payWayList.get(i).setCheck(false);
            }
            payWayList.get(position).setCheck(true);
            if ("alipay".equals(payWayList.get(position).getPayWay())) {
                payType = PAY_TYPE_ALIPAY;
            } else {
                payType = PAY_TYPE_WECHAT;
            }
            // This only warns. The WeChat choice stays selected, and pay() checks the install
            // again before ordering.
            if (payType == PAY_TYPE_WECHAT && !VipToolUtils.isWeChatInstalled(activity)) {
                ToastUtil.showToast(activity, "暂未安装微信，请安装微信之后再试。");
            }
            payTypeAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 加载充值套餐列表
     */
    private void loadPriceList() {
        SchoolDetailRepository.getInstance().loadRechargeList(new GeneralCallback<WalletRechargeListBean>() {
            @Override
            public void onSuccess(WalletRechargeListBean walletRechargeListBean) {
                if (walletRechargeListBean != null) {
                    // A null response leaves priceLoaded and the list as they were.
                    priceLoaded = true;
                    priceList.clear();
                    priceList.addAll(walletRechargeListBean.getList());
                    for (int i = 0; i < priceList.size(); i++) {
                        priceList.get(i).setCheck(false);
                    }
                    // The first package is preselected so that a pay tap right after loading
                    // already has a selectedDetail.
                    priceList.get(0).setCheck(true);
                    selectedDetail = priceList.get(0);
                    priceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // Failure only clears the flag. The next pay tap shows a toast and sends this
                // request again.
                priceLoaded = false;
            }
        });
    }

    /**
     * 加载支付方式
     */
    private void loadPayTypes() {
        VipDataRepository.getInstance().requestPayWays(new GeneralCallback<VipPayTypeBean>() {
            @Override
            public void onSuccess(VipPayTypeBean vipPayTypeBean) {
                Log.d("TelephoneClueDialog", vipPayTypeBean.getPayWayList().toString());
                bindPayTypes(vipPayTypeBean);
            }

            @Override
            public void onFail(int i, String s) {
                Log.d("TelephoneClueDialog", i + s);
                // When the server list can't be fetched, a locally built Alipay/WeChat pair is
                // used instead.
                initDefaultPayTypes();
            }
        });
    }

    /**
     * Replaces the list with the server's pay ways, checks the first entry and derives payType
     * from it, so the initial choice follows the server's order. Icons are assigned by the same
     * alipay-or-WeChat rule.
     */
    private void bindPayTypes(VipPayTypeBean results) {
        payWayList.clear();
        payWayList.addAll(results.getPayWayList()); // 复制数据
        payWayList.get(0).setCheck(true);
        if ("alipay".equals(payWayList.get(0).getPayWay())) {
            payType = PAY_TYPE_ALIPAY;
        } else {
            payType = PAY_TYPE_WECHAT;
        }
        for (int i = 0; i < payWayList.size(); i++) {
            payWayList.get(i).setIcon(("alipay".equals(payWayList.get(i).getPayWay())) ? R.drawable.ali_pay1 : R.drawable.we_chat_pay);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    private void initDefaultPayTypes() {
        payWayList.clear();
        VipPayTypeBean.PayWayListBean aliPayType = new VipPayTypeBean.PayWayListBean();
        aliPayType.setPayWay("alipay");
        VipPayTypeBean.PayWayListBean weChatPayType = new VipPayTypeBean.PayWayListBean();
        weChatPayType.setPayWay("wechat");

        // The preselected method is placed first: Alipay if installed, else WeChat if installed,
        // else Alipay. For example, with only WeChat installed the list is WeChat then Alipay, and
        // payType is PAY_TYPE_WECHAT.
        if (VipToolUtils.isAlipayInstalled(activity)) {
            aliPayType.isCheck = true;
            weChatPayType.isCheck = false;
            payType = PAY_TYPE_ALIPAY;
            payWayList.add(aliPayType);
            payWayList.add(weChatPayType);
        } else if (VipToolUtils.isWeChatInstalled(activity)) {
            aliPayType.isCheck = false;
            weChatPayType.isCheck = true;
            payType = PAY_TYPE_WECHAT;
            payWayList.add(weChatPayType);
            payWayList.add(aliPayType);
        } else {
            aliPayType.isCheck = true;
            weChatPayType.isCheck = false;
            payType = PAY_TYPE_ALIPAY;
            payWayList.add(aliPayType);
            payWayList.add(weChatPayType);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                // Close dismisses the dialog and then logs the click; it does not run
                // confirmListener.
                dismissAllowingStateLoss();
                new ClickStatistic.Builder().setEventName("telephone_clue_close_click").setRef(refSource).build().send();
                break;
            case R.id.tv_pay:
                // Without prices there is no package to order, so the tap retries the load
                // instead.
                if (priceLoaded) {
                    // Repeated taps are dropped while an order or SDK session is under way. The
                    // stored timestamp is only ever compared with 0.
                    if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                        new ClickStatistic.Builder().setEventName("telephone_clue_pay_click").setRef(refSource).build().send();
                        pay();
                    }
                } else {
                    ToastUtil.showToast(activity, "价格列表请求失败，请重试");
                    loadPriceList();
                }
                break;
            case R.id.rl_agreement:
                // Opens the service agreement in the routed web page, passing its title and URL
                // through a Params extra.
                openProtocol();
                break;
            default:
                break;

        }
    }

    private void openProtocol() {
        // 服务协议
        Params params = new Params();
        params.setTitle(getResources().getString(R.string.vip_protocol));
        params.setUrl(Constant.vipTreatyUrl);
        Intent intent = new Intent(activity, ARouterUtil.resolveClass("/app/page/WebActivity"));
        intent.putExtra("EXTRA_PAGE_PARAMS", params);
        activity.startActivity(intent);
    }

    private void pay() {
        // Each early return in this method clears the guard so the user can tap pay again.
        if (!Network.isConnected(activity)) {
            ToastUtil.showToast(activity, "暂无网络连接，请检查您的网络设置");
            lastClickTime = 0L;
            return;
        }
        if (payType == PAY_TYPE_ALIPAY) {
            // 阿里支付
            requestAliPayOrder();
        } else if (payType == PAY_TYPE_WECHAT) {
            // Checked again here because a tap on the WeChat option only warns when the app is
            // missing.
            if (VipToolUtils.isWeChatInstalled(activity)) {
                // 微信支付
                requestWeChatOrder();
            } else {
                ToastUtil.showToast(activity, "暂未安装微信，请安装微信之后再试。");
                lastClickTime = 0L;
            }
        }
    }

    private void requestWeChatOrder() {
        // Builds the order body from the selected package's amount as an int and its recharge
        // type. The price load that sets priceLoaded also sets selectedDetail, and onClick
        // requires priceLoaded before pay() runs.
        String body = DriveSchoolUtil.buildRechargeParams(selectedDetail.getAmount().intValue(), selectedDetail.getRechargeType());
        VipDataRepository.getInstance().requestWeChatPayOrder(Constant.platform, body, Constant.packageName, new GeneralCallback<VipWeChatPayBean>() {
            @Override
            public void onSuccess(VipWeChatPayBean vipWeChatPayBean) {
                // The order response is stored and passed straight to the WeChat SDK. The guard is
                // not reset on this path, so it holds until the dialog resumes or is destroyed.
                weChatPayBean = vipWeChatPayBean;
                startWeChatPay(weChatPayBean);
            }

            @Override
            public void onFail(int i, String s) {
                Log.d("goToWechat", i + " " + s);
                ToastUtil.showToast(activity, "订单请求失败，请重试");
                lastClickTime = 0L;
            }
        });
    }

    private void requestAliPayOrder() {
        String body = DriveSchoolUtil.buildRechargeParams(selectedDetail.getAmount().intValue(), selectedDetail.getRechargeType());
        HashMap<String, Object> param = new HashMap<>();
        param.put("blackParams", body);
        param.put("platform", Constant.platform);
        param.put("packName", Constant.packageName);
        // Sends the same order body as the WeChat path. On success, the returned bean goes to
        // startAliPaySdk, which passes its order info to the Alipay SDK.
        VipDataRepository.getInstance().requestAliPayOrder(Constant.platform, body, Constant.packageName, new GeneralCallback<VipAliPayBean>() {
            @Override
            public void onSuccess(VipAliPayBean vipAliPayBean) {
                aliPayBean = vipAliPayBean;
                startAliPaySdk(aliPayBean);
                Log.d("goToAliPay", "success");
            }

            @Override
            public void onFail(int i, String s) {
                Log.d("goToAliPay", s);
                ToastUtil.showToast(activity, "订单请求失败，请重试");
                lastClickTime = 0L;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resume, such as coming back from a payment app, re-enables the pay button for
        // another attempt.
        lastClickTime = 0L;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastClickTime = 0L;
    }

    public static TelephoneClueDialog newInstance(Context context) {
        TelephoneClueDialog telephoneClueDialog = new TelephoneClueDialog();
        Bundle bundle = new Bundle();
        // Only the caller's class name is stored; it becomes the ref for statistics.
        bundle.putString("ref", context.getClass().getSimpleName());
        telephoneClueDialog.setArguments(bundle);
        return telephoneClueDialog;
    }

    /**
     * 支付取消
     */
    private void notifyPayCancel() {
        trackPayState("vip_open_cancel");
        // Index 2 makes the fail dialog report "cancel". Passing confirmListener on means a
        // successful retry from that dialog still reaches the same listener. The new dialog is
        // added before this one is dismissed, and both calls allow state loss, so neither throws
        // if the host has already saved its state.
        TelephonePayFailDialog dialog = TelephonePayFailDialog.newInstance(activity, 2);
        dialog.setConfirmListener(confirmListener);
        getFragmentManager().beginTransaction().add(dialog, TelephoneClueDialog.class.getSimpleName()).commitAllowingStateLoss();
        dismissAllowingStateLoss();
    }

    /**
     * 支付失败
     */
    private void notifyPayFailure() {
        trackPayState("vip_open_failure");
        // Works like the cancel path but with index 1, which the fail dialog reports as "fail".
        TelephonePayFailDialog dialog = TelephonePayFailDialog.newInstance(activity, 1);
        dialog.setConfirmListener(confirmListener);
        getFragmentManager().beginTransaction().add(dialog, TelephoneClueDialog.class.getSimpleName()).commitAllowingStateLoss();
        dismissAllowingStateLoss();
    }

    /**
     * 支付成功
     */
    private void notifyPaySuccess() {
        // The listener is optional. When it is set, it runs before the toast and the dismissal,
        // and the bus event with code 109 is posted last.
        if (confirmListener != null) {
            confirmListener.confirm();
        }
        ToastUtil.showToast(activity, "支付成功！");
        trackPayState("vip_open_success");
        dismissAllowingStateLoss();
        EventBus.getDefault().post(new EventBusCarrier(109, null));
    }

    private void trackPayState(String sType) {
        // The tag follows payType: 1 (PAY_TYPE_ALIPAY) gives "alipay" and any other value gives
        // "wechat". The ref is sent as ext.
        new StateStatistic.Builder().setSType(sType).setExt(refSource).setTag(payType == 1 ? "alipay" : "wechat").build().send();
    }

    private void startAliPaySdk(VipAliPayBean bean) {
        AliPayHelper aliPayHelper = AliPayHelper.newInstance();
        // Each SDK outcome calls exactly one notify method, and each of those ends by dismissing
        // this dialog.
        aliPayHelper.pay(bean.getOrderInfo(), activity, new AliPayHelper.AliPayCallBack() {
            @Override
            public void onSuccess() {
                Log.d("goAliSdk", "succeed");
                notifyPaySuccess();
            }

            @Override
            public void onFailure() {
                notifyPayFailure();
            }

            @Override
            public void cancel() {
                notifyPayCancel();
            }
        });
    }

    private void startWeChatPay(VipWeChatPayBean bean) {
        PayParams params = new PayParams();
        params.setNonceStr(bean.getNoncestr());
        params.setPackageValue(bean.getPackageX());
        params.setPartnerId(bean.getPartnerid());
        params.setSign(bean.getSign());
        params.setTimeStamp(bean.getTimestamp());
        params.setPrepayId(bean.getPrepayid());
        params.setAppId(bean.getAppid());

        WXPayHelper helper = WXPayHelper.getInstance();
        // The shared WeChat helper is initialised only while it has no app id, using the app id
        // returned with this order. The pay call then goes through the same singleton.
        if (TextUtils.isEmpty(helper.getAppId())) {
            helper.init(activity, bean.getAppid());
        }
        WXPayHelper.getInstance().getWxPay().pay(params, new WXPay.PayCallBack() {
            @Override
            public void onSuccess() {
                Log.d("msg", "succeed");
                notifyPaySuccess();
            }

            @Override
            public void cancel() {
                notifyPayCancel();
            }

            @Override
            public void onFailure(String msg) {
                notifyPayFailure();
            }
        });
    }


}
