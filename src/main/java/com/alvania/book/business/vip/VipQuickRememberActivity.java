/*
 * Shows the VIP quick-remember page: a start button opens a practice session and a back button
 * closes the page. The page keeps one subject string, which defaults to "kemu1" and is replaced
 * through setSubject. In onCreate, an observer built around this activity is registered on
 * VipEventModel's kemuType. Click events and exposure events choose their names by whether the
 * subject equals "kemu1", so any other value falls into the kemu4 branch. Exposure is sent only
 * from setSubject, so the default subject alone never reports one.
 */
package com.alvania.book.business.vip;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.jaeger.library.StatusBarUtil;

import unnamed.QuickRememberObserver;

/**
 * 速记口诀
 */
@Route(path = "/app/page/VipQuickRememberActivity")
public class VipQuickRememberActivity extends BaseActivity {


    public ImageView backButton;

    public TextView startButton;
    /**
     * Every branch below compares this with equals, so a null value would throw on the next click
     * or setSubject call.
     */
    public String subject = "kemu1";
    /**
     * These flags let each subject's exposure event go out at most once while they stay set, even
     * if setSubject repeats the same subject.
     */
    public boolean kemu1Exposed = false;
    public boolean kemu4Exposed = false;
    /**
     * This comes from the launching intent's "source" extra and is attached to both exposure
     * events. It is null when the extra is absent.
     */
    public String source;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_quick_remember;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.i(this);
        StatusBarUtil.g(this, 0);
        source = getIntent().getStringExtra("source");
        initView();
        // The activity is registered as the owner, after initView has bound the buttons.
        VipEventModel.getInstance().kemuType.observe(this, new QuickRememberObserver(this));
    }

    private void initView() {
        backButton = findViewById(R.id.iv_Back);
        startButton = findViewById(R.id.tv_start);

        startButton.setOnClickListener((v) -> {
            if (subject.equals("kemu1")) {
                new ClickStatistic.Builder().setEventName("vip_quick_rem_kemu1_goto_look_click").build().send();
            } else {
                new ClickStatistic.Builder().setEventName("vip_quick_rem_kemu4_goto_look_click").build().send();
            }
            // The click event is sent before the practice screen starts. Practice type 1 is the
            // only type this page passes.
            startPractice(1);

        });

        backButton.setOnClickListener((v) -> {
            //手动埋点
            if (subject.equals("kemu1")) {
                new ClickStatistic.Builder().setEventName("vip_quick_rem_kumu1_back_click").build().send();
            } else {
                new ClickStatistic.Builder().setEventName("vip_quick_rem_kumu4_back_click").build().send();
            }
            finish();
        });

    }


    public void setSubject(String subject) {
        this.subject = subject;
        // The new subject is assigned first so that reportExposure checks the right flag.
        reportExposure();
    }


    @Override
    public void onDestroy() {
        //重置数据
        kemu1Exposed = false;
        kemu4Exposed = false;
        super.onDestroy();
    }

    /**
     * Example: setSubject("kemu4"), then "kemu1", then "kemu4" again sends the kemu4 event, then
     * the kemu1 event, and nothing on the third call because kemu4Exposed is already true.
     */
    private void reportExposure() {
        if (subject.equals("kemu1")) {
            if (!kemu1Exposed) {
                new ExposureStatistic.Builder().setSource(source).setEventName("vip_sjkj_kemu1_page_exposure").build().send();
                kemu1Exposed = true;
            }
        } else {
            if (!kemu4Exposed) {
                new ExposureStatistic.Builder().setSource(source).setEventName("vip_sjkj_kemu4_page_exposure").build().send();
                kemu4Exposed = true;
            }
        }
    }

    /**
     * 开始练习
     */
    private void startPractice(int type) {
        // A null car info would throw on the next lines, before the practice page opens.
        ChooseBean carInfo = CityUtil.getCarInfo();
        AnswerStartParams params = new AnswerStartParams();
        // The subject string fills the user id slot and the city code fills the session id slot of
        // the start params.
        params.setUserId(subject);
        params.setPaperType(type);
        params.setCarType(carInfo.getCarType());
        params.setSessionId(carInfo.getCityCode());
        PracticeOrExamStartActivity.startPage(this, params);
    }
}
