/*
 * Exercises the login SDK through its public calls and its pages against the stub server's login
 * API. The tests cover tourist login at app start, binding a phone to a tourist, phone login,
 * profile edit and query, token check, logout, one-click login and avatar upload. setUp clears the
 * static user and preference caches and the default preferences, then reinitialises the SDK and
 * waits until it has a login interface again. SDK pages are started from a plain host activity;
 * the tests read the started intent from the shadow and build the page themselves. Each
 * asynchronous result is stored in an AtomicReference and polled with ServerWait.until.
 */
package com.qk.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvania.book.business.ServerWait;
import com.alvania.book.sp.UserInfoUtil;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.internal.one.JGLoginImpl;
import com.qk.sdk.login.internal.phone.bind.BindInputFragment;
import com.qk.sdk.login.internal.phone.bind.PhoneBindActivity;
import com.qk.sdk.login.internal.phone.login.PhoneLoginActivity;
import com.qk.sdk.login.user.UserInfoEditActivity;
import com.qk.sdk.login.viewmodel.UserInfoEditViewModel;
import com.zallario.pack.ShelfApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.LoginApi;
import stubserver.StubServer;

/** The login SDK from the app's start (tourist login) and as an app would call LoginSdk. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {
    private StubServer server;
    private Application app;
    private Activity host;
    /**
     * Kept as a controller rather than only the activity so a test can recreate the bind page.
     */
    private ActivityController<PhoneBindActivity> bindPage;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // These static caches outlive a test's application, so a user kept by an earlier test
        // would otherwise be reused.
        UserInfoUtil.userInfo = null;
        UserInfoUtil.preferences = null;
        UserInfoUtil.editor = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        LoginApi.oneClickLogin = false;
        // Cleared first so the wait below sees the interface set by this init, not one left over
        // from an earlier test.
        LoginSdk.getInstance().mLoginInterface = null;
        QkLoginInterface.init(app, "book", "book-config");
        ServerWait.until(() -> LoginSdk.getInstance().mLoginInterface != null);
        // Host activity the SDK starts its pages from; the shadow records each started intent.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // One-click login is a static switch on the stub API, so it is turned off again for the
        // next test.
        LoginApi.oneClickLogin = false;
        StubServer.start();
    }

    /**
     * Logs in as a tourist and blocks until success; onFailure leaves the reference null, so a
     * failed login keeps the wait polling.
     */
    private LoginSdkUserInfo tourist() {
        AtomicReference<LoginSdkUserInfo> user = new AtomicReference<>();
        LoginSdk.getInstance().touristLogin(new LoginResultCallback() {
            public void onFailure(int code, String msg) {
            }

            public void onSuccess(int code, LoginSdkUserInfo info) {
                user.set(info);
            }
        });
        ServerWait.until(() -> user.get() != null);
        return user.get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * The target view may belong to a fragment that is still being added, so the tap waits for it
     * to exist first.
     */
    private static void tap(Activity page, int id) {
        ServerWait.until(() -> page.findViewById(id) != null);
        page.findViewById(id).performClick();
    }

    @Test
    public void startLoginKeepsTheTouristAndLaterStartsSendNoRequest() {
        ShelfApp.getInstance().asyncAppInit();
        ServerWait.until(() -> UserInfoUtil.getUserInfo() != null);
        // The first start's tourist must hold the same token the stub server issued for its guid.
        String guid = UserInfoUtil.getUserInfo().getGuid();
        assertEquals(LoginApi.USERS.get(guid).token, UserInfoUtil.getUserInfo().getToken());
        int requests = server.received("/open-platform-user/user/login/visitor").size();

        // A second start must send the login-way request again but no new visitor request, because
        // the kept tourist is reused.
        ShelfApp.getInstance().asyncAppInit();
        ServerWait.until(() -> server.received("/open-platform-user/user/login/way").size() >= 2);
        assertEquals(requests, server.received("/open-platform-user/user/login/visitor").size());
    }

    @Test
    public void startLoginWithoutServerShowsTheNetworkToast() {
        // With the server setting aimed at a loopback address instead of the stub, the start must
        // end in the network toast, which the test polls for.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:9");
        ShelfApp.getInstance().asyncAppInit();
        ServerWait.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The callbacks store either code and message or code and user in an Object[], so tests can
     * check both outcomes through one reference.
     */
    private Activity openBind(LoginSdkUserInfo user, AtomicReference<Object[]> result) {
        LoginSdk.getInstance().touristBind(host, user, new LoginUiConfig(), new BindResultCallback() {
            public void onFailure(int code, String msg) {
                result.set(new Object[]{code, msg});
            }

            public void onSuccess(int code, LoginSdkUserInfo info) {
                result.set(new Object[]{code, info});
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        // touristBind only starts the page, so the test builds PhoneBindActivity from the intent
        // the host recorded.
        bindPage = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup();
        return bindPage.get();
    }

    @Test
    public void bindPageRecreatedOnTheCodeStepStaysOnIt() {
        Activity page = openBind(tourist(), new AtomicReference<>());
        type(page, R.id.lo_et_input_phone, "13800138000");
        tap(page, R.id.tv_captcha_login);
        // The submit button appears only after the code was requested, which marks the code-entry
        // step.
        ServerWait.until(() -> page.findViewById(R.id.tv_submit) != null);
        // After recreation, the fragment container must still hold the bind input fragment instead
        // of going back to an earlier step.
        bindPage.recreate();
        assertTrue(bindPage.get().getSupportFragmentManager().findFragmentById(R.id.lo_fragment_container) instanceof BindInputFragment);
    }

    @Test
    public void touristBindsAPhoneWithTheSentCodeAfterAWrongOne() {
        AtomicReference<Object[]> result = new AtomicReference<>();
        LoginSdkUserInfo user = tourist();
        Activity page = openBind(user, result);
        type(page, R.id.lo_et_input_phone, "13800138000");
        tap(page, R.id.tv_captcha_login);
        ServerWait.until(() -> page.findViewById(R.id.tv_submit) != null);

        // Prefixing "x" makes the code differ from the one the stub sent, so the server rejects it
        // with 7001.
        type(page, R.id.lo_et_input_code, "x" + LoginApi.lastSentCode);
        tap(page, R.id.tv_submit);
        ServerWait.until(() -> result.get() != null);
        assertEquals(7001, result.get()[0]);
        assertEquals("验证码错误", result.get()[1]);

        // Cleared so the next wait sees only the callback of the second submit.
        result.set(null);
        type(page, R.id.lo_et_input_code, LoginApi.lastSentCode);
        tap(page, R.id.tv_submit);
        ServerWait.until(() -> result.get() != null);
        assertEquals(7000, result.get()[0]);
        assertEquals("13800138000", ((LoginSdkUserInfo) result.get()[1]).getPhone());
        // The stub server's record for this tourist must now carry the bound phone, not just the
        // callback's copy.
        assertEquals("13800138000", LoginApi.USERS.get(user.getGuid()).phone);
    }

    @Test
    public void malformedPhoneIsRefusedWithoutARequest() {
        Activity page = openBind(tourist(), new AtomicReference<>());
        // Only seven digits, so the page must refuse it locally with a toast.
        type(page, R.id.lo_et_input_phone, "1380013");
        tap(page, R.id.tv_captcha_login);
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        // No verify-code request may carry the refused number.
        assertTrue(server.received("/open-platform-user/message/verify/code").stream()
                .noneMatch(r -> "1380013".equals(r.param("phone"))));
    }

    @Test
    public void phoneLoginThenUserInfoEditQueryTokenAndLogout() {
        AtomicReference<LoginSdkUserInfo> user = new AtomicReference<>();
        LoginSdk.getInstance().requestLogin(host, new LoginUiConfig(), new LoginResultCallback() {
            public void onFailure(int code, String msg) {
            }

            public void onSuccess(int code, LoginSdkUserInfo info) {
                user.set(info);
            }
        }, null);
        // requestLogin only starts the login page, so the test builds it from the host's recorded
        // intent.
        Activity login = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_assignment)).setChecked(true);
        type(login, R.id.lo_et_input_phone, "13900139000");
        tap(login, R.id.tv_captcha_login);
        ServerWait.until(() -> login.findViewById(R.id.tv_submit) != null);
        type(login, R.id.lo_et_input_code, LoginApi.lastSentCode);
        tap(login, R.id.tv_submit);
        ServerWait.until(() -> user.get() != null);
        assertEquals("13900139000", user.get().getPhone());

        AtomicReference<Object[]> info = new AtomicReference<>();
        UserInfoCallback infoCallback = new UserInfoCallback() {
            public void onFailure(int code, String msg) {
                info.set(new Object[]{code, msg});
            }

            public void onSuccess(int code, LoginSdkUserInfo data) {
                info.set(new Object[]{code, data});
            }
        };
        LoginSdk.getInstance().userInfoEdit(host, user.get(), new LoginUiConfig(), infoCallback);
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        type(edit, R.id.lo_et_nickname, "小明");
        tap(edit, R.id.tv_save);
        ServerWait.until(() -> info.get() != null);
        // 9000 is the success code the edit callback must report after saving the nickname.
        assertEquals(9000, info.get()[0]);

        info.set(null);
        LoginSdk.getInstance().userInfoQuery(user.get(), infoCallback);
        ServerWait.until(() -> info.get() != null);
        // The query must return the nickname saved by the edit.
        assertEquals("小明", ((LoginSdkUserInfo) info.get()[1]).getNickName());

        AtomicReference<Integer> code = new AtomicReference<>();
        LoginSdk.getInstance().tokenVerify(user.get(), (c, m) -> code.set(c));
        ServerWait.until(() -> code.get() != null);
        assertEquals(9000, (int) code.get());

        code.set(null);
        LoginSdk.getInstance().logout(user.get(), (c, m) -> code.set(c));
        ServerWait.until(() -> code.get() != null);
        // The first logout succeeds with 8000; the second, for the same user, must give 8001.
        assertEquals(8000, (int) code.get());
        code.set(null);
        LoginSdk.getInstance().logout(user.get(), (c, m) -> code.set(c));
        ServerWait.until(() -> code.get() != null);
        assertEquals(8001, (int) code.get());
        // Logging out keeps the guid on the client's user object.
        assertNotNull(user.get().getGuid());
    }

    @Test
    public void oneClickLoginWhenTheServerTurnsItOn() {
        LoginApi.oneClickLogin = true;
        QkLoginInterface.init(app, "book", "book-config");
        // Init is repeated with the server's one-click switch on, and the wait holds until the SDK
        // has swapped its login interface to JGLoginImpl.
        ServerWait.until(() -> LoginSdk.getInstance().mLoginInterface instanceof JGLoginImpl);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // The line number carries a country prefix, which the SDK strips: "+8613700137000" becomes
        // "13700137000".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613700137000");
        AtomicReference<LoginSdkUserInfo> user = new AtomicReference<>();
        LoginSdk.getInstance().requestLogin(host, new LoginUiConfig(), new LoginResultCallback() {
            public void onFailure(int code, String msg) {
            }

            public void onSuccess(int code, LoginSdkUserInfo info) {
                user.set(info);
            }
        }, null);
        ServerWait.until(() -> user.get() != null);
        assertEquals("13700137000", user.get().getPhone());
    }

    @Test
    public void avatarIsUploadedAndSavedOnTheUser() throws Exception {
        LoginSdkUserInfo user = tourist();
        File image = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 400 by 200 PNG, so the upload has a decodable image file.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoEditViewModel viewModel = new UserInfoEditViewModel(app);
        viewModel.updateAvatar(image.getPath(), user);
        // updateAvatar sets the URL on the same user object it was given, so the test polls that
        // object.
        ServerWait.until(() -> user.getAvatarUrl() != null);
        assertEquals(user.getAvatarUrl(), LoginApi.USERS.get(user.getGuid()).avatarUrl);
        assertTrue(user.getAvatarUrl().startsWith("https://img.example/avatar/"));
    }
}
