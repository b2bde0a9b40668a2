/*
 * Edits the nickname of a user passed in the intent. On save the view model updates the user, and
 * its two LiveData streams drive the page: a new user is sent back as the result and closes the
 * page, while an error is shown as a toast, sent back, and leaves the page open for another try.
 */
package com.qk.sdk.login.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.viewmodel.UserInfoEditViewModel;

/**
 * The user info page: a new nickname is saved through UserInfoEditViewModel; the updated user (or
 * the error) goes back to UserInfoImpl.
 */
public class UserInfoEditActivity extends BasePhoneActivity {
    public static final String EXTRAS_USER_INFO = "UserInfoEditActivity.EXTRAS_USER_INFO";

    private LoginSdkUserInfo userInfo;
    private UserInfoEditViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the user extra that UserInfoImpl puts in, the page closes before any layout is
        // set, and the return keeps the view code below from running.
        userInfo = (LoginSdkUserInfo) getIntent().getSerializableExtra(EXTRAS_USER_INFO);
        if (userInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.lo_activity_user_info_edit);
        final EditText nickName = (EditText) findViewById(R.id.lo_et_nickname);
        nickName.setText(userInfo.getNickName());
        viewModel = ViewModelProviders.of(this).get(UserInfoEditViewModel.class);
        viewModel.observeUserInfo(this, new Observer<LoginSdkUserInfo>() {
            @Override
            public void onChanged(@Nullable LoginSdkUserInfo info) {
                sendResult(2, info);
                finish();
            }
        });
        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                if (errResult != null) {
                    ToastManager.showToast(UserInfoEditActivity.this, errResult.errorMessage);
                    // Unlike the success path, no finish follows here, so the user can correct the
                    // name and save again.
                    sendResult(-1, errResult);
                }
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nickName.getText().toString().trim();
                // The name is trimmed before this check, so a blank or spaces-only entry sends
                // nothing and shows no message.
                if (!TextUtils.isEmpty(name)) {
                    viewModel.updateNickName(name, userInfo);
                }
            }
        });
    }
}
