/*
 * Drives ChooseActivity under Robolectric through two paths. Pressing next with no city must show
 * a toast and start nothing. Picking a city through CityListSelectActivity and then a vehicle row
 * must store a ChooseBean through CityUtil and hand over to MainActivity. Each test builds a fresh
 * activity after clearing the preference fields and starting StubServer, so a choice saved by one
 * test never answers for the next.
 */
package com.alvania.book.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alvania.book.MainActivity;
import com.alvania.book.R;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.lljjcoder.style.citylist.CityListSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {
    private ChooseActivity activity;

    @Before
    public void setUp() {
        // the app's preference helpers cache the first test's preferences
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        // Started before the activity is built, so it is already running when setup() takes the
        // activity through create, start and resume.
        StubServer.start();
        activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
    }

    @Test
    public void nextWithoutCityAsksForOneAndSavesNothing() {
        activity.findViewById(R.id.tv_next).performClick();
        // Runs pending main-looper tasks so that a toast posted to the looper is recorded before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请选择城市"));
        // A null from getCarInfo shows that no vehicle or city choice was stored.
        assertNull(CityUtil.getCarInfo());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chosenCityAndLicenceAreSavedAndTheMainScreenOpens() {
        activity.findViewById(R.id.tv_choose).performClick();
        // The picker is started for a result, so the request is read from the shadow. Its intent
        // is reused to build the picker and to route the result back.
        ShadowActivity.IntentForResult cityRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityListSelectActivity.class.getName(), cityRequest.intent.getComponent().getClassName());

        CityListSelectActivity cities = Robolectric.buildActivity(CityListSelectActivity.class, cityRequest.intent).setup().get();
        ListView list = cities.cityListView;
        // Clicking position 0 with a null view picks the first city in the list. The assertions
        // below expect it to be 北京市 with code 110100.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Hands the picker's result intent back to ChooseActivity as onActivityResult would
        // receive it. Only after this does tv_choose show the city name.
        shadowOf(activity).receiveResult(cityRequest.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_choose)).getText().toString());

        // The truck row is chosen before next. The saved bean must then carry carType "truck" and
        // carPosition 1.
        activity.findViewById(R.id.rl_truck).performClick();
        activity.findViewById(R.id.tv_next).performClick();

        ChooseBean saved = CityUtil.getCarInfo();
        assertEquals("truck", saved.getCarType());
        assertEquals(1, saved.getCarPosition());
        assertEquals("110100", saved.getCityCode());
        assertEquals("北京市", saved.getCityName());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // isFinishing shows that the chooser closes itself after starting the main screen.
        assertTrue(activity.isFinishing());
    }
}
