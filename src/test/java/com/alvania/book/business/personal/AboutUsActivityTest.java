/*
 * Tests the about-us page reached from the personal tab's help entry, opened with the routed class
 * and a source extra. One test taps the visible back word by dispatching real touch events at its
 * centre and expects the page to finish. The other checks the contact field: a short number and a
 * malformed email are refused with toasts. A valid phone number is sent to the stub server with
 * the question text and type, and the page then finishes.
 */
package com.alvania.book.business.personal;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.base.arouterconfig.ARouterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;
import stubserver.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** Opens the page as PersonalFragment's user_help entry does. */
    private AboutUsActivity open() {
        // The route path is resolved to its class the way the help entry navigates, and the
        // caller's name goes in as source.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterUtil.resolveClass("/app/page/AboutUsActivity"));
        intent.putExtra("source", PersonalFragment.class.getSimpleName());
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }

    @Test
    public void backShowsItsWordAndATapOnTheWordClosesThePage() {
        AboutUsActivity activity = open();
        // Runs posted main-thread work so the layout is complete before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View back = activity.findViewById(R.id.iv_Back);
        // The word is expected as the second child of the back icon's parent.
        TextView word = (TextView) ((ViewGroup) back.getParent()).getChildAt(1);
        assertEquals("返回", word.getText().toString());
        assertTrue(word.isShown());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // Centre of the word in window coordinates, where the touch lands.
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the root view tests the tap area of the drawn word, not just a click
        // listener on one view.
        back.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        back.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badContactIsRefusedAndAGoodOneReachesTheServer() {
        AboutUsActivity activity = open();
        // Taken before submitting, so the new entry sits at this index afterwards.
        int received = VipApi.FEEDBACK.size();
        ((EditText) activity.findViewById(R.id.user_help_question)).setText("第12题答案有误");

        ((EditText) activity.findViewById(R.id.user_help_phoneNum)).setText("1380000");
        activity.findViewById(R.id.user_help_submit).performClick();
        assertEquals("手机号格式有误！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.user_help_phoneNum)).setText("someone@");
        activity.findViewById(R.id.user_help_submit).performClick();
        assertEquals("邮箱格式有误！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.user_help_phoneNum)).setText("13800001234");
        activity.findViewById(R.id.user_help_submit).performClick();
        // The page closes only after the server answers, so the test waits for it.
        ServerWait.until(activity::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(received + 1, VipApi.FEEDBACK.size());
        Map<String, String> feedback = VipApi.FEEDBACK.get(received);
        assertEquals("13800001234", feedback.get("contact"));
        assertEquals("第12题答案有误", feedback.get("content"));
        // The page sends feedback type "4" along with contact and content.
        assertEquals("4", feedback.get("type"));
    }
}
