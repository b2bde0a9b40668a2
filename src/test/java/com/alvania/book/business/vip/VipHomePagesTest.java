/*
 * Tests the VIP home and quick-remember pages and the practice each one starts. setUp clears the
 * cached preferences, the user and the VipEventModel singleton, and stores a car type and city
 * code. Each page is opened with its routed class and a source extra. startedPractice checks that
 * the next started activity is the practice start screen and returns its AnswerStartParams. The
 * expected course, car type and city come from the shared event model and the stored car info.
 */
package com.alvania.book.business.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.base.arouterconfig.ARouterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipHomePagesTest {

    @Before
    public void setUp() {
        // the app's preferences and user are cached in statics, which outlive each test's application
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        UserInfoUtil.userInfo = null;
        StubServer.start();
        // Dropping the singleton gives each test fresh vipStatus and kemuType values.
        VipEventModel.instance = null;
        // Car type "car" and city "110000" are the values expected later in the practice
        // parameters.
        ChooseBean car = new ChooseBean();
        car.setCarType("car");
        car.setCityCode("110000");
        CityUtil.setCarInfo(car);
    }

    private AnswerStartParams startedPractice(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PracticeOrExamStartActivity.class.getName(), intent.getComponent().getClassName());
        // The practice parameters travel as a parcelable under ANSWER_PARAM.
        return intent.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
    }

    @Test
    public void vipHomeShowsTheServersNotVipStateAndStartsTheFiveHundred() {
        CheckVipUtil.setVip("yes"); // a stale cache: the server has seen no paid order
        VipHomeActivity home = Robolectric.buildActivity(VipHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ARouterUtil.resolveClass("/app/page/VipHomeActivity"))
                        .putExtra("source", "test")).setup().get();
        // Once the server's "no" reaches the event model, the cache holds "no" too and the expiry
        // text is empty.
        ServerWait.until(() -> "no".equals(VipEventModel.getInstance().vipStatus.getValue()));
        assertEquals("no", CheckVipUtil.getVip());
        assertEquals("", ((TextView) home.findViewById(R.id.vip_time)).getText().toString());

        // The five button starts paper type 2 for kemu1 with the stored car type.
        home.findViewById(R.id.five).performClick();
        AnswerStartParams params = startedPractice(home);
        assertEquals(2, params.getPaperType());
        assertEquals("kemu1", params.getCourseType());
        assertEquals("car", params.getCarType());
    }

    @Test
    public void quickRememberFollowsTheChosenSubjectAndStartsPractice() {
        // The chosen subject is set before the page opens, and the practice follows it: paper type
        // 1, kemu4, and the city stored in setUp.
        VipEventModel.getInstance().kemuType.setValue("kemu4");
        VipQuickRememberActivity page = Robolectric.buildActivity(VipQuickRememberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ARouterUtil.resolveClass("/app/page/VipQuickRememberActivity"))
                        .putExtra("source", "test")).setup().get();
        page.findViewById(R.id.tv_start).performClick();
        AnswerStartParams params = startedPractice(page);
        assertEquals(1, params.getPaperType());
        assertEquals("kemu4", params.getCourseType());
        assertEquals("110000", params.getCityCode());
    }
}
