/*
 * Runs the membership purchase screen: on create it asks the VipDataRepository for prices, payment
 * methods and a banner image, and the user then picks a price and a wallet before paying. The
 * selected price (showPriceList) and payOrder are shared state. List clicks write them, and the
 * pay button reads them. Paying requests a server order and hands it to the Alipay or WeChat
 * helper. The helper's callback then marks the user as VIP, shows a cancel toast, or opens a
 * failure dialog. lastClickTime is a one-shot lock on the pay button. Order-request failures, the
 * no-network branch, onResume and onDestroy set it back to 0.
 */
package com.alvania.book.business.vip;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.vip.adapter.PayTypeAdapter;
import com.alvania.book.business.vip.adapter.PriceAdapter;
import com.alvania.book.business.vip.bean.VipAliPayBean;
import com.alvania.book.business.vip.bean.VipInfoBean;
import com.alvania.book.business.vip.bean.VipPayTypeBean;
import com.alvania.book.business.vip.bean.VipPriceBean;
import com.alvania.book.business.vip.bean.VipRuleBean;
import com.alvania.book.business.vip.bean.VipWeChatPayBean;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.business.vip.fragment.VipPayFailDialog;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.google.gson.Gson;
import com.zallario.pack.bean.Params;
import com.zallario.pack.utils.JumpManager;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PaySuccessDelayTask;

