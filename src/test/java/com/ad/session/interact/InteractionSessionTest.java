package com.ad.session.interact;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ad.AdTestEnv;
import com.alvania.book.business.ServerWait;
import com.ad.SDKAdLoader;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.vendor.tt.TTInteractionExpressADImpl;
import com.bytedance.sdk.openadsdk.core.nativeexpress.StandInExpressAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InteractionSessionTest {

    @Before
    public void setUp() {
        StubServer.start();
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
    }

    @Test
    public void interactionAdShowsAndClosesWithItsCallbacksInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous callback hand the view back out to the test.
        final AdSdkViewInterface[] loaded = new AdSdkViewInterface[1];
        BoringRequestExtras extras = new BoringRequestExtras();
        extras.requestId = "pos_interaction_toutiao";
        extras.token = "tok_interaction_toutiao";
        InteractionSession session = new InteractionSession.Builder()
                .setContext(activity)
                .setExtras(extras)
                .setAdRequest(new InteractionAdRequest() {
                    @Override
                    public void onAdClose() {
                        events.add("close");
                    }

                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
                        events.add("noAd " + errorMsg);
                    }

                    @Override
                    public void onAdDataLoaded(AdSdkDataInterface data) {
                        events.add("data");
                    }

                    @Override
                    public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                        loaded[0] = view;
                        events.add("loaded");
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                        events.add("click");
                    }
                })
                .build();
        session.connect();
        // The first logged event marks the end of loading.
        ServerWait.until(() -> !events.isEmpty());

        // The ad is shown only once bound to an activity; idling runs the attach, after which the
        // view has a parent.
        session.bindActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View ad = loaded[0].getView();
        assertNotNull(ad.getParent());

        ad.performClick();
        ((StandInExpressAd) ((TTInteractionExpressADImpl) loaded[0]).expressAd).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ad.getParent());
        // The exact list also proves that no "data" or "noAd" event fired for this position.
        assertEquals(Arrays.asList("loaded", "click", "close"), events);
    }
}
