/*
 * Robolectric tests of native feed ads loaded through NativeSession against the stub server. The
 * connect helper builds a FEEDS_BIG session for one position, waits for the first data or view
 * callback, and returns it. Any no-fill fails the test. The tests check that data ads render a
 * title and big image into the NativeFeedAdView found in the parent, and that a GDT template ad is
 * placed and shown. They also check that a parent without an activity does not crash, and that a
 * Toutiao ad with no images gives an empty image URL.
 */
package com.ad.session.express;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.AdTestEnv;
import com.alvania.book.business.ServerWait;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.vendor.tt.ToutiaoAdSdkData;
import com.ad.view.NativeFeedAdView;
import com.advertisement.core.R;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.core.StandInNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NativeSessionTest {

    private Activity activity;

    @Before
    public void setUp() {
        StubServer.start();
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Connects a native session for the position and returns the ad data or template view it rendered. */
    private Object connect(FrameLayout parent, String rid, String token) {
        final List<Object> loaded = new ArrayList<>();
        BoringRequestExtras extras = new BoringRequestExtras();
        extras.requestId = rid;
        extras.token = token;
        new NativeSession.Builder()
                .setParent(parent)
                .setRequestType(RequestType.FEEDS_BIG)
                .setExtras(extras)
                .setRequest(new NativeAdRequest() {
                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
                        // The position id is prefixed to the error so a failing vendor can be
                        // named.
                        throw new AssertionError(rid + ": " + errorMsg);
                    }

                    @Override
                    public void onAdDataLoaded(AdSdkDataInterface data) {
                        loaded.add(data);
                    }

                    @Override
                    public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                        loaded.add(view);
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                    }
                })
                .build()
                .connect();
        // Blocks until a callback has fired, since the session loads off the test thread.
        ServerWait.until(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    @Test
    public void nativeAdAppearsWithTitleAndImageForOwnServerAndEachVendor() {
        String[][] positions = {
                {"pos_native_api", "tok_native_api"},
                {"pos_native_toutiao", "tok_native_toutiao"},
                {"pos_coin_17", "tok_coin_17"},
                {"pos_native_ksgf", "tok_native_ksgf"}};
        // Every position gets its own parent, replacing the previous content view, so the view
        // lookups only see the current ad.
        for (String[] position : positions) {
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            // All these positions are expected to deliver ad data, not a template view, so the
            // cast is part of the check.
            AdSdkDataInterface data = (AdSdkDataInterface) connect(parent, position[0], position[1]);

            NativeFeedAdView view = parent.findViewById(R.id.ad_native_ad_content_view);
            TextView title = view.findViewById(R.id.ad_title);
            assertFalse(position[0], data.getTitle().isEmpty());
            assertEquals(position[0], data.getTitle(), title.getText().toString());
            // isShown is true only when the image and all its ancestors are visible and attached,
            // so this proves the big image layout was used.
            assertTrue(position[0], data.getImageUrl().startsWith("http"));
            assertTrue(position[0], view.findViewById(R.id.ad_big_image).isShown());
        }
    }

    /** A GDT template feed ad shows its content only once it is rendered. */
    @Test
    public void gdtTemplateFeedAdIsRenderedAndShown() {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // This position delivers a template view, so connect returns an AdSdkViewInterface.
        ViewGroup ad = (ViewGroup) ((AdSdkViewInterface) connect(parent, "pos_feeds_gdt", "tok_feeds_gdt")).getView();
        NativeFeedAdView view = parent.findViewById(R.id.ad_native_ad_content_view);
        assertTrue(view.isTemplateReady());
        // The template view must be the feed view's first child, and its single rendered child
        // must be visible.
        assertSame(ad, view.getChildAt(0));
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0).isShown());
    }

    @Test
    public void aParentWithoutAnActivityDoesNotCrash() {
        // The context is the application wrapped in a theme, with no activity. Connecting with no
        // extras or request must still leave exactly one child in the parent.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity.getApplication(), android.R.style.Theme));
        new NativeSession.Builder().setParent(parent).setRequestType(RequestType.FEEDS_BIG).build().connect();
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void toutiaoAdWithoutImagesHasAnEmptyImageUrl() {
        // Overriding getImageList to return an empty list tests the no-image path without a
        // server.
        StandInNativeAd ad = new StandInNativeAd(activity, "pos_native_toutiao") {
            @Override
            public List<TTImage> getImageList() {
                return Collections.emptyList();
            }
        };
        assertEquals("", new ToutiaoAdSdkData(ad, null, activity).getImageUrl());
    }
}
