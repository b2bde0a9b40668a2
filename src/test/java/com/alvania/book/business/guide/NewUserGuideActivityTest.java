/*
 * Checks that the new-user guide's last page leads to a VIP pay dialog whose pay button places one
 * order that stays unpaid. The guide is opened with the app's guide image list as JSON. The test
 * waits for a price and taps every page's jump control. It then waits for the dialog's view, pays,
 * and expects the failure toast, one stub order and no VIP. setUp clears the static caches and
 * stub orders before starting the server, and tearDown clears the orders again.
 */
package com.alvania.book.business.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.vip.fragment.VipPayFailDialog;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;
import stubserver.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NewUserGuideActivityTest {

    @Before
    public void setUp() {
        // the app's preferences and user are cached in statics, which outlive each test's application
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        UserInfoUtil.userInfo = null;
        // Emptied here so the single order counted at the end is this test's.
        VipApi.ORDERS.clear();
        StubServer.start();
    }

    @After
    public void tearDown() {
        VipApi.ORDERS.clear();
    }

    /** The guide's last page offers VIP in the pay dialog, whose pay button orders; unpaid, it says so. */
    @Test
    public void lastPagePayDialogOrdersAndStaysUnpaid() {
        Context app = RuntimeEnvironment.getApplication();
        // The image list travels as a JSON string extra built from the shell_guide_images array.
        Intent intent = new Intent(app, NewUserGuideActivity.class).putExtra(NewUserGuideActivity.NEW_USER_GUIDE_IMG_LIST,
                new Gson().toJson(Arrays.asList(app.getResources().getStringArray(R.array.shell_guide_images))));
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class, intent).setup().get();
        // selectedPrice is set once prices arrive; paying needs it.
        ServerWait.until(() -> guide.selectedPrice != null);
        assertEquals("下一步", ((TextView) guide.pageViews.get(0).findViewById(R.id.tv_jump)).getText().toString());
        // Each page's jump control moves on, and the last one brings up the pay dialog.
        for (int i = 0; i < guide.pageViews.size(); i++) {
            guide.pageViews.get(i).findViewById(R.id.tv_jump).performClick();
        }
        // A one-element array lets the lambda hand the found fragment back to the test.
        Fragment[] shown = new Fragment[1];
        ServerWait.until(() -> (shown[0] = guide.getSupportFragmentManager()
                .findFragmentByTag(VipPayFailDialog.class.getSimpleName())) != null && shown[0].getView() != null);
        shown[0].getView().findViewById(R.id.tv_pay).performClick();
        // With the stub unpaid, the pay attempt ends in the failure toast.
        ServerWait.until(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, VipApi.ORDERS.size());
        assertFalse(CheckVipUtil.isVip());
    }
}
