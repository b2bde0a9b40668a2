/*
 * Robolectric tests of screen banners against the stub server. The first test builds a
 * WebBannerSession for each vendor position and checks that the banner ends up in the ad_content
 * container inside the given parent. The second test sends a request for the own server's banner
 * straight to SDKAdLoader and attaches the returned view itself. Loaded gathers whichever callback
 * arrives, and ServerWait.until blocks until it has something.
 */
package com.ad.session.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.AdTestEnv;
import com.ad.AdWait;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.alvania.book.business.ServerWait;
import com.ad.session.express.NativeAdRequest;
import com.advertisement.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebBannerSessionTest {

    private Activity activity;

    @Before
    public void setUp() {
        StubServer.start();
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Collects what the loader hands back: the banner view or the banner data. */
    private static class Loaded implements NativeAdRequest {
        final List<Object> ads = new ArrayList<>();
        /**
         * Set only by onAdViewLoaded, so it stays null when the loader delivers data instead of a
         * view.
         */
        AdSdkViewInterface view;

        @Override
        public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
            // Throwing turns a no-fill into a test failure that carries the loader's error
            // message.
            throw new AssertionError(errorMsg);
        }

        @Override
        public void onAdDataLoaded(AdSdkDataInterface data) {
            ads.add(data);
        }

        @Override
        public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
            this.view = view;
            // The wrapper's extras carry the AdData the loader parsed, and that is what gets
            // recorded.
            ads.add(wrapper.extras.adData);
        }

        @Override
        public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        }
    }

    @Test
    public void vendorBannerIsAppendedToTheContainerInTheParent() {
        String[][] positions = {
                {"pos_banner_toutiao", "tok_banner_toutiao"},
                {"pos_banner_gdt", "tok_banner_gdt"}};
        // Each position gets a fresh parent, and setContentView replaces the previous one, so the
        // containers of different vendors never mix.
        for (String[] position : positions) {
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            BoringRequestExtras extras = new BoringRequestExtras();
            extras.requestId = position[0];
            extras.token = position[1];
            final Loaded loaded = new Loaded();
            new WebBannerSession.Builder().setParent(parent).setRequestType(RequestType.SCREEN_BANNER)
                    .setExtras(extras).setRequest(loaded).build().connect();
            // Loading runs off the test thread; this waits until a callback has added at least one
            // entry.
            ServerWait.until(() -> !loaded.ads.isEmpty());

            ViewGroup container = parent.findViewById(R.id.ad_content);
            // The position id is the assertion message, so a failure names the vendor; exactly one
            // banner must be in the container.
            assertEquals(position[0], 1, container.getChildCount());
            // the banner shows its title; a template's title, when the vendor's creative has one,
            // is also read into the ad's data
            List<String> texts = AdWait.texts(container);
            assertTrue(position[0], !texts.isEmpty() && !texts.get(0).isEmpty());
            // The title comes from whichever kind of entry was delivered first.
            String title = loaded.ads.get(0) instanceof AdSdkDataInterface
                    ? ((AdSdkDataInterface) loaded.ads.get(0)).getTitle()
                    : ((AdData) loaded.ads.get(0)).getAdTitle();
            // A null title passes, because not every creative has one; a non-null title must
            // appear among the container's texts.
            assertTrue(position[0] + " " + title + " in " + texts, title == null || texts.contains(title));
        }
    }

    @Test
    public void ownServerBannerShowsTheAdsTitleAndImage() {
        SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
        extras.adPositionId = "pos_banner_api";
        extras.adSource = "tok_banner_api";
        final Loaded loaded = new Loaded();
        // With no parent given, the loader only delivers the banner view through onAdViewLoaded.
        new SDKAdLoader(activity).enqueueRequest(loaded, AdSdkVendor.BORING_API, RequestType.SCREEN_BANNER, extras);
        ServerWait.until(() -> !loaded.ads.isEmpty());

        AdSdkViewInterface banner = loaded.view;
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The test attaches the view itself so that its texts can be collected.
        parent.addView(banner.getView());
        assertTrue(AdWait.texts(parent).contains("Own banner ad"));
        // The loader writes the parsed ad back into the same extras object passed in, so its
        // creative list can be read here.
        assertEquals("http://ad.example/ad/creative/banner-api-1.png", extras.adData.getCreatives().get(0).getUrl());
    }
}
