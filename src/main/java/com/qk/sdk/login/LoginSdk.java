/*
 * A process-wide singleton that ties the login SDK together. init stores the application context
 * and an AppConfig, starts the startup tasks, then asks the server for app features; on success it
 * picks one-click or phone login. requestLogin, touristBind, userInfoEdit, userInfoQuery and
 * tokenVerify hand off to implementations created on first use, while touristLogin and logout call
 * their services directly. Other code reads the shared fields, and BaseRequest dereferences
 * appConfig, so init must run before any request is built.
 */
package com.qk.sdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.alpha.core.base.GeneralCallback;
import com.base.clog.Logger;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.Md5Utils;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.bean.request.AppFeatureRequest;
import com.qk.sdk.login.bean.request.LogoutRequest;
import com.qk.sdk.login.bean.result.AppFeatureConfig;
import com.qk.sdk.login.internal.BindInterface;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.internal.one.JGLoginImpl;
import com.qk.sdk.login.internal.phone.bind.PhoneBindImpl;
import com.qk.sdk.login.internal.phone.login.PhoneLoginImpl;
import com.qk.sdk.login.internal.tourist.TouristLoginImpl;
import com.qk.sdk.login.network.ConfigService;
import com.qk.sdk.login.network.LoginService;
import com.qk.sdk.login.secure.UniqueGenerator;
import com.qk.sdk.login.task.AppStartTaskService;
import com.qk.sdk.login.user.UserInfoImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginSdk {

    public static final String TAG = LoginSdk.class.getName();

    /**
     * sdk初始化上下文
     */
    public Context context;

    public LoginInterface mLoginInterface;
    public UserInfoInterface mUserEditInterface;
    public BindInterface mBindInterface;

    /**
     * Set by init. BaseRequest dereferences it in its constructor, so building a request before
     * init throws a NullPointerException.
     */
    public volatile AppConfig appConfig;

    /**
     * Starts as the no-argument default, so requestLogin has a config even before the feature
     * request answers. The server's values replace it only when that request succeeds.
     */
    public volatile SupportFeatureConfig featureConfig = new SupportFeatureConfig();

    /**
     * 监听 登录页 && 账号修改页
     */
    public QkSdkEventListener mCurrentPageListener;

    /**
     * 登录页面ui
     */
    public volatile LoginUiConfig loginUiConfig;

    /**
     * Set to true when the feature request succeeds, and also by requestLogin when it falls back
     * to the default login. A true value therefore does not show that the server config arrived.
     */
    public volatile boolean isInitSuccess;

    /**
     * Holder-class idiom: the JVM creates the instance once, on first call, even when several
     * threads make that first call together.
     */
    public static LoginSdk getInstance() {
        return LoginSdk.Holder.sInstance;
    }

    private static final class Holder {
        /**
         * The singleton holds a Context; init stores the application context rather than an
         * Activity.
         */
        @SuppressLint("StaticFieldLeak")
        public final static LoginSdk sInstance = new LoginSdk();
    }

    private LoginSdk() {

    }

    /**
     * requestLogin also overwrites this listener on each call, so the most recent setter wins.
     */
    public void bindNewEventListener(QkSdkEventListener mCurrentPageListener) {
        this.mCurrentPageListener = mCurrentPageListener;
    }

    /**
     * 验证App当前支持的功能
     */
    private void verifyAppSupportFeature(Context context, SupportFeatureConfig config) {

        // Extra login methods are switched off whatever the server sent, and only the one-click
        // flag decides which login implementation is built.
        featureConfig.extraLoginEnabled = false;
        if (config.oneClickLoginSupported) {
            mLoginInterface = new JGLoginImpl(config);
        } else {
            mLoginInterface = new PhoneLoginImpl(config);
        }
        // Each successful feature response builds and initializes a fresh implementation,
        // replacing any default that requestLogin installed.
        mLoginInterface.init(context);
    }

    public void init(Context context, String appId, String appKey) {
        // The raw context is still used below for the signature MD5 and package name; only the
        // stored copy is the application context.
        this.context = context.getApplicationContext();
        appConfig = new AppConfig.Builder()
                .appId(appId).configId(appKey)
                .signatureMd5(Md5Utils.getSignatureMd5(context))
                .packageName(context.getPackageName()).build();
        // The cast relies on getApplicationContext returning the app's Application object.
        UniqueGenerator.getInstance().init((Application) context.getApplicationContext());
        //执行初始化与流程
        AppStartTaskService.start(context);

        // This call is asynchronous: init returns before either callback runs, so mLoginInterface
        // stays null until onSuccess. A failure only writes a log line and leaves featureConfig at
        // its default.
        ConfigService.requestAppFeature(new AppFeatureRequest(), new GeneralCallback<AppFeatureConfig>() {
            @Override
            public void onFail(int code, String errMsg) {
                Logger.log(TAG, "login sdk init failed,code is " + code + " errMsg is " + errMsg);
            }

            @Override
            public void onSuccess(AppFeatureConfig data) {
                isInitSuccess = true;
                featureConfig = new SupportFeatureConfig(data);
                // This passes the context given to init, not the stored application context.
                verifyAppSupportFeature(context, featureConfig);
                Logger.log(TAG, "login sdk init success");
            }
        });
    }

    /**
     * 登录功能入口
     *
     * @param activity           activity
     * @param callback           LoginResultCallback
     * @param loginUiConfig      登录页面相关
     * @param mCurrentPageListener 登录页面监听事件
     */
    public void requestLogin(Activity activity, LoginUiConfig loginUiConfig, final LoginResultCallback callback, QkSdkEventListener mCurrentPageListener) {
        // Covers a login requested before the feature request has succeeded, or after it failed.
        // It uses phone login built on whatever featureConfig currently holds.
        if (mLoginInterface == null) {
            Logger.log(TAG, "not init yet,load default");
            isInitSuccess = true;
            mLoginInterface = new PhoneLoginImpl(featureConfig);
        }
        // Both are stored on the singleton before login starts, so each call replaces the previous
        // UI config and page listener.
        this.loginUiConfig = loginUiConfig;
        this.mCurrentPageListener = mCurrentPageListener;
        mLoginInterface.login(activity, callback);
    }

    /**
     * 游客登录
     */
    public void touristLogin(final LoginResultCallback callback) {

        TouristLoginImpl touristLogin = new TouristLoginImpl();
        // No activity is passed. The wrapper reports success or failure to stats under the
        // tourist_login event before forwarding to the caller, so callback must be non-null.
        touristLogin.login(null, new LoginResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                SdkStatsSender.sendFailure("tourist_login", "auto", msg);
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, LoginSdkUserInfo loginSdkUserInfo) {
                SdkStatsSender.sendSuccess("tourist_login", "auto");

                callback.onSuccess(code, loginSdkUserInfo);
            }
        });
    }

    /**
     * 账号绑定
     */
    public void touristBind(Activity activity, LoginSdkUserInfo loginSdkUserInfo, LoginUiConfig loginUiConfig, final BindResultCallback callback) {
        // The bind implementation is created on first use and reused by later calls.
        if (mBindInterface == null) {
            synchronized (LoginSdk.class) {
                mBindInterface = new PhoneBindImpl();
            }
        }
        mBindInterface.bind(activity, loginSdkUserInfo, loginUiConfig, callback);
    }

    /**
     * 账号修改
     */
    public void userInfoEdit(Activity activityContext, LoginSdkUserInfo loginSdkUserInfo, LoginUiConfig loginUiConfig, final UserInfoCallback callback) {
        // userInfoEdit, userInfoQuery and tokenVerify share one UserInfoImpl, built by whichever
        // of them runs first.
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        mUserEditInterface.userInfoEdit(activityContext, loginSdkUserInfo, loginUiConfig, callback);
    }

    /**
     * 查询用户信息
     */
    public void userInfoQuery(LoginSdkUserInfo loginSdkUserInfo, final UserInfoCallback callback) {
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        mUserEditInterface.userInfoQuery(loginSdkUserInfo, callback);
    }

    /**
     * 退出登录
     */
    public void logout(LoginSdkUserInfo account, final LogoutResultCallback callback) {
        // account must be non-null, since its guid and token are read here to build the request.
        LoginService.logout(new LogoutRequest(account.getGuid(), account.getToken()), new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

                if (callback != null) {
                    // The result codes are fixed: 8000 when the server call succeeds, 8001 when it
                    // fails. The 8001 message still reads logout success, with the server error
                    // appended.
                    callback.onLogoutResult(8000, "logout success");
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                if (callback != null) {
                    callback.onLogoutResult(8001, "logout success,error message is " + errMsg);
                }
            }
        });
    }

    /**
     * token校验
     */
    public void tokenVerify(LoginSdkUserInfo loginSdkUserInfo, final TokenVerifyCallback callback) {
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        mUserEditInterface.tokenVerify(loginSdkUserInfo, callback);
    }

    /**
     * 微信绑定
     */
    public void updateWeChatBind(Activity activity, @NonNull LoginSdkUserInfo account) {

    }
}
