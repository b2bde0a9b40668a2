/*
 * Entry screen that picks the first-run path or the returning path from a stored agreement flag.
 * On a first run it waits for the permission screen's result before the splash. The splash ad
 * reports that it is done through a main-thread Handler message. next then routes by whether
 * CityUtil has car info, and it is guarded so that it acts only once.
 */
package com.alvania.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.alvania.book.business.guide.NewUserGuideActivity;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.Constant;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.base.arouterconfig.ARouterUtil;
import com.google.gson.Gson;
import com.zallario.pack.ads.AdConstant;
import com.zallario.pack.ads.AdInvoker;
import com.zallario.pack.base.BasePermissionGuideActivity;
import com.zallario.pack.privacy.PrivacyAgreementDialog;

import java.util.Arrays;

/**
 * The app's start: the privacy agreement until the user agrees (then the permission screen), the
 * splash ad, then the new user guide and the choice while none is saved, else the main screen.
 */
public class LauncherActivity extends AppCompatActivity {
    public static final String TAG = "LauncherActivity";
    public static final int REQUEST_PERMISSIONS = 1;

    /**
     * Set by the first next call; later calls return at once, so only one follow-up screen is ever
     * started.
     */
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_activity_launcher);
        // A stored agreement skips both the dialog and the permission screen.
        if (SharedPreferenceUtil.getBoolean2(this, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, false)) {
            showSplash();
            return;
        }
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
        dialog.setAgreeBtnClickListener(new PrivacyAgreementDialog.OnAgreeBtnClickListener() {
            @Override
            public void onAgreeClick() {
                // Saved before the permission screen opens, so a later launch goes straight to the
                // splash even if this one is left early.
                SharedPreferenceUtil.putBoolean2(LauncherActivity.this, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, true);
                startActivityForResult(new Intent(LauncherActivity.this, BasePermissionGuideActivity.class), REQUEST_PERMISSIONS);
            }
        });
        dialog.show(getSupportFragmentManager(), PrivacyAgreementDialog.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the permission screen continues to the splash; only the request
        // code is checked.
        if (requestCode == REQUEST_PERMISSIONS) {
            showSplash();
        }
    }

    /** The splash ad in this screen; the app moves on when it is done, or at once when it can't load. */
    private void showSplash() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what value are ignored.
                if (msg.what == AdConstant.MSG_SPLASH_DONE) {
                    next();
                }
            }
        };
        try {
            AdInvoker.loadSplashAd(R.id.shell_launcher_container, this, handler);
        } catch (Exception e) {
            Log.d(TAG, "no splash ad: " + e);
            next();
        }
    }

    private void next() {
        if (leaving) {
            return;
        }
        leaving = true;
        // No saved car info means a new user, who gets the guide. The shell_guide_images array is
        // passed to it as a JSON string.
        if (CityUtil.getCarInfo() == null) {
            Intent intent = new Intent(this, NewUserGuideActivity.class);
            intent.putExtra(NewUserGuideActivity.NEW_USER_GUIDE_IMG_LIST,
                    new Gson().toJson(Arrays.asList(getResources().getStringArray(R.array.shell_guide_images))));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, ARouterUtil.resolveClass("/app/page/MainActivity")));
        }
        // The launcher finishes after either start, so back does not return to it.
        finish();
    }
}
