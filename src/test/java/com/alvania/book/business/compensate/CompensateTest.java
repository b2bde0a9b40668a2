/*
 * Follows the refund-claim screens against the stub server: the claim list reached from the VIP
 * page, one claim's detail, and the application form whose submission the server stores. Each test
 * signs in a fresh user by setting UserInfoUtil.userInfo from a JSON guid, so that user's claims
 * start as the server's data file has them. openList waits for three claims. row forces a layout
 * so row views exist. follow builds the activity that was started next, after checking its class.
 * textsOf flattens a row's texts for checks.
 */
package com.alvania.book.business.compensate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.compensate.view.detail.CompensateDetailActivity;
import com.alvania.book.business.compensate.view.list.CompensateListActivity;
import com.alvania.book.business.compensate.view.list.CompensateListFragment;
import com.alvania.book.business.compensate.view.request.RequestApplicationActivity;
import com.alvania.book.business.vip.VipActivity;
import com.alvania.book.databinding.FragmentCompensateDetailBinding;
import com.alvania.book.databinding.FragmentRequestApplicationBinding;
import com.alvania.book.sp.UserInfoUtil;
import com.base.arouterconfig.ARouterUtil;
import com.google.gson.Gson;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.CompensateApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompensateTest {
    /**
     * Static, so it keeps counting across the test instances, and each test gets a new guid.
     */
    private static int users;
    private Application app;
    /**
     * Kept so tests can read the requests it received and the claims it holds for a guid.
     */
    private StubServer server;
    private String guid;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // a user of their own per test, so the claims start as the server's data file has them
        guid = "compensate-user-" + (++users);
        // Only the guid is set on the user info parsed from JSON.
        UserInfoUtil.userInfo = new Gson().fromJson("{\"guid\":\"" + guid + "\"}", LoginSdkUserInfo.class);
    }

    /** Opens the claim list from the VIP purchase page's tv_payBack, and waits for the server's page. */
    private CompensateListFragment openList() {
        // The VIP page is resolved through its router path, and its tv_payBack opens the list, the
        // same route a user takes.
        Intent vip = new Intent(app, ARouterUtil.resolveClass("/app/page/VipActivity"));
        Robolectric.buildActivity(VipActivity.class, vip).setup().get().findViewById(R.id.tv_payBack).performClick();
        CompensateListActivity activity = follow(CompensateListActivity.class);
        CompensateListFragment fragment = (CompensateListFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        // The adapter exists only after the server's page arrives, so both the adapter and its
        // three rows are awaited.
        ServerWait.until(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
        return fragment;
    }

    private View row(CompensateListFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        // The list is measured and laid out at a fixed 1080 by 1920, so view holders exist for the
        // rows before one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private <T extends Activity> T follow(Class<T> type) {
        // Reads the next activity started on the application and checks its class before building
        // it, so a wrong target fails here rather than later.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void listShowsTheUsersClaimsFromTheServer() {
        CompensateListFragment fragment = openList();
        // The first claim the server holds for this user is the first bean in the list.
        List<Map<String, Object>> claims = CompensateApi.claimsOf(server, guid);
        assertEquals(claims.get(0).get("orderNo"), fragment.beanList.get(0).getOrderNo());
        // Each row is checked by the joined texts it shows; the first text of row 0 is its course.
        assertTrue(textsOf(row(fragment, 0)).startsWith("科目一|"));
        assertTrue(textsOf(row(fragment, 0)).contains("申请补偿"));
        assertTrue(textsOf(row(fragment, 1)).contains("审核中"));
        assertTrue(textsOf(row(fragment, 2)).contains("未通过"));
        // the empty view is the list layout's first child and stays hidden while there are claims
        assertEquals(View.GONE, ((android.view.ViewGroup) fragment.getView()).getChildAt(0).getVisibility());
    }

    @Test
    public void claimUnderReviewOpensItsDetail() {
        CompensateListFragment fragment = openList();
        // Row 1 is the claim under review, and tapping it opens the detail page.
        row(fragment, 1).performClick();
        CompensateDetailActivity detail = follow(CompensateDetailActivity.class);
        FragmentCompensateDetailBinding binding = (FragmentCompensateDetailBinding) android.databinding.DataBindingUtil
                .getBinding(detail.getSupportFragmentManager().getFragments().get(0).getView());
        // The binding gets its bean after the server answers, and pending bindings must be flushed
        // before the views are read.
        ServerWait.until(() -> binding.getDetailBean() != null && !binding.hasPendingBindings());
        // statusText holds the name, amountText the review state in colour 0xFF000344, and
        // timeText the id number.
        assertEquals("李明", binding.statusText.getText().toString());
        assertEquals("审核中", binding.amountText.getText().toString());
        assertEquals(0xFF000344, binding.amountText.getCurrentTextColor());
        assertEquals("11010519491231002X", binding.timeText.getText().toString());
    }

    @Test
    public void applicationIsCheckedThenStoredAndTheListShowsIt() {
        CompensateListFragment fragment = openList();
        // Row 0 is the claim still open for applying, and tapping it opens the form.
        row(fragment, 0).performClick();
        RequestApplicationActivity request = follow(RequestApplicationActivity.class);
        FragmentRequestApplicationBinding form = (FragmentRequestApplicationBinding) android.databinding.DataBindingUtil
                .getBinding(request.getSupportFragmentManager().getFragments().get(0).getView());
        // Idling the main looper lets queued work reach the form before its course text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("科目一", form.tvCourse.getText().toString());
        form.etName.setText("王芳");
        form.etIdNumbers.setText("110105194912310021");
        form.etAlipayAccount.setText("wangfang@example.com");
        form.etGovPwd.setText("secret");
        // Counts the applications received so far, so the rejected submit can be shown to send
        // nothing.
        int applications = server.received("/app/refund/applyRefund").size();

        // This id number fails the form's check, so a toast appears and the server gets no new
        // request.
        form.btnSubmit.performClick();
        assertEquals("身份证号码格式有误", ShadowToast.getTextOfLatestToast());
        assertEquals(applications, server.received("/app/refund/applyRefund").size());

        // With X as the last character the id passes, the request is sent, and the form finishes.
        form.etIdNumbers.setText("11010519491231002X");
        form.btnSubmit.performClick();
        ServerWait.until(request::isFinishing);
        // The server now holds the first claim with state 2 and the entered name.
        Map<String, Object> stored = CompensateApi.claimsOf(server, guid).get(0);
        assertEquals(2, stored.get("state"));
        assertEquals("王芳", stored.get("name"));
        // The earlier list fragment is awaited until its first bean shows state 2, which covers
        // the reload's round trip.
        ServerWait.until(() -> fragment.beanList.size() == 3 && fragment.beanList.get(0).getState() == 2);
        assertTrue(textsOf(row(fragment, 0)).contains("审核中"));
    }

    /**
     * Depth-first walk that appends each TextView's text followed by '|', so a row reads as its
     * texts in child order.
     */
    private static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(textsOf(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