@Route(path = "/app/page/VipActivity")
public class VipActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = VipActivity.class.getSimpleName();
    public ImageView iv_back;
    public TextView tv_pay_back;
    public TextView tv_driver_agreement;
    public TextView tv_pay;
    /**
     * Price item currently selected; set to the first entry when prices load and replaced on each
     * price click, and the order signature is built from it.
     */
    public VipPriceBean.ListBean showPriceList;
    public RecyclerView rv_item_price;
    public RecyclerView rv_item_pay_type;
    public PriceAdapter priceAdapter;
    public PayTypeAdapter payTypeAdapter;
    /**
     * Price items shown in rv_item_price; applyPriceList swaps this reference for the server list,
     * so the adapter, click listener and countdown all work on that list.
     */
    public List<VipPriceBean.ListBean> showPriceLists = new ArrayList<>();
    /**
     * Payment method rows; replaced by the server list in applyPayTypes or refilled locally in
     * buildPayWays.
     */
    public List<VipPayTypeBean.PayWayListBean> payWayList = new ArrayList<>();

    public VipAliPayBean aliPayBean;
    public VipWeChatPayBean weChatPayBean;

    /**
     * Read by startPayment to pick which order request to send, and passed to the failure dialog.
     */
    public int payOrder = 1;//1为支付宝,2为微信
    /**
     * Index of the price item whose discount text the countdown rewrites; stays 0 unless a price
     * with period -1 is found.
     */
    public int position;
    public int pageType = 1;//页面类型

    /**
     * Discount countdown started in applyPriceList and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    public VipPayFailDialog failDialog;
    public String expiryTime;
    public String source;
    public ImageView bannerView;
    /**
     * Zero means the pay button is armed; a click stores the current time and blocks further
     * clicks until some path resets it to 0.
     */
    public long lastClickTime = 0L;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_user;
    }

    /**
     * Binds views and routes the four clickable views to onClick; an existing member sees a
     * renewal label on the pay button instead of the layout's text.
     */
    private void initView() {
        iv_back = findViewById(com.alvania.book.R.id.iv_Back);
        tv_pay_back = findViewById(com.alvania.book.R.id.tv_payBack);
        tv_driver_agreement = findViewById(com.alvania.book.R.id.tv_drive_agreement);
        tv_pay = findViewById(com.alvania.book.R.id.tv_pay);
        bannerView = findViewById(com.alvania.book.R.id.ivTop);
        rv_item_price = findViewById(R.id.rv_item_price);
        rv_item_pay_type = findViewById(R.id.rv_item_pay_type);
        if (CheckVipUtil.isVip()) {
            tv_pay.setText("续费会员");
        }
        iv_back.setOnClickListener(this);
        tv_pay_back.setOnClickListener(this);
        tv_driver_agreement.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }


    //请求支付宝支付订单
    private void goToAliPay() {
        // The signature is derived from the selected price item, so a price must have been loaded
        // and selected before paying.
        String sign = VipToolUtils.buildAliPayParams(showPriceList);
        HashMap<String, String> requestBodyMap = new HashMap();
        requestBodyMap.put("blackParams", sign);
        requestBodyMap.put("platform", com.alvania.book.api.Constant.platform);
        requestBodyMap.put("packName", com.alvania.book.api.Constant.packageName);
        // The request is asynchronous; success keeps the bean and passes it to handleAliPay,
        // failure toasts and re-arms the pay button by clearing lastClickTime.
        VipDataRepository.getInstance().requestAliPayOrder(com.alvania.book.api.Constant.platform, sign, com.alvania.book.api.Constant.packageName, new GeneralCallback<VipAliPayBean>() {
            @Override
            public void onSuccess(VipAliPayBean aliPayBean) {
                VipActivity.this.aliPayBean = aliPayBean;
                handleAliPay(aliPayBean);
                Log.d("goToAliPay", "success");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d("goToAliPay", msg);
                ToastUtil.show(VipActivity.this, "订单请求失败，请重试");
                lastClickTime = 0;
            }
        });
    }

    //打开赔付列表
    private void openCompensateList() {
        // Opens the compensation list through its ARouter path with this class name as source,
        // then records the click statistic.
        Intent intent = new Intent(this, ARouterUtil.resolveClass("/app/page/CompensateListActivity"));
        intent.putExtra("source", TAG);
        startActivity(intent);
        new ClickStatistic.Builder().setEventName("vip_pay_back_click").build().send();
    }


    //跳转到支付页面
    private void startPayment() {
        // Orders are requested only when a network is connected and CheckVipUtil reports no proxy;
        // otherwise the same no-network toast is shown and the button lock is released so the user
        // can retry.
        if (Network.isConnected(this) && !CheckVipUtil.isProxySet(this)) {
            // Any value other than 1 goes to the WeChat branch.
            if (payOrder == 1) {
                goToAliPay();
            } else {
                goToWeChatPay();
            }
        } else {
            ToastUtil.show(this, "暂无网络连接，请检查您的网络设置");
            lastClickTime = 0;
        }
    }

    /**
     * Same flow as goToAliPay but for a WeChat order; the signature comes from the same builder on
     * the selected price, and success hands the order to handleWeChatPay.
     */
    private void goToWeChatPay() {
        String sign = VipToolUtils.buildAliPayParams(showPriceList);
        VipDataRepository.getInstance().requestWeChatPayOrder(com.alvania.book.api.Constant.platform, sign, com.alvania.book.api.Constant.packageName, new GeneralCallback<VipWeChatPayBean>() {
            @Override
            public void onSuccess(VipWeChatPayBean weChatPayBean) {
                VipActivity.this.weChatPayBean = weChatPayBean;
                handleWeChatPay(weChatPayBean);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d("goToWechat", msg);
                ToastUtil.show(VipActivity.this, "订单请求失败，请重试");
                lastClickTime = 0;
            }
        });
    }



    /**
     * Attaches the payment list to its RecyclerView and syncs payOrder with the first row, which
     * buildPayWays and applyPayTypes both mark checked; does nothing on a null or empty list.
     */
    private void initPayTypeView() {
        //判断数据是否为空
        if (payWayList != null && payWayList.size() > 0) {
            payOrder = payWayList.get(0).getPayOrder();
            LinearLayoutManager manager2 = new LinearLayoutManager(VipActivity.this);
            manager2.setOrientation(LinearLayoutManager.VERTICAL);
            rv_item_pay_type.setLayoutManager(manager2);
            payTypeAdapter = new PayTypeAdapter(VipActivity.this, payWayList);
            rv_item_pay_type.setAdapter(payTypeAdapter);
            //设置item点击后的回调
            payTypeAdapter.setItemClickListener(new PayTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single selection: every row is unchecked, the tapped one is checked, and
                    // payOrder follows it so the next pay click uses that wallet.
                    for (int i = 0; i < payWayList.size(); i++) {
                        payWayList.get(i).setCheck(false);
                    }
                    //单击后的position位置为true
                    payWayList.get(position).setCheck(true);
                    //获取点击后的实体类对象
                    payOrder = payWayList.get(position).getPayOrder();
                    //刷新列表
                    payTypeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadVipImage(){
        // Fetches the rule material and, on success, replaces the local banner that loadTopBanner
        // set with the remote image; a failure leaves the local banner in place.
        VipDataRepository.getInstance().requestVipRule(new GeneralCallback<VipRuleBean>() {
            @Override
            public void onSuccess(VipRuleBean vipRuleBean) {
                // The callback can arrive after the screen closed, and Glide must not be started
                // with a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
               String url = vipRuleBean.getMaterial().getVipUrl();
                Glide.with(VipActivity.this).load(url).listener(new RequestListener<Drawable>() {
                    // Both listener methods return false, so Glide still applies the image or
                    // error state itself.
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }
                }).into(bannerView);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 支付已取消
     */
    private void paymentCancelled() {
        ToastUtil.show(this, "支付取消!");
    }

    /**
     * 标记为会员并回到会员首页
     */
    private void finishToVipHome() {
        // Persists and publishes VIP status, finishes this screen, then opens the VIP home screen;
        // used when the user cancels from the failure dialog.
        CheckVipUtil.setVip("yes");
        VipEventModel.getInstance().vipStatus.setValue("yes");
        VipActivity.this.finish();
        //使用ARouter 退出跳转去会员主页
        Intent intent = new Intent(this, ARouterUtil.resolveClass("/app/page/VipHomeActivity"));
        intent.putExtra("source", TAG);
        startActivity(intent);
    }

    /**
     * 支付成功后的实现内容
     */
    private void paymentSuccessful() {
        // Marks the user as VIP locally and through VipEventModel at once, then runs
        // PaySuccessDelayTask with this activity 1000 ms later on a Handler bound to the calling
        // thread's looper.
        ToastUtil.show(this, "支付成功！");
        CheckVipUtil.setVip("yes");
        VipEventModel.getInstance().vipStatus.setValue("yes");
        Handler handler = new Handler();
        handler.postDelayed(new PaySuccessDelayTask(this), 1000);
        goToBindPhone();
    }

    private void loadTopBanner() {
        // Shows the bundled banner immediately so the header has an image while loadVipImage waits
        // for the server.
        Glide.with(this).load(R.drawable.banner_speed).into(bannerView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Back:
                finish();
                new ClickStatistic.Builder().setEventName("vip_back_click").build().send();
                break;
            case R.id.tv_payBack:
                openCompensateList();
                break;
            case R.id.tv_drive_agreement:
                showAgreement();
                break;
            case R.id.tv_pay:
                // 防抖
                if (lastClickTime == 0) {
                    // Only the first tap is handled. Example: on two quick taps the first sets
                    // lastClickTime to the current time and starts payment, and the second sees a
                    // nonzero value and is ignored until a failure path, onResume or onDestroy
                    // sets it back to 0.
                    lastClickTime = System.currentTimeMillis();
                    new ClickStatistic.Builder().setEventName("vip_pay_click").build().send();
                    startPayment();
                }
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明化状态栏
        StatusBarUtil.i(this);
        StatusBarUtil.g(this, 0);
        // The caller's source extra is reused for the exposure event.
        source = getIntent().getStringExtra("source");
        new ExposureStatistic.Builder().setSource(source).setEventName("vip_page_exposure").build().send();
        // Views must be bound before the requests below, since their callbacks write into the
        // RecyclerViews and bannerView.
        initView();
        requestVipPrices();
        requestPayTypes();
        loadTopBanner();
        loadVipImage();

    }

    @Override
    public void onDestroy() {
        // Resets the pay lock and wallet choice, and cancels the countdown so its ticks stop
        // updating the adapter after the screen is gone.
        lastClickTime = 0;
        payOrder = 1;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each resume re-arms the pay button.
        lastClickTime = 0;
        super.onResume();
    }

    /**
     * Like finishToVipHome but starts the VIP home screen before finishing, using the runtime
     * class name as the source.
     */
    private void navigateToVipHome() {
        CheckVipUtil.setVip("yes");
        VipEventModel.getInstance().vipStatus.setValue("yes");
        Intent intent = new Intent(this, ARouterUtil.resolveClass("/app/page/VipHomeActivity"));
        intent.putExtra("source", getClass().getSimpleName());
        startActivity(intent);//调用ARouter 跳转到会员主页
        finish();
    }

    /**
     * Local fallback when the pay-way request fails: builds Alipay and WeChat rows and puts the
     * installed wallet first, preferring Alipay. Example: with Alipay missing and WeChat installed
     * the list is [WeChat, Alipay] with payOrder 2; with neither installed it is [Alipay, WeChat]
     * with payOrder 1.
     */
    private void buildPayWays() {
        payWayList.clear();
        //支付宝
        VipPayTypeBean.PayWayListBean aliPay = new VipPayTypeBean.PayWayListBean();
        aliPay.setIcon(R.drawable.ali_pay);
        aliPay.setPayOrder(1);
        aliPay.setPageType(pageType);
        aliPay.setItemType(2);
        //微信支付
        VipPayTypeBean.PayWayListBean weChat = new VipPayTypeBean.PayWayListBean();
        weChat.setIcon(R.drawable.we_chat_pay);
        weChat.setPayOrder(2);
        weChat.setPageType(pageType);
        weChat.setItemType(2);
        //判断是否安装
        if (VipToolUtils.isAlipayInstalled(this)) {
            aliPay.isCheck = true;
            weChat.isCheck = false;
            payOrder = 1;
            payWayList.add(aliPay);
            payWayList.add(weChat);
        } else if (VipToolUtils.isWeChatInstalled(this)) {
            aliPay.isCheck = false;
            weChat.isCheck = true;
            payOrder = 2;
            payWayList.add(weChat);
            payWayList.add(aliPay);
        } else {
            aliPay.isCheck = true;
            weChat.isCheck = false;
            payOrder = 1;
            payWayList.add(aliPay);
            payWayList.add(weChat);
        }
        initPayTypeView();
    }



    private void requestPayTypes() {
        VipDataRepository.getInstance().requestPayWays(new GeneralCallback<VipPayTypeBean>() {
            @Override
            public void onSuccess(VipPayTypeBean vipPayTypeBean) {
                Log.d("getPayWay", new Gson().toJson(vipPayTypeBean));
                // The bean gets item type 2 here, and applyPayTypes also stamps type 2 on each
                // row.
                vipPayTypeBean.setItemType(2);
                applyPayTypes(vipPayTypeBean);
            }

            @Override
            public void onFail(int code, String msg) {
                //构建和判断支付方式
                buildPayWays();
            }
        });

    }

    private void requestVipPrices() {
        // Prices are requested for the stored user guid.
        String guid = UserInfoUtil.getGuid();
        Log.d("getVipPriceguid", guid);
        VipDataRepository.getInstance().requestVipPrice(guid, new GeneralCallback<VipPriceBean>() {
            @Override
            public void onSuccess(VipPriceBean vipPriceBean) {
                vipPriceBean.setItemType(1);
                Log.d("getVipPrice", new Gson().toJson(vipPriceBean));
                // Keeps the last index whose period is -1 as the countdown target. Example:
                // periods [12, -1, 1] give position 1; with no -1 the previous value, initially 0,
                // is kept.
                for (int i = 0; i < vipPriceBean.getList().size(); i++) {
                    if (vipPriceBean.getList().get(i).getPeriod() == -1) {
                        position = i;
                    }
                }

                applyPriceList(vipPriceBean);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d("getVipPrice", msg);
            }
        });

    }

    /**
     * Public entry that refreshes the expiry text through loadVipInfo.
     */
    public void refreshVipInfo() {
        loadVipInfo();
    }

    private void loadVipInfo() {
        VipDataRepository.getInstance().requestVipInfo(UserInfoUtil.getGuid(), new GeneralCallback<VipInfoBean>() {
            @Override
            public void onSuccess(VipInfoBean vipInfoBean) {
                if (vipInfoBean != null) {
                    // An expiry of -1 is shown as a permanent membership and no date is stored;
                    // any other timestamp is formatted and saved with CheckVipUtil.setVipDate.
                    if (vipInfoBean.getExpiryTs() == -1) {
                        expiryTime = "永久会员";
                    } else {
                        expiryTime = VipToolUtils.formatDate(vipInfoBean.getExpiryTs());
                        CheckVipUtil.setVipDate(expiryTime);
                    }
                } else {
                    ToastUtil.show(VipActivity.this, "数据异常");
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    /**
     * Uses the server payment list, checks its first row, and sets each row's icon from its
     * payOrder (1 gives the Alipay icon, anything else the WeChat icon). The list is indexed at 0,
     * so it assumes at least one row.
     */
    private void applyPayTypes(VipPayTypeBean vipPayTypeBean) {
        payWayList.clear();
        payWayList = vipPayTypeBean.getPayWayList();
        payWayList.get(0).setCheck(true);
        for (int i = 0; i < payWayList.size(); i++) {
            // payOrder is overwritten on every pass, but initPayTypeView then resets it to the
            // first row's value. Example: orders [2, 1] leave 1 after the loop and 2 after
            // initPayTypeView.
            payOrder = payWayList.get(i).getPayOrder();
            if (payOrder == 1) {
                payWayList.get(i).setIcon(R.drawable.ali_pay);
            } else {
                payWayList.get(i).setIcon(R.drawable.we_chat_pay);
            }
            payWayList.get(i).setItemType(2);
            payWayList.get(i).setPageType(pageType);
        }
        initPayTypeView();
    }

    /**
     * Builds the failure dialog from the wallet, the constant 1 and the selected price; its cancel
     * callback runs finishToVipHome and then dismisses the dialog.
     */
    private void showPayFailDialog(int payOrder) {
        failDialog = VipPayFailDialog.newInstance(payOrder, 1, showPriceList);
        failDialog.setFailCallback(new VipPayFailDialog.PayCallback() {
            @Override
            public void onPayCancel() {
                finishToVipHome();
                failDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onPaySuccess() {

            }
        });
        // commitAllowingStateLoss lets the dialog be added even if the payment callback arrives
        // after the activity saved its state.
        getSupportFragmentManager().beginTransaction().add(failDialog, VipPayFailDialog.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Binds the price list horizontally with the first item selected, keeps showPriceList in step
     * with single-selection clicks, and starts the countdown; an empty list leaves the views
     * untouched.
     */
    private void applyPriceList(VipPriceBean vipPriceBean) {
        showPriceLists.clear();//防止重复加载数据
        showPriceLists = vipPriceBean.getList();
        if (showPriceLists.size() > 0) {
            Log.d("initVipPriceData", "" + showPriceLists.size());
            showPriceList = showPriceLists.get(0);
            showPriceLists.get(0).setCheck(true);    //初始选中为第一个
            for (int i = 0; i < showPriceLists.size(); i++) {
                showPriceLists.get(i).setItemType(1);//设置viewType的类型
            }
            Log.d("ItemType", showPriceLists.get(0).getItemType() + "");
            priceAdapter = new PriceAdapter(this, showPriceLists);//设置数据
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);//ListView水平排列
            rv_item_price.setLayoutManager(manager);//设置lv效果，一般为LinearLayoutManager
            rv_item_price.setAdapter(priceAdapter);
            Log.d("initVipPriceData", showPriceLists.get(0).getItemType() + "");
            //设置item点击后的回调
            priceAdapter.setItemClickListener(new PriceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    int priceSize = showPriceLists.size();
                    for (int i = 0; i < priceSize; i++) {
                        showPriceLists.get(i).setCheck(false);
                    }//单击后的position位置为true
                    showPriceLists.get(position).setCheck(true);
                    showPriceList = showPriceLists.get(position);
                    Log.d("setOnItemClickListener", showPriceList.toString());
                    priceAdapter.notifyDataSetChanged();//刷新列表
                }
            });
            // 43200000 ms is 12 hours, ticking every 1000 ms; each tick writes the remaining
            // seconds, formatted by VipToolUtils, into the discount text of the item at position
            // and redraws the list. Example: 3600000 ms left becomes 3600 seconds.
            countDownTimer = new CountDownTimer(43200000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showPriceLists.get(position).setDiscountClerk(VipToolUtils.formatDuration(millisUntilFinished / 1000));
                    priceAdapter.notifyDataSetChanged();//刷新列表
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();

        }
    }

    /**
     * Hands the server's order string to the Alipay helper; success goes to paymentSuccessful,
     * failure to the dialog for the current payOrder, and cancel to the cancel toast.
     */
    private void handleAliPay(VipAliPayBean aliPayBean) {
        AliPayHelper.newInstance().pay(aliPayBean.getOrderInfo(), this, new AliPayHelper.AliPayCallBack() {
            @Override
            public void onSuccess() {
                paymentSuccessful();
            }

            @Override
            public void onFailure() {
                showPayFailDialog(payOrder);
            }

            @Override
            public void cancel() {
                paymentCancelled();
            }
        });
    }


    private void handleWeChatPay(VipWeChatPayBean weChatPayBean) {
        // Copies each signed field of the server response into PayParams for the WeChat call.
        PayParams params = new PayParams();
        params.setNonceStr(weChatPayBean.getNoncestr());
        params.setPackageValue(weChatPayBean.getPackageX());
        params.setPartnerId(weChatPayBean.getPartnerid());
        params.setSign(weChatPayBean.getSign());
        params.setTimeStamp(weChatPayBean.getTimestamp());
        params.setPrepayId(weChatPayBean.getPrepayid());
        params.setAppId(weChatPayBean.getAppid());
        // The helper is initialised with the response's app id only when it has none yet, so an
        // app id already set is kept.
        if (TextUtils.isEmpty(WXPayHelper.getInstance().getAppId())) {
            WXPayHelper.getInstance().init(this, weChatPayBean.getAppid());
        }
        WXPayHelper.getInstance().getWxPay().pay(params, new WXPay.PayCallBack() {
            @Override
            public void onSuccess() {
                paymentSuccessful();
            }

            @Override
            public void onFailure(String message) {
                showPayFailDialog(payOrder);
            }

            @Override
            public void cancel() {
                paymentCancelled();
            }
        });
    }
    private void showAgreement() {
        // Opens the membership agreement in WebActivity with the localized title and the
        // configured URL.
        Params params = new Params();
        params.setTitle(getString(R.string.vip_protocol));
        params.setUrl(com.alvania.book.api.Constant.vipTreatyUrl);
        JumpManager.startPage(this, ARouterUtil.resolveClass("/app/page/WebActivity"), params);
    }

    public void goToBindPhone() {

    }
}
