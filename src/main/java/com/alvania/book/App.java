/*
 * Base Application for the app, meant to be subclassed, since getAppType is left abstract.
 * onCreate first records whether the current process is the app's main process, then initializes
 * process-level helpers, the assets zip manager and the LitePal database. asyncAppInit sets up the
 * login SDK and the global pull-to-refresh header and footer. The login step performs a guest
 * login only when no user is stored, and saves the returned user. The application also acts as a
 * ViewModelStoreOwner, so ViewModels can be scoped to the whole process rather than to one screen.
 */
package com.alvania.book;

import android.app.ActivityManager;
import android.app.Application;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.tools.system.ToastManager;
import com.common.unzip.AssetsZipManager;
import com.alvania.book.api.Constant;
import com.alpha.core.base.ProcessInit;
import com.alvania.book.sp.UserInfoUtil;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.QkLoginInterface;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.zallario.pack.ShelfApp;

import java.util.List;

import org.litepal.LitePal;

public abstract class App extends ShelfApp implements ViewModelStoreOwner{
    public static final String TAG = "App";

    /**
     * True only when this process's name equals the package name. It stays false if the process is
     * not found in the running list, if its name is empty, or if the lookup throws.
     */
    public boolean isMainProcess;

    /**
     * Created on first request in getViewModelStore and then reused, so every caller shares one
     * store for the life of the process.
     */
    public ViewModelStore viewModelStore;

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs in every process of the app, and the initialization below does not branch
        // on isMainProcess, so it runs in each process.
        checkMainProcess(this);
        ProcessInit.init(this);
        AssetsZipManager.getInstance().init(this);
        LitePal.initialize(this);
    }

    /**
     * Finds this process by matching its pid against the running-process list and compares that
     * entry's name with the package name. A null list or any exception leaves isMainProcess
     * unchanged.
     */
    private void checkMainProcess(App application) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            if (runningAppProcessInfos != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcessInfos) {
                    if (pid == runningAppProcess.pid) {
                        // Entries with an empty name are skipped, so they cannot set the flag.
                        if (!TextUtils.isEmpty(runningAppProcess.processName)) {
                            isMainProcess = application.getPackageName().equals(runningAppProcess.processName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public abstract String getAppType();

    @Override
    public void asyncAppInit() {
        // Login setup runs before the refresh-layout defaults, and both happen here rather than in
        // onCreate.
        initLogin(this);
        initRefreshLayout();
    }

    @Override
    public String getPrivacyHost() {
        // The privacy host is simply the API domain suffix constant.
        return Constant.domainSuffix;
    }

    /**
     * Registers global creators for SmartRefreshLayout, so layouts that don't set their own header
     * or footer get a MaterialHeader and a ClassicsFooter with 20-unit drawables.
     */
    private void initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    /**
     * Registers the SDK with the app key and secret, then performs a guest login only when no user
     * info is stored. A successful login saves the user, so later launches skip the guest login.
     */
    private void initLogin(Application application) {
        QkLoginInterface.init(application, Constant.appKey, Constant.appSecret);
        LoginSdkUserInfo loginSdkUserInfo = UserInfoUtil.getUserInfo();
        if (loginSdkUserInfo == null) {
            QkLoginInterface.touristLogin(new LoginResultCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.d(TAG, "error code is" + code + ",msg is " + msg);
                    // Code 1003 shows a fixed network-error toast. Any other failure code shows
                    // the SDK's own message.
                    if (code == 1003) {
                        ToastManager.showToast(application, "网络异常");
                    } else {
                        ToastManager.showToast(application, msg);
                    }
                }

                @Override
                public void onSuccess(int code, LoginSdkUserInfo userInfo) {
                    Log.d(TAG, "login success! guid = " + userInfo.getGuid());
                    UserInfoUtil.setUserInfo(userInfo);
                }
            });
        }
    }
}
