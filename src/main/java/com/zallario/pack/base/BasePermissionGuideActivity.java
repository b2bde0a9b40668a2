/*
 * Transparent screen that asks for Constant.requiredPermissions and then closes itself. Each
 * onResume finishes at once if the permissions are held, and otherwise requests them with code
 * 4096. When that request's result shows them all granted, the IMEI and the value of
 * ParamsUtil.getPhoneNumber are put into the shared request parameters.
 */
package com.zallario.pack.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alpha.core.base.BaseAppCompatActivity;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.zallario.pack.Constant;
import com.zallario.pack.R;

public class BasePermissionGuideActivity extends BaseAppCompatActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_guid;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.background_transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 4096 request issued in onResume is acted on, and the permissions are rechecked
        // rather than read from grantResults.
        if (requestCode == 4096) {
            if (Constant.hasPermissions(this, Constant.requiredPermissions)) {
                RequestParamsManager.commonParams.put("imei", ParamsUtil.getImei(this));
                RequestParamsManager.commonParams.put("imsi", ParamsUtil.getPhoneNumber(this));
            }
        }
        // Runs for every result, granted or not, so a denial also closes the screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Constant.hasPermissions(this, Constant.requiredPermissions)) {
            finish();
        } else {
            Constant.requestPermissions(this, Constant.requiredPermissions, 4096);
        }
    }
}
