package com.zallario.pack;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.system.ToastManager;
import com.base.config.multiapps.MultiConfigManager;
import com.base.statistic.stats_own.StatisticsManager;
import com.bun.miitmdid.core.JLibrary;
import com.garvira.push.NPushManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zallario.pack.ads.AdInvoker;
import com.zallario.pack.bean.WindControlBean;
import com.zallario.pack.server.AppStartTaskService;
import com.zallario.pack.server.InitializeService;
import com.zallario.pack.utils.MyActivityLifecycleCallbacks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The shell's Application: fills the app values of Constant, sets up the own statistics,
 * registers the page statistics, loads the route table, registers push and the ad vendors and
 * starts InitializeService, which runs the slower steps below off the main thread.
 */
public abstract class ShelfApp extends Application {
    public static final String TAG = "ShelfApp";

    /** The route tables arouter-compiler generates: this app's module ("app") and ARouter's own. */
    public static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};

    private static ShelfApp instance;

    /** The last risk-control rule the server gave (riskControl). */
    public WindControlBean windControl;

    public static ShelfApp getInstance() {
        return instance;
    }

    /** The MSA OAID SDK needs its entry before the first InitSdk (MiitHelper). */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JLibrary.InitEntry(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Constant.packageName = getPackageName();
        Constant.appType = getAppType();
        try {
            Constant.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Constant.channel = info.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
        StatisticsManager.init(this, getAppType(), Constant.channel);
        MultiConfigManager.config.appScheme = getAppType();
        MultiConfigManager.config.packageName = getPackageName();
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        initRouter();
        NPushManager.getInstance().init(this, new NPushManager.InitConfig.Builder().badgeCount(1)
                .scheme(MultiConfigManager.config.appScheme).mainRoute("/app/page/MainActivity").build());
        initAds();
        InitializeService.start(this);
    }

    /** The ad vendors (AdInvoker hands them to the ad framework, which starts each SDK). */
    private void initAds() {
        ArrayMap<String, String> positions = new ArrayMap<>();
        ArrayMap<String, String> tokens = new ArrayMap<>();
        for (String[] slot : Constant.adSlots) {
            positions.put(slot[0], slot[1]);
            tokens.put(slot[2], slot[3]);
        }
        AdInvoker.initAdVendorList(this, Arrays.asList(AdInvoker.createGdtVendor(Constant.gdtAppId),
                AdInvoker.createKsVendor(Constant.ksAppId), AdInvoker.createTtVendor(Constant.ttAppId),
                AdInvoker.createBoringVendor(Constant.boringAppId, positions, tokens)));
    }

    /**
     * ARouter.init finds the generated route tables by scanning the APK's dex files, unless the
     * arouter-register build plugin has compiled them in. This build has no such plugin, so each
     * table's groups are added here through LogisticsCenter before init (init then finds its own
     * interceptor service among them).
     */
    private void initRouter() {
        for (String root : ROUTE_ROOTS) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(root).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Log.e(TAG, "route table " + root + " not loaded", e);
            }
        }
        ARouter.init(this);
    }

    public abstract String getAppType();

    /** The host of the agreement pages (Constant.getUserProtectUrl). */
    public abstract String getPrivacyHost();

    /** Work of the app itself that InitializeService runs last, off the main thread. */
    public abstract void asyncAppInit();

    /** Umeng analytics, with the app key and channel of the manifest's meta-data. */
    public void startMobclickAgent() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    /** TalkingData, with the app id and channel of the manifest's meta-data. */
    public void initTCAgent() {
        TCAgent.init(this);
    }

    /** The OAID and the udif, each in AppStartTaskService. */
    public void submitStartTask() {
        AppStartTaskService.startUniqueTask(this);
        AppStartTaskService.startUdifTask(this);
    }

    public void initImageLoader() {
        ImageLoader.getInstance().init(this);
    }

    /**
     * Asks the server for this device's risk-control rule (the permission config) and applies it:
     * a rule with a control type shows its value to the user.
     */
    public void riskControl() {
        com.base.common.Constant.UrlPair url = com.base.common.Constant.SERVER_URLS.PERMISSION_URL;
        HttpRequestManager.post(url.fileName).setBaseUrl(url.directory).setParams(RequestParamsManager.commonParams)
                .request(new ACallback<WindControlBean>() {
                    @Override
                    public void onSuccess(WindControlBean data) {
                        windControl = data;
                        if (data != null && data.getControlType() != 0 && data.getControlValue() != null) {
                            ToastManager.showToast(ShelfApp.this, data.getControlValue());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.d(TAG, "riskControl failed: " + errCode + " " + errMsg);
                    }
                });
    }
}
