/*
 * Collects a feedback text and a contact, either an e-mail or a phone number, and sends both
 * through the VIP data repository. The contact's format is checked before the network call; a
 * successful submit closes the screen, while a failure leaves it open with the error shown.
 * Exposure and click statistics carry the "source" extra from the launching intent.
 */
package com.alvania.book.business.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alpha.core.base.GeneralCallback;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.utils.CheckUtils;
import com.alvania.book.utils.ToastUtil;

@Route(path = "/app/page/AboutUsActivity")
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    public ImageView backImg;
    public EditText contentEdit;
    public EditText connectEdit;
    public TextView submitText;
    /**
     * Taken from the intent's "source" extra, which is null when the caller does not set it, and
     * attached to the exposure event.
     */
    public String source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_help;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        source = getIntent().getStringExtra("source");
        ExposureStatistic.Builder exposureBuilder = new ExposureStatistic.Builder();
        exposureBuilder.setSource(source).setEventName("personal_feed_back_exposure").build().send();

        initView();
    }

    private void initView() {

        backImg = findViewById(R.id.iv_Back);
        contentEdit = findViewById(R.id.user_help_question);
        connectEdit = findViewById(R.id.user_help_phoneNum);
        submitText = findViewById(R.id.user_help_submit);

        backImg.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    private void submitFeedback(String content, String phone){
        // The contact string is sent as entered; the only checks on it are those in
        // validateAndSubmit.
        VipDataRepository.getInstance().submitFeedback(phone, 4, content, new GeneralCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtil.show(AboutUsActivity.this, "提交成功！");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The message and code are joined with no separator, so "timeout" and 500 show as
                // "timeout500".
                ToastUtil.show(AboutUsActivity.this, msg + code);
            }
        });
    }

    private void validateAndSubmit() {
        String content = contentEdit.getText().toString();
        String phone = connectEdit.getText().toString();
        // Either field being empty blocks the submit; whitespace-only input is not empty and
        // passes this check.
        if (phone.equals("") || content.equals("")) {
            ToastUtil.show(AboutUsActivity.this, "内容和手机号不能为空!");
        } else {
            // Any "@" sends the contact through e-mail validation, and all other input through
            // phone validation, so a malformed address never falls back to the phone check.
            if (phone.contains("@")) {
                if (CheckUtils.isEmail(phone)) {
                    submitFeedback(content, phone);
                } else {
                    ToastUtil.show(AboutUsActivity.this,"邮箱格式有误！");
                }
            } else {
                if (CheckUtils.isPhoneNumber(phone)) {
                    submitFeedback(content, phone);
                } else {
                    ToastUtil.show(AboutUsActivity.this, "手机号格式有误！");
                }
            }

            // Sent whenever both fields are non-empty, even when the format check above rejected
            // the contact.
            new ClickStatistic.Builder().setEventName("personal_feed_back_submit_click").build().send();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_help_submit:
                validateAndSubmit();
                break;
            case R.id.iv_Back:
                finish();

                // finish only schedules the activity's closing, so this event is still sent after
                // it.
                new ClickStatistic.Builder().setEventName("personal_feed_back_back_click").build().send();
                break;
        }
    }



}
